// Stand-in for the Cocos2d-x engine's network receiver (the engine is not rebuilt): it keeps the
// active network's type and subtype, -1 when there is none.
package org.cocos2dx.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChangeReceiver extends BroadcastReceiver {
	public static int type = -1;
	public static int subType = -1;

	public static void set_type(int value) {
		type = value;
	}

	public static void set_sub_type(int value) {
		subType = value;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		set_type(info == null ? -1 : info.getType());
		set_sub_type(info == null ? -1 : info.getSubtype());
	}
}
