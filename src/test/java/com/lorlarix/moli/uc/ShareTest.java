/*
 * Tests WeChat sharing, the WeChat reply, opening a browser, the network type getter and
 * FileUtil's helpers. Shares go through GameActivity's static wx_api, whose last request sent()
 * reads back. The first share argument picks the scene: 0 for session, 1 for timeline, and any
 * other value leaves the request's default.
 */
package com.lorlarix.moli.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lorlarix.moli.uc.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

public class ShareTest extends GameTestBase {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The API keeps a request only once it is registered, so sharing needs a launched activity
	 * first.
	 */
	private static SendMessageToWX.Req sent() {
		IWXAPI api = ReflectionHelpers.getStaticField(GameActivity.class, "wx_api");
		return (SendMessageToWX.Req) api.lastReq;
	}

	@Test
	public void sharesTextAndUrlToTheSceneOfTheirType() {
		launch();

		GameActivity.wxShareText(0, "title", "words");
		SendMessageToWX.Req req = sent();
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		assertEquals("title", req.message.title);
		assertEquals("words", req.message.description);
		assertEquals("words", ((WXTextObject) req.message.mediaObject).text);
		// Every share carries a thumbnail; a non-empty byte array shows that a bitmap was set.
		assertTrue(req.message.thumbData.length > 0);

		GameActivity.wxShareUrl(1, "title", "see", "http://localhost/page");
		req = sent();
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		assertEquals("see", req.message.description);
		assertEquals("http://localhost/page", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
		assertTrue(req.message.thumbData.length > 0);

		GameActivity.wxShareText(2, "title", "words");
		// Scene 2 matches neither constant, so the request keeps the default scene of a new Req.
		assertEquals(new SendMessageToWX.Req().scene, sent().scene);
	}

	@Test
	public void weChatAnswerReachesTheGameAndTheEntryFinishes() {
		// The errCode extra carries WeChat's reply; -2 reaches the game unchanged.
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
				new Intent().putExtra("errCode", -2)).setup().get();

		// This is the first log line under the game's tag, so onResp already ran during setup.
		assertEquals("wxShareResult,-2", ShadowLog.getLogsForTag("com.lorlarix.moli").get(0).msg);
		assertTrue(entry.isFinishing());
	}

	@Test
	public void browserAndNetworkType() {
		GameActivity activity = launch();

		GameActivity.openBrowser("http://localhost/page");
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://localhost/page", view.getDataString());

		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// get_network gives the active network's type, or -1 when there is no active network.
		assertEquals(cm.getActiveNetworkInfo().getType(), GameActivity.get_network());
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(-1, GameActivity.get_network());
	}

	@Test
	public void fileHelpers() throws Exception {
		File dir = new File(tmp.getRoot(), "a/b/c");
		// mkdir creates missing parents and gives false for a null or empty path.
		assertTrue(FileUtil.mkdir(dir.getPath()) && dir.isDirectory());
		assertFalse(FileUtil.mkdir(null));
		assertFalse(FileUtil.mkdir(""));

		File file = new File(tmp.getRoot(), "d/e/f.txt");
		// mkFileDir creates only the parent folders of a file path, not the file itself; a bare
		// name with no parent gives false.
		assertTrue(FileUtil.mkFileDir(file.getPath()));
		assertTrue(file.getParentFile().isDirectory() && !file.exists());
		assertFalse(FileUtil.mkFileDir("f.txt"));

		// The raw init resource is the text platform=uc followed by a newline.
		assertEquals("platform=uc\n", new String(FileUtil.getRawFile(RuntimeEnvironment.getApplication(), R.raw.init), "UTF-8"));

		assertTrue(file.createNewFile());
		// deleteFile removes a folder with everything under it, here a three-level tree and a tree
		// that holds a file.
		GameActivity.deleteFile(new File(tmp.getRoot(), "a"));
		GameActivity.deleteFile(new File(tmp.getRoot(), "d"));
		assertEquals(0, tmp.getRoot().list().length);
	}
}
