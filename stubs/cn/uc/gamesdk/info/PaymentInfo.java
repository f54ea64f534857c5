// Stand-in for the UC game SDK (UC's sign-in and billing service is not rebuilt).
package cn.uc.gamesdk.info;

public class PaymentInfo {
	public int serverId;
	public String customInfo;
	public String roleId;
	public String roleName;
	public float amount;

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}
}
