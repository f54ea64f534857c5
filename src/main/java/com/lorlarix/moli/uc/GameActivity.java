/*
 * Hosts the Cocos2d-x game activity and connects the game's static calls to the UCGameSDK (login,
 * payment, float button, exit) and to IWXAPI sharing. onCreate registers a connectivity receiver,
 * runs init, registers the WeChat app and builds the static handler; the static entry points
 * openLogin, showPaymentView and showPaymentUI post messages to that handler, so SDK work runs on
 * the main thread. Login runs openLogin, then ucSdkInit, then ucSdkLogin on init code 0, then
 * MyAsyncTask with the token and sid, then the float button is created and shown. mContext,
 * handler, sToken, userLogin and wx_api are static and set from instance code, so the static
 * methods need onCreate to have run first.
 */
package com.lorlarix.moli.uc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.NetworkChangeReceiver;
import org.json.JSONObject;

public class GameActivity extends Cocos2dxActivity {
	private static final String TAG = "com.lorlarix.moli";
	/**
	 * Registered in onCreate and unregistered in onDestroy only when non-null.
	 */
	NetworkChangeReceiver mReceiver = null;

	/**
	 * Set to this activity in onCreate; static methods use it for system services, resources and
	 * starting activities, and ucSdkExit casts it to Activity.
	 */
	public static Context mContext;
	private static SharedPreferences mConfigPreferences = null;

	// UC 相关参数
	public static String sToken;
	/**
	 * Lets anonymous Runnables and listeners pass the activity to SDK calls, where `this` would
	 * mean the inner class.
	 */
	final GameActivity me = this;

	static {
		// Loads the native library when the class is initialized, before the native method
		// wxShareResult can be called.
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext = this;
		// Both window flags are set before super.onCreate runs, so the screen stays on and the
		// keyguard is dismissed while this window shows.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);

		// Listens for connectivity broadcasts; init below seeds NetworkChangeReceiver's static
		// type and subtype from the current active network.
		mReceiver = new NetworkChangeReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(mReceiver, filter);

		init();

		// The IWXAPI is kept even if registerApp fails, because that result is only logged;
		// wxSendMessage checks for null only.
		wx_api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);

		if (wx_api.registerApp(WX_APP_ID)) {
			Log.e(TAG, "register wx app ok!");
		}

		// A Handler made with no Looper binds to the thread running onCreate, the main thread, so
		// SDK calls from these messages run there whatever thread posted them.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// 1: initialize the SDK, then log in. 2: pay with the Bundle fields. 3: destroy
				// the float button, then fall through to 4. 4: show the SDK exit, whose -702 answer
				// kills the process.
				case 1:
					ucSdkInit();
					break;
				case 2:
					// Reads the keys put by showPaymentView and showPaymentUI; roleId is turned
					// into a String by concatenation, so 42 becomes "42".
					Bundle bundle = msg.getData();

