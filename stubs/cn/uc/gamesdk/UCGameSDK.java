// Stand-in for the UC game SDK (UC's sign-in and billing service is not rebuilt). It keeps what the
// game hands it and answers as the service would: -10 before initSDK, a fresh sid on each login,
// and no payment unless a test's own call sets payable.
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

import org.json.JSONObject;

public class UCGameSDK {
	private static UCGameSDK sdk = new UCGameSDK();

	public boolean initialised;
	/** Only a test's own call sets this; the stand-in never takes money by itself. */
	public boolean payable;
	public PaymentInfo payment;
	public boolean floatButtonCreated;
	public boolean floatButtonShown;
	public String extendDataType;
	public JSONObject extendData;
	private String sid;
	private int orders;
	private UCCallbackListener<String> logoutListener;

	public static UCGameSDK defaultSDK() {
		return sdk;
	}

	private static void check(UCCallbackListener<?> listener)
			throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		logoutListener = listener;
	}

	/** A test's own call: the user logs out in the SDK's page, with the SDK's code. */
	public void notifyLogout(int code) {
		logoutListener.callback(code, "logout");
	}

	public void setOrientation(UCOrientation orientation) {
	}

	public void setLoginUISwitch(UCLoginFaceType type) {
	}

	public void initSDK(Context context, UCLogLevel level, boolean debug,
			GameParamInfo info, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		initialised = true;
		listener.callback(0, "init");
	}

	/**
	 * Answers at once without showing any page, unlike the real SDK, where the user signs in on
	 * UC's login page first.
	 */
	public void login(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		if (!initialised) {
			listener.callback(-10, "not initialised");
			return;
		}
		sid = UUID.randomUUID().toString();
		listener.callback(0, "login");
	}

	public String getSid() {
		return sid;
	}

	public void pay(Context context, PaymentInfo info,
			UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		payment = info;
		if (!initialised) {
			listener.callback(-10, null);
		} else if (!payable) {
			listener.callback(-500, null);
		} else {
			listener.callback(0, new OrderInfo("order" + (++orders), info.amount));
		}
	}

	public void exitSDK(Activity activity, final UCCallbackListener<String> listener) {
		new AlertDialog.Builder(activity).setMessage("退出游戏?")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(-702, "exit");
					}
				})
				.setNegativeButton("继续游戏", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(-703, "continue");
					}
				}).show();
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		check(listener);
		if (!initialised) {
			throw new UCFloatButtonCreateException();
		}
		floatButtonCreated = true;
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible)
			throws UCCallbackListenerNullException {
		floatButtonShown = floatButtonCreated && visible;
	}

	public void destoryFloatButton(Activity activity) {
		Log.d("UCGameSDK", "float button destroyed");
		floatButtonCreated = false;
		floatButtonShown = false;
	}

	public void submitExtendData(String type, JSONObject data) {
		extendDataType = type;
		extendData = data;
	}
}
