/*
 * Drives the UC login path through GameActivity's static openLogin. It shows an initialising
 * progress dialog and, if the network is up, initialises the SDK and logs in. It then has
 * MyAsyncTask check the login with the game server and creates and shows the float button. The
 * tests cover a reachable server, no server, no network, and the SDK's logout codes; each static
 * call posts to the UI thread, so idle follows it.
 */
package com.lorlarix.moli.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.provider.Settings;

import gameserver.GameServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class LoginTest extends GameTestBase {
	GameServer server;

	@After
	public void stopServer() {
		// Only the first test starts a server; stopping it frees the port for the next run.
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * Collects the messages logged under one tag, as ShadowLog kept them for the current test.
	 */
	private static List<String> log(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void openLoginInitialisesLogsInAndHasTheServerCheckIt() throws Exception {
		// The port must match the address in login_server_url that MyAsyncTask reads; with any
		// other port the check would answer -1.
		server = new GameServer(18080);
		launch();

		GameActivity.openLogin("a token");
		idle();

		Dialog progress = ShadowDialog.getLatestDialog();
		assertEquals("正在初始化", shadowOf((AlertDialog) progress).getMessage());
		// The progress dialog was shown and is dismissed by the time the flow ends.
		assertFalse(progress.isShowing());
		assertEquals("a token", server.lastLogin.get("token"));
		assertEquals(sdk.getSid(), server.lastLogin.get("sid"));
		// 0 is the server's answer when both the token and the sid arrive non-empty.
		assertTrue(log("com.lorlarix.moli").contains("login check: 0"));
		assertTrue(log("com.lorlarix.moli").contains("loginResult!"));
		assertTrue(sdk.floatButtonCreated && sdk.floatButtonShown);
	}

	@Test
	public void unreachableServerAnswersMinusOneAndTheGameGoesOn() {
		// With no server running, the connection fails and MyAsyncTask gives -1, yet the game
		// still reaches loginResult and shows the float button.
		launch();

		GameActivity.openLogin("a token");
		idle();

		assertTrue(log("com.lorlarix.moli").contains("login check: -1"));
		assertTrue(log("com.lorlarix.moli").contains("loginResult!"));
		assertTrue(sdk.floatButtonShown);
	}

	@Test
	public void withoutNetworkAnAlertOffersSettingsAndTheSdkIsNotInitialised() {
		GameActivity activity = launch();
		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes APNUtil.isNetworkAvailable return false.
		shadowOf(cm).setActiveNetworkInfo(null);

		GameActivity.openLogin("a token");
		idle();

		// The progress dialog is the first one shown, and the network alert is the latest.
		Dialog progress = ShadowDialog.getShownDialogs().get(0);
		assertEquals("正在初始化", shadowOf((AlertDialog) progress).getMessage());
		assertFalse(progress.isShowing());
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络未连接,请设置网络", shadowOf(alert).getMessage());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Settings.ACTION_SETTINGS,
				shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
		assertFalse(sdk.initialised);
	}

	@Test
	public void logoutNotificationsLogInOrInitialiseAgain() {
		launch();
		GameActivity.openLogin("a token");
		idle();

		String sid = sdk.getSid();
		// Code 0 destroys the float button and logs in again, which gives a new sid.
		sdk.notifyLogout(0);
		idle();
		assertTrue(log("UCGameSDK").contains("float button destroyed"));
		assertNotEquals(sid, sdk.getSid());
		assertTrue(sdk.floatButtonShown);

		sid = sdk.getSid();
		// Code -11 also leads to a fresh login and a new sid.
		sdk.notifyLogout(-11);
		idle();
		assertNotEquals(sid, sdk.getSid());

		Dialog progress = ShadowDialog.getLatestDialog();
		// Code -10, the answer the SDK gives before initSDK, makes the game start initialising
		// again, and that shows a new progress dialog.
		sdk.notifyLogout(-10);
		idle();
		assertNotSame(progress, ShadowDialog.getLatestDialog());
	}
}