					PaymentInfo pInfo = new PaymentInfo();
					pInfo.setServerId(bundle.getInt("serverId"));
					pInfo.setCustomInfo(bundle.getString("callBackInfo"));
					pInfo.setRoleId("" + bundle.getInt("roleId"));
					pInfo.setRoleName(bundle.getString("roleName"));
					pInfo.setAmount(bundle.getInt("amount"));
					try {
						// Uses the application context and the shared payResultListener; the
						// result arrives later in that listener, not here.
						UCGameSDK.defaultSDK().pay(
								getApplicationContext(), pInfo,
								payResultListener);
					} catch (UCCallbackListenerNullException e) {
						Log.e("payerror", "支付失败");
						e.printStackTrace();
					}
					break;
				case 3:
					ucSdkDestoryFloatButton();
				case 4:
					ucSdkExit();
				}
			}
		};
	}

	/**
	 * Keeps the game's token in sToken, which ucSdkLogin later copies into a new UserLogin, and
	 * posts what=1 so SDK initialization runs on the main thread.
	 */
	public static void openLogin(String token) {
		Log.e(TAG, "openLogin!");
		sToken = token;

		Message msg = new Message();
		msg.what = 1;
		handler.sendMessage(msg);
	}

	private static Handler handler;

	/*
	 * UC SDK基本流程初始化 ---> 登录授权 --->进入游戏 ---->创建悬浮按钮 ---->调 用支付 ---> 退出
	 */

	/**
	 * UC SDK初始化，需要在UC平台创建的游戏的游戏ID，CP号等资料。
	 */
	private void ucSdkInit() {

		/**
		 * 初始化的时候转动的动画.
		 */
		final ProgressDialog dialog = ProgressDialog.show(this, "",
				"正在初始化", true);
		// The dialog can't be cancelled and is dismissed in the initSDK callback.
		dialog.setCancelable(false);
		// With no network, the dialog is dismissed, an alert is shown and the SDK is not
		// initialized.
		if (checkNetwork()) {
			// Registered before initSDK so account logout is reported from the start: -10
			// initializes again, -11 opens login to switch accounts, 0 destroys the float button
			// and logs in again, and other codes are only logged.
			try {
				/**
				 * 该监听函数的作用是：当用户在UC登录界面点击注销账号时，SDK会通知游戏客户端。然后游戏客户端可以调用 显示UC登录的接口（login）。
				 */
				UCGameSDK.defaultSDK().setLogoutNotifyListener(
						new UCCallbackListener<String>() {

							@Override
							public void callback(int statuscode, String data) {
								String s = "游戏接收到用户退出通知。" + data + statuscode;
								Log.e("UCGameSDK", s);

								if (statuscode == -10) {
									// 处理失败，重新初始化。
									ucSdkInit();
								}
								if (statuscode == -11) {
									// 切换账号
									ucSdkLogin();
								}
								if (statuscode == 0) {
									// 退出成功,销毁浮动按钮，执行重新登陆操作。
									ucSdkDestoryFloatButton();
									ucSdkLogin();
								}

							}
						});

			} catch (UCCallbackListenerNullException e1) {
				;
			}
			try {

				// Game parameters come from Constant, so changing cpId, gameId or serverId there
				// changes what the SDK is initialized with.
				GameParamInfo gpi = new GameParamInfo();
				gpi.setCpId(Constant.cpId);
				gpi.setGameId(Constant.gameId);
				gpi.setServerId(Constant.serverId);// game
													// cp服信息，非UC定义的ServerID

				gpi.setFeatureSwitch(new FeatureSwitch(true, false));

				// 第一个参数表示是否开启充值记录，true：开启充值记录；false：关闭充值记录。
				// 第二个参数表示是否开启退出游戏功能。true：开启退出功能；false：关闭退出功能。
				UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);

				// UseWidget是使用大厅widget中的界面登录。
				// UseSDK是使用SDK默认UI界面登录。
				UCGameSDK.defaultSDK().setLoginUISwitch(
						UCLoginFaceType.USE_WIDGET);

				// 调用SDK初始化方法
				// 调试参数用：是否开启debug模式。
				// 注意：线上版本请务必使用false！
				/**
				 * 参数依次为上下文、Log等级、是否开启debug模式、GameParamInfo 游戏参数、
				 * UCCallbackListener 初始化结果回调监听器
				 */
				UCGameSDK.defaultSDK().initSDK(this, UCLogLevel.DEBUG,
						Constant.debugMode, gpi,
						new UCCallbackListener<String>() {
							// The dialog is dismissed first whatever the code; 0 goes on to login,
							// -100 calls ucSdkInit again with a new dialog, and other codes end
							// the flow.
							@Override
							public void callback(int code, String msg) {
								dialog.dismiss();
								Log.e("UCGameSDK",
										"UCGameSDK初始化接口返回数据 msg:" + msg + ",code:"
												+ code + ",debug:"
												+ Constant.debugMode + "\n");

								switch (code) {

									case 0:
										// 初始化成功
										ucSdkLogin();
										break;
									case -100:
										// SDK初始化失败，重新初始化
										ucSdkInit();
								}
							}
						});
			} catch (UCCallbackListenerNullException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			dialog.dismiss();
		}
	}

	/**
	 * Returns false after showing a dialog whose Settings button opens the system settings
	 * (request code 0) and whose Exit button calls System.exit(0); nothing here retries
	 * initialization.
	 */
	public boolean checkNetwork() {
		if (!APNUtil.isNetworkAvailable(this)) {
			AlertDialog.Builder ab = new AlertDialog.Builder(GameActivity.this);
			ab.setMessage("网络未连接,请设置网络");

			ab.setPositiveButton("设置", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					Intent intent = new Intent(Settings.ACTION_SETTINGS);
					startActivityForResult(intent, 0);
				}
			});
			ab.setNegativeButton("退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					System.exit(0);
				}
			});
			ab.show();
			return false;
		} else {
			return true;
		}

	}

	/**
	 * 登录
	 */
	public static UserLogin userLogin;

	/**
	 * Each call replaces the static userLogin with a new one holding the current sToken; the SDK
	 * login UI must be opened on the main thread, hence runOnUiThread.
	 */
	private void ucSdkLogin() {
		userLogin = new UserLogin();
		userLogin.setsToken(sToken);

		// 在游戏中调用登录接口时，请将代码放置在主线程中，这样登录页才可以正常显示。

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {
						@Override
						public void callback(int code, String msg) {
							Log.e("UCGameshiqi", "UCGameshiqi登录接口返回数据:" + "code="
									+ code + ",msg=" + msg);

							switch (code) {
								// On success the SDK sid becomes the token, MyAsyncTask is started
								// with (game token, sid) in that order, and the float button is
								// created and shown; -10 means initialization was not finished, so
								// it starts again; other codes are ignored.
								case 0:
									// 登录成功
									userLogin.setToken(UCGameSDK.defaultSDK()
											.getSid());

									// 登录成功、设置token
									MyAsyncTask async = new MyAsyncTask(
											mContext);
									async.execute(userLogin.getsToken(),
											userLogin.getToken());

									// Create must come before show; runOnUiThread either runs each
									// at once on the UI thread or posts them in call order, so the
									// order holds.
									ucSdkCreateFloatButton();
									ucSdkShowFloatButton();
									break;
								case -10:
									// 游戏SDK初始化未进行或初始化未完成，需要重新初始化
									ucSdkInit();
									break;
								default:
									break;

							}
						}
					};
					UCGameSDK.defaultSDK()
							.login(me, loginCallbackListener);

				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();

				}
			}
		});
	}

	/**
	 * 销毁UC 悬浮球
	 */
	private void ucSdkDestoryFloatButton() {
		// Float button calls are made on the UI thread; this runs on logout, from the handler's
		// case 3 and in onDestroy.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				UCGameSDK.defaultSDK().destoryFloatButton(me);

			}
		});
	}

	/**
	 * UC 的 SDK的退出接口
	 */
	private static void ucSdkExit() {
		// Being static, this can't use runOnUiThread, so it posts to a Handler on the main Looper;
		// -703 leaves the game running, -702 ends the process, and other codes do nothing.
		Runnable uiRunnable = new Runnable() {

			@Override
			public void run() {
				UCGameSDK.defaultSDK().exitSDK((Activity) mContext,
						new UCCallbackListener<String>() {
							@Override
							public void callback(int code, String msg) {
								// 请根据callback code处理
								if (-703 == code) {
									// 游戏继续
								} else if (-702 == code) {
									// 结束应用
									Log.e("UCGameSDK", "退出SDK");
									// killProcess ends the process at once, so code after this
									// callback does not run.
									android.os.Process.killProcess(android.os.Process
											.myPid());
								}
							}
						});

			}
		};
		// 包装成Runnable放到主线程中
		new Handler(Looper.getMainLooper()).post(uiRunnable);

	}

	/**
	 * * 创建悬浮球 *
	 */

	private void ucSdkCreateFloatButton() {
		// The creation callback only logs its status and data; both SDK exceptions are printed and
		// creation is not retried.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// 第一个参数的context 上下文，
				// 第二个参数为UCCallbackListener 回调监听器。
				try {
					UCGameSDK.defaultSDK().createFloatButton(me,
							new UCCallbackListener<String>() {
								@Override
								public void callback(int statuscode,
										String data) {
									Log.d("SelectServerActivity`floatButton Callback",
											"statusCode == " + statuscode
													+ "  data == " + data);
								}
							});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} catch (UCFloatButtonCreateException e) {
					e.printStackTrace();
				}

			}
		});

	}

	/**
	 * UC按钮的显示悬浮球
	 */
	private void ucSdkShowFloatButton() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// 在指定位置显示悬浮球
				try {
					// Called only from the login success path, after creation has been queued.
					UCGameSDK.defaultSDK().showFloatButton(me, 100.0, 50.0,
							true);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 充值
	 */

	private UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {
		// -10 initializes the SDK again; 0 with a non-null order logs its id, amount, pay way and
		// name; other codes are ignored.
		@Override
		public void callback(int statuscode, OrderInfo orderInfo) {

			if (statuscode == -10) {
				// 处理失败，重新初始化SDK
				ucSdkInit();

			}
			if (statuscode == 0) {
				if (orderInfo != null) {
					String orderId = orderInfo.getOrderId();
					float orderAmount = orderInfo.getOrderAmount();
					int payWay = orderInfo.getPayWay();
					String payWayName = orderInfo.getPayWayName();
					Log.i("payment", orderId + "," + orderAmount + "," + payWay
							+ "," + payWayName);
				}
			}

		}
	};

	public static void loginResult(int res) {
		Log.e(TAG, "loginResult!");
	}

	// 支付动作
	public static void showPaymentView(int serverId, String serverName,
			int roleId, String roleName, String callBackInfo, int amount, int type) {
		Log.e(TAG, "showPaymentView!");
		// Bundle keys must match those read in the handler's case 2; the server ID comes from
		// Constant.serverId.
		Bundle bundle = new Bundle();
		bundle.putInt("serverId", Constant.serverId);
		bundle.putInt("roleId", roleId);
		bundle.putString("roleName", roleName);
		bundle.putInt("amount", amount);
		bundle.putString("callBackInfo", callBackInfo);

		Message msg = new Message();
		msg.setData(bundle);
		msg.what = 2;
		handler.sendMessage(msg);
	}

	public static void showPaymentUI(int amount, int roleId, String roleName,
			String apUserId, String orderId, String callBackInfo, String extend) {
		Log.i(TAG, "showPaymentUI 2!");
		// Builds the same what=2 payment message as showPaymentView, with the parameters in a
		// different order.
		Bundle bundle = new Bundle();
		bundle.putInt("serverId", Constant.serverId);
		bundle.putInt("roleId", roleId);
		bundle.putString("roleName", roleName);
		bundle.putInt("amount", amount);
		bundle.putString("callBackInfo", callBackInfo);

		Message msg = new Message();
		msg.setData(bundle);
		msg.what = 2;
		handler.sendMessage(msg);
	}

	// 退出时，需要使用退出SDK
	public static void execEvent(int eventCode, String param) {
		// Event 1 shows the SDK exit flow and event 5 submits role data; any other code does
		// nothing.
		if (eventCode == 1) {
			ucSdkExit();
		}

		if (eventCode == 5) {
			// 提交游戏角色扩展数据
			try {
				JSONObject jsonExData = new JSONObject();
				// A null or empty param submits fixed default values, with roleId, roleLevel and
				// zoneId as ints.
				if (param == null || param.equals("")) {

					jsonExData.put("roleId", 1);// 角色ID
					jsonExData.put("roleName", "妈蛋");// 角色名
					jsonExData.put("roleLevel", 111);// 等级
					jsonExData.put("zoneId", 1);// 服ID
					jsonExData.put("zoneName", "捡肥皂");// 服名称

				} else {
					// Fewer than five fields throws ArrayIndexOutOfBoundsException, which the
					// catch logs, so nothing is submitted.
					String[] fields = param.split(",");
					// For "7,Hero,30,2,S2" this puts roleId "7", roleName "Hero", roleLevel "30",
					// zoneId "2" and zoneName "S2", all as strings; fields after the fifth are
					// ignored.
					jsonExData.put("roleId", fields[0]);
					jsonExData.put("roleName", fields[1]);
					jsonExData.put("roleLevel", fields[2]);
					jsonExData.put("zoneId", fields[3]);
					jsonExData.put("zoneName", fields[4]);
				}
				// Any exception, such as a JSONException or an SDK error, is caught below and
				// logged, so nothing reaches the caller.
				UCGameSDK.defaultSDK().submitExtendData("loginGameRole",
						jsonExData);
				Log.e("UCGameSDK", "提交游戏扩展数据功能调用成功");

			} catch (Exception e) {
				Log.e("UCGameSDK", "提交游戏扩展数据功能调用失败", e);
			}
		}

	}

	/**
	 * Ends the process immediately, without the SDK exit flow that ucSdkExit shows.
	 */
	public static void terminateProcess() {
		Log.e(TAG, "terminateProcess");
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	// 分享
	public static native void wxShareResult(int result);

	/**
	 * The same ID is passed to createWXAPI and registerApp in onCreate.
	 */
	public static final String WX_APP_ID = "YOUR_WX_APP_ID";
	/**
	 * Set once in onCreate; until then wxSendMessage sends nothing.
	 */
	static private IWXAPI wx_api = null;

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Native start and stop follow resume and pause, after the superclass has handled each.
		Cocos2dxHelper.nativeOnStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Cocos2dxHelper.nativeOnStop();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Unregisters the receiver, then destroys the float button and shows the SDK exit flow, so a
	 * -702 answer there kills the process.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
		}
		ucSdkDestoryFloatButton();
		ucSdkExit();

	}

	/**
	 * Supplies a LuaGLSurfaceView as the GL surface used by the Cocos2dx base activity.
	 */
	public Cocos2dxGLSurfaceView onCreateGLSurfaceView() {
		return new LuaGLSurfaceView(this);
	}

	/**
	 * Starts at 1 and is set to 0 by init only when the stored version code matches the installed
	 * one; zipAllAssetFile returns it.
	 */
	private static int mZipAssetFile = 1;

	// --- 用到的函数 ---

	private void copy_raw_file() {
		// Creates the parent folders of the configured path, then writes the raw init resource
		// there; the stream is opened before reading, so if getRawFile returns null an empty file
		// is left.
		OutputStream out = null;
		try {
			FileUtil.mkFileDir(this
					.getString(R.string.init_platform_path));

			out = new FileOutputStream(this
					.getString(R.string.init_platform_path));
			byte[] data = FileUtil.getRawFile(this, R.raw.init);
			if (null != data) {
				out.write(data);
			}
			out.flush();
		} catch (FileNotFoundException e) {
			Log.e("lorlarix", e.toString());
		} catch (IOException e) {
			Log.e("lorlarix ioexception", e.toString());
		} finally {
			if (null != out) {
				try {
					out.close();
				} catch (IOException e) {
					Log.e("lorlarix ioexception", e.toString());
				}
			}
		}
	}

	/**
	 * Must run after super.onCreate because it reads resources and preferences; it seeds the
	 * network state, copies the raw init file, sets Cocos2dx paths and checks the version.
	 */
	private void init() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		if (null != connectivityManager) {
			NetworkInfo networkInfo = connectivityManager
					.getActiveNetworkInfo();
			if (networkInfo != null) {
				NetworkChangeReceiver.set_type(networkInfo.getType());
				NetworkChangeReceiver.set_sub_type(networkInfo.getSubtype());
			} else {
				// With no active network both values are -1, the same value get_network returns in
				// that case.
				NetworkChangeReceiver.set_type(-1);
				NetworkChangeReceiver.set_sub_type(-1);
			}
		}
		File platform = new File(this.getString(R.string.init_platform_path));
		// The file is copied only when missing, so an existing copy is not replaced even after a
		// version change.
		if (!platform.exists()) {
			copy_raw_file();
		}

		mConfigPreferences = getSharedPreferences(getResources().getString(
				R.string.config_shared_pref), MODE_PRIVATE);

		// A missing key reads as 0, so a first run counts as a version change unless versionCode
		// is itself 0.
		int savedVersionCode = mConfigPreferences.getInt(getResources()
				.getString(R.string.version_code), 0);

		String pkgName;

		try {
			pkgName = this.getPackageName();
			String externalAssetPath = "";

			// Uses the per-package folder on external storage when it is mounted, else the
			// internal data directory of the package.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				externalAssetPath = Environment.getExternalStorageDirectory()
						+ "/Android/data/" + pkgName + "/";
			}

			// Fall back to the internal data directory
			if (externalAssetPath == "") {
				externalAssetPath = "/data/data/" + pkgName + "/";
			}

			Cocos2dxHelper.setPackageName(pkgName);
			// The ROM data path always points to internal storage, whichever asset path was chosen
			// above.
			Cocos2dxHelper.setRomDataPath("/data/data/" + pkgName + "/");

			PackageManager pm = this.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(pkgName, 0);

			int versioncode = pi.versionCode;

			// For saved 3 and installed 4: the asset folder and version.dat are deleted, 4 is
			// stored and mZipAssetFile stays 1; the next launch sees 4 equal 4 and sets it to 0.
			if (versioncode != savedVersionCode) {
				// Remove the existing asset (if any)
				File externalFile = new File(externalAssetPath);

				if (externalFile.exists()) {
					deleteFile(externalFile);
				}

				File file = new File("/data/data/" + pkgName + "/version.dat");
				if (file.exists()) {
					file.delete();
				}

				SharedPreferences.Editor configEditor = mConfigPreferences
						.edit();

				configEditor.putInt(
						getResources().getString(R.string.version_code),
						versioncode);
				// commit writes the new version code synchronously, before init returns.
				configEditor.commit();
			} else {
				mZipAssetFile = 0;
			}

		} catch (PackageManager.NameNotFoundException e) {

		}

	}

	/**
	 * Deletes depth first: files go at once, a folder's entries are deleted before the folder
	 * itself, and a missing path does nothing.
	 */
	public static void deleteFile(File file) {
		if (file.exists()) { // 判断文件是否存在
			if (file.isFile()) { // 判断是否是文件
				file.delete(); // 删除文件
			} else if (file.isDirectory()) { // 否则如果它是一个目录
				File[] files = file.listFiles(); // 声明目录下所有的文件 files[];
				for (int i = 0; i < files.length; i++) { // 遍历目录下所有的文件
					deleteFile(files[i]); // 把每个文件用这个方法进行迭代
				}
			}
			file.delete(); // 删除文件夹
		}
	}

	/**
	 * Returns the primary ABI line followed by every line of /proc/cpuinfo, or only the ABI line
	 * if that file does not exist.
	 */
	private String getCpuInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("abi: ").append(Build.CPU_ABI).append("\n");
		if (new File("/proc/cpuinfo").exists()) {
			try {
				BufferedReader br = new BufferedReader(new FileReader(new File(
						"/proc/cpuinfo")));
				String aLine;
				while ((aLine = br.readLine()) != null) {
					sb.append(aLine + "\n");
				}
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * Does no work and always reports success.
	 */
	public static boolean saveDataToRom() {

		return true;
	}

	public static int zipAllAssetFile() {
		return mZipAssetFile;
	}

	/**
	 * Returns the ConnectivityManager type of the active network, or -1 when there is none.
	 */
	public static int get_network() {
		int network = -1;
		ConnectivityManager conn = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = conn.getActiveNetworkInfo();
		if (null != conn && null != activeNetInfo) {
			network = activeNetInfo.getType();
		}

		return network;
	}

	/**
	 * Opens the URL with an ACTION_VIEW intent started from mContext, leaving the choice of app to
	 * the system.
	 */
	public static void openBrowser(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		mContext.startActivity(intent);
	}

	/**
	 * shareType 0 sends to a chat session and 1 to the timeline; other values leave the request's
	 * default scene; the current time in milliseconds is used as the transaction ID.
	 */
	private static void wxSendMessage(int shareType, WXMediaMessage msg) {
		if (wx_api != null) {
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			if (shareType == 0) {
				req.scene = SendMessageToWX.Req.WXSceneSession;
			} else if (shareType == 1) {
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
			}
			wx_api.sendReq(req);
		}
	}

	/**
	 * The description is used as both the shared text and the message description; the app icon is
	 * decoded as the thumbnail.
	 */
	public static void wxShareText(int shareType, String shareTitle,
			String shareDescription) {
		Log.e(TAG, "wxShareText," + shareType + "," + shareTitle
				+ "," + shareDescription);
		WXTextObject textObj = new WXTextObject();
		textObj.text = shareDescription;
		WXMediaMessage msg = new WXMediaMessage(textObj);
		msg.title = shareTitle;
		msg.description = shareDescription;
		Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.icon);
		msg.setThumbImage(thumb);

		wxSendMessage(shareType, msg);
	}

	/**
	 * Shares a web page link with the given title and description, using the app icon as the
	 * thumbnail, through the same send path as wxShareText.
	 */
	public static void wxShareUrl(int shareType, String shareTitle,
			String shareDescription, String shareUrl) {
		Log.e(TAG, "wxShareUrl," + shareType + "," + shareTitle
				+ "," + shareDescription + "," + shareUrl);

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = shareTitle;
		msg.description = shareDescription;
		Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.icon);
		msg.setThumbImage(thumb);

		wxSendMessage(shareType, msg);
	}

}
