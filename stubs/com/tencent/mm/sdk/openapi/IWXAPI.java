// Stand-in for the WeChat SDK and app (not rebuilt). It keeps the last request sent
// to WeChat, and reads WeChat's answer code from the extra "errCode" of the intent it starts.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public class IWXAPI {
	private boolean registered;
	public BaseReq lastReq;

	public boolean registerApp(String appId) {
		registered = true;
		return true;
	}

	/**
	 * Only stores the request; the real SDK opens WeChat with it.
	 */
	public boolean sendReq(BaseReq req) {
		if (registered) {
			lastReq = req;
		}
		return registered;
	}

	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (!intent.hasExtra("errCode")) {
			return false;
		}
		BaseResp resp = new BaseResp();
		resp.errCode = intent.getIntExtra("errCode", 0);
		handler.onResp(resp);
		return true;
	}
}
