/*
 * Covers GameActivity's payment entry points, its exit paths and the role data it submits.
 * showPaymentView and showPaymentUI fill a PaymentInfo and call pay; a payment log line appears
 * only when the SDK answers with an order. execEvent 1 and handler message 3 both end in the SDK's
 * exit dialog, whose positive button kills the process, and execEvent 5 turns a comma list into
 * role JSON.
 */
package com.lorlarix.moli.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Process;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

public class PaymentExitTest extends GameTestBase {

	@Test
	public void paymentReachesTheSdkAndOnlyAPaidOrderIsLogged() {
		launch();
		// Set by hand so that pay sees an initialised SDK without going through openLogin.
		sdk.initialised = true;

		// The test ties 12 to roleId, Ann to roleName, cb to customInfo and 600 to amount; the
		// server id comes from Constant.serverId, not from the 7.
		GameActivity.showPaymentView(7, "S7", 12, "Ann", "cb", 600, 0);
		idle();
		assertEquals(Constant.serverId, sdk.payment.serverId);
		assertEquals("12", sdk.payment.roleId);
		assertEquals("Ann", sdk.payment.roleName);
		assertEquals(600f, sdk.payment.amount, 0f);
		assertEquals("cb", sdk.payment.customInfo);
		// payable is still false, so the SDK answers -500 and nothing is logged.
		assertTrue(ShadowLog.getLogsForTag("payment").isEmpty());

		sdk.payable = true;
		GameActivity.showPaymentUI(300, 13, "Bo", "ap", "o1", "cb2", "ext");
		idle();
		assertEquals("13", sdk.payment.roleId);
		assertEquals("cb2", sdk.payment.customInfo);
		// The line holds the order id, the amount as a float, the pay way and its name; the id is
		// order1 because a fresh SDK's order counter starts at 0.
		assertEquals("order1,300.0,0,stand-in", ShadowLog.getLogsForTag("payment").get(0).msg);
	}

	@Test
	public void paymentBeforeInitInitialisesTheSdk() {
		launch();

		GameActivity.showPaymentView(7, "S7", 12, "Ann", "cb", 600, 0);
		idle();

		assertTrue(sdk.initialised);
	}

	@Test
	public void exitDialogContinuesOrKillsTheProcess() {
		launch();

		GameActivity.execEvent(1, null);
		idle();
		// The negative button answers -703, and the game must keep the process alive.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		GameActivity.execEvent(1, null);
		idle();
		// The positive button answers -702, after which the game kills its own process.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void exitMessageLeavesTheEndToTheSdkExitDialog() {
		GameActivity activity = launch();
		// handler is a private static field, read by reflection so that message 3 can be sent
		// directly.
		Handler handler = ReflectionHelpers.getStaticField(GameActivity.class, "handler");

		handler.sendEmptyMessage(3);
		idle();
		// Message 3 creates no float button and neither kills nor finishes; it only opens the exit
		// dialog, and the kill waits for its positive button.
		assertFalse(sdk.floatButtonCreated);
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		assertFalse(activity.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void roleDataIsSubmittedFromFiveFieldsOrPlaceholders() throws Exception {
		// Five comma-separated fields map in order to roleId, roleName, roleLevel, zoneId and
		// zoneName, all as strings. No launch is needed, because the data reaches submitExtendData
		// synchronously.
		GameActivity.execEvent(5, "12,Ann,30,2,S2");
		assertEquals("loginGameRole", sdk.extendDataType);
		assertEquals("{\"roleId\":\"12\",\"roleName\":\"Ann\",\"roleLevel\":\"30\",\"zoneId\":\"2\",\"zoneName\":\"S2\"}",
				sdk.extendData.toString());

		// An empty string gives placeholder numbers instead: roleId 1 and roleLevel 111, both as
		// ints.
		GameActivity.execEvent(5, "");
		JSONObject placeholder = sdk.extendData;
		assertEquals(1, placeholder.get("roleId"));
		assertEquals(111, placeholder.get("roleLevel"));

		// Cleared first, so the null check below proves that two fields submit nothing at all.
		sdk.extendData = null;
		GameActivity.execEvent(5, "12,Ann");
		assertNull(sdk.extendData);
	}

	@Test
	public void terminateKillsAndDestroyUnregistersAndExitsTheSdk() {
		// The kill happens even with no activity launched.
		GameActivity.terminateProcess();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));

		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		GameActivity.openLogin("a token");
		idle();
		assertTrue(sdk.floatButtonCreated);

		// Destroying the activity unregisters the connectivity receiver, destroys the float button
		// and calls exitSDK, whose dialog becomes the latest one.
		controller.pause().stop().destroy();
		idle();
		assertFalse(shadowOf(RuntimeEnvironment.getApplication())
				.hasReceiverForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
		assertFalse(sdk.floatButtonCreated);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出游戏?", shadowOf(exit).getMessage());
	}
}
