// Stand-in for the WeChat SDK and app (not rebuilt).
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject {
	public String webpageUrl;
}
