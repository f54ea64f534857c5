// Stand-in for the UC game SDK (UC's sign-in and billing service is not rebuilt).
package cn.uc.gamesdk.info;

public class FeatureSwitch {
	public final boolean payHistory;
	public final boolean exit;

	public FeatureSwitch(boolean payHistory, boolean exit) {
		this.payHistory = payHistory;
		this.exit = exit;
	}
}
