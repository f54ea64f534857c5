/*
 * Runs one login check off the UI thread. doInBackground builds a GET query from its two params
 * and reads one integer line, and onPostExecute hands that number on. The server address is read
 * once from resources in the constructor, so a task needs a Context before execute is called.
 */
package com.lorlarix.moli.uc;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Hands the game's token and the UC sid to the game server, which checks the login. The server's
 * answer code, or -1 when it cannot be reached, goes to GameActivity.loginResult on the UI thread.
 */
public class MyAsyncTask extends AsyncTask<String, Void, Integer> {
	private final String url;

	public MyAsyncTask(Context context) {
		url = context.getString(R.string.login_server_url);
	}

	@Override
	protected Integer doInBackground(String... params) {
		// params: the game's token, then the UC sid
		try {
			// Both values go through String.valueOf, so a null becomes the text null instead of
			// throwing. URLEncoder keeps spaces or ampersands from breaking the query; for
			// example, a token with a space is sent as a+token.
			HttpURLConnection conn = (HttpURLConnection) new URL(url
					+ "?token=" + URLEncoder.encode(String.valueOf(params[0]), "UTF-8")
					+ "&sid=" + URLEncoder.encode(String.valueOf(params[1]), "UTF-8"))
					.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			BufferedReader in = new BufferedReader(new InputStreamReader(
					conn.getInputStream(), "UTF-8"));
			try {
				// Only the first line counts. An empty body makes readLine return null, and that
				// exception, like a non-number, falls to the catch and gives -1.
				return Integer.parseInt(in.readLine().trim());
			} finally {
				in.close();
				conn.disconnect();
			}
		} catch (Exception e) {
			Log.e("com.lorlarix.moli", "login check failed: " + e);
			return -1;
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		Log.i("com.lorlarix.moli", "login check: " + result);
		GameActivity.loginResult(result);
	}
}
