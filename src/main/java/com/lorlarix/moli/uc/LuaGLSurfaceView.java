/*
 * Adds nothing to the engine's GL surface view; it only gives the game its own subclass of that
 * view.
 */
package com.lorlarix.moli.uc;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The game's GL view, created by GameActivity.onCreateGLSurfaceView.
 */
public class LuaGLSurfaceView extends Cocos2dxGLSurfaceView {

	public LuaGLSurfaceView(Context context) {
		super(context);
	}
}
