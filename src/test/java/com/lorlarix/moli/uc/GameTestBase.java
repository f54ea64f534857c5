/*
 * Gives every Robolectric test the same clean start. freshInstall wipes the app's data folder,
 * resets static state in GameActivity and the SDK, and makes AsyncTask run its background step on
 * the calling thread. launch builds and fully starts a GameActivity, and idle drains the main
 * looper so that posted work runs.
 */
package com.lorlarix.moli.uc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.uc.gamesdk.UCGameSDK;

import java.io.File;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each test starts as a fresh install in a new process: no app data and a new UC SDK.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	static final File DATA_ROOT = new File("/data/data/com.lorlarix.moli.uc");
	UCGameSDK sdk;

	@Before
	public void freshInstall() {
		GameActivity.deleteFile(DATA_ROOT);
		// This field is static, so a value left by an earlier test in the same JVM would otherwise
		// carry over into the next one.
		ReflectionHelpers.setStaticField(GameActivity.class, "mZipAssetFile", 1);
		// defaultSDK returns this private static instance, so replacing it gives each test an
		// uninitialised SDK with no sid, no listeners and no recorded payment.
		ReflectionHelpers.setStaticField(UCGameSDK.class, "sdk", new UCGameSDK());
		sdk = UCGameSDK.defaultSDK();
		// the login check's background work runs in line, its result still posted to the UI thread
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static GameActivity launch() {
		return Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	/** Runs what the game's static calls posted to the UI thread. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
