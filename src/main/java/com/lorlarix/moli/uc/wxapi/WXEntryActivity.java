/*
 * Exists only to pass WeChat's reply on. onCreate hands its starting intent to a new WeChat API
 * object, which calls back onResp; onResp forwards the error code to the game and then finishes.
 */
package com.lorlarix.moli.uc.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.lorlarix.moli.uc.GameActivity;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat starts this activity with its answer to a share; the result goes to the game.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WXAPIFactory.createWXAPI(this, GameActivity.WX_APP_ID, false)
				.handleIntent(getIntent(), this);
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.e("com.lorlarix.moli", "wxShareResult," + resp.errCode);
		GameActivity.wxShareResult(resp.errCode);
		// Finishing right after forwarding keeps this activity from staying on screen over the
		// game.
		finish();
	}
}
