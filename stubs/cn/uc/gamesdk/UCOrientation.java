// Stand-in for the UC game SDK (UC's sign-in and billing service is not rebuilt).
package cn.uc.gamesdk;

public enum UCOrientation {
	LANDSCAPE
}
