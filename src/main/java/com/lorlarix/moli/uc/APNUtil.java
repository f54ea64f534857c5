/*
 * Answers whether the device has a connected active network, giving false when there is no
 * connectivity service or no active network at all.
 */
package com.lorlarix.moli.uc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class APNUtil {

	/**
	 * Returns true when the active network is connected.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (null == conn) {
			return false;
		}
		NetworkInfo info = conn.getActiveNetworkInfo();
		return null != info && info.isConnected();
	}
}
