// Stand-in for the WeChat SDK and app (not rebuilt).
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
	void onResp(BaseResp resp);
}
