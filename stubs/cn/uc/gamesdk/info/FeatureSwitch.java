// Stand-in for the UC game SDK (UC's sign-in and billing service is not rebuilt); the stand-in
// uses none of the game's parameters.
package cn.uc.gamesdk.info;

public class FeatureSwitch {

	public FeatureSwitch(boolean payHistory, boolean exit) {
	}
}
