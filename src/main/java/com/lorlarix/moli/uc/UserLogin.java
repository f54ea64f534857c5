/*
 * Holds the two strings of one login as a plain mutable pair with no checks; both stay null until
 * they are set.
 */
package com.lorlarix.moli.uc;

/**
 * 登录信息: sToken is the game's token from openLogin, token the UC sid.
 */
public class UserLogin {
	private String sToken;
	private String token;

	public String getsToken() {
		return sToken;
	}

	public void setsToken(String sToken) {
		this.sToken = sToken;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
