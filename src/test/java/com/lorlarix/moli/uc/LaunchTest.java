/*
 * Checks what launching GameActivity does to storage and static state. A first launch copies the
 * raw init file to the platform path, saves the version, registers the connectivity receiver and
 * fills Cocos2dxHelper's package fields. A launch that finds an older saved version deletes the
 * external assets and version.dat but keeps an existing init file.
 */
package com.lorlarix.moli.uc;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.NetworkChangeReceiver;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

public class LaunchTest extends GameTestBase {
	/**
	 * This is Robolectric's application, so the resource strings and shared preferences read here
	 * are the same ones GameActivity uses.
	 */
	Context app = RuntimeEnvironment.getApplication();
	File init;

	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		init = new File(app.getString(R.string.init_platform_path));
	}

	/**
	 * Reads the version the game saved; 0 means none was saved, which is the state of a fresh
	 * install.
	 */
	private int savedVersion() {
		return app.getSharedPreferences(app.getString(R.string.config_shared_pref), 0)
				.getInt(app.getString(R.string.version_code), 0);
	}

	@Test
	public void firstLaunchCopiesInitAndSavesVersionThenLaterLaunchKeepsAssets() throws Exception {
		GameActivity activity = launch();

		assertArrayEquals(FileUtil.getRawFile(app, R.raw.init), Files.readAllBytes(init.toPath()));
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// After launch, NetworkChangeReceiver's static fields must match the active network's type
		// and subtype.
		assertEquals(cm.getActiveNetworkInfo().getType(), NetworkChangeReceiver.type);
		assertEquals(cm.getActiveNetworkInfo().getSubtype(), NetworkChangeReceiver.subType);
		assertTrue(shadowOf(RuntimeEnvironment.getApplication())
				.getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION))
				.contains(activity.mReceiver));
		// The second test starts from a saved 5 and also ends at 1, so launch writes the current
		// version whatever was saved before.
		assertEquals(1, savedVersion());
		assertEquals("com.lorlarix.moli.uc", Cocos2dxHelper.packageName);
		assertEquals("/data/data/com.lorlarix.moli.uc/", Cocos2dxHelper.romDataPath);
		// zipAllAssetFile gives 1 when the saved version differed from the current one (none here,
		// 5 in the next test) and 0 when it matched, as on the second launch.
		assertEquals(1, GameActivity.zipAllAssetFile());

		launch();
		assertEquals(0, GameActivity.zipAllAssetFile());
	}

	@Test
	public void newVersionWipesAssetsAndVersionDatButKeepsExistingInit() throws Exception {
		// commit writes synchronously, so the saved 5 is surely in place when launch reads it.
		app.getSharedPreferences(app.getString(R.string.config_shared_pref), 0).edit()
				.putInt(app.getString(R.string.version_code), 5).commit();
		// The file sits two levels under the package's external data folder; the check after
		// launch expects that whole package folder to be gone, not only res.
		File assets = new File(Environment.getExternalStorageDirectory()
				+ "/Android/data/com.lorlarix.moli.uc/res/a.png");
		assertTrue(FileUtil.mkFileDir(assets.getPath()) && assets.createNewFile());
		File versionDat = new File(DATA_ROOT, "version.dat");
		// createNewFile for version.dat only succeeds if DATA_ROOT exists, so this step relies on
		// init's parent folders including DATA_ROOT.
		assertTrue(FileUtil.mkFileDir(init.getPath()) && versionDat.createNewFile());
		Files.write(init.toPath(), "old".getBytes(UTF_8));

		launch();

		assertFalse(assets.getParentFile().getParentFile().exists());
		assertFalse(versionDat.exists());
		// The old contents survive, so the init copy is skipped when the file already exists, even
		// on a version change.
		assertEquals("old", new String(Files.readAllBytes(init.toPath()), UTF_8));
		assertEquals(1, savedVersion());
		assertEquals(1, GameActivity.zipAllAssetFile());
	}
}
