// Stand-in for the UC game SDK (UC's sign-in and billing service is not rebuilt); the stand-in
// uses none of the game's parameters.
package cn.uc.gamesdk.info;

public class GameParamInfo {

	public void setCpId(int cpId) {
	}

	public void setGameId(int gameId) {
	}

	public void setServerId(int serverId) {
	}

	public void setFeatureSwitch(FeatureSwitch featureSwitch) {
	}
}
