/*
 * Holds one status record of five strings, all set through the single constructor, so creating one
 * always takes all five values. With no no-argument constructor, frameworks that instantiate by
 * reflection through one cannot create it.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;

/**
 * Status record of the storm/Ice side. Table t_risk_storm_status.
 */
public class RiskStormStatus implements Serializable {
	private static final long serialVersionUID = 1L;

	private String status;
	private String type;
	private String info;
	private String updateTime;
	private String remark;

	/**
	 * Assigns its arguments in the order status, type, info, updateTime, remark; all five are
	 * Strings, so swapping two of them still compiles.
	 */
	public RiskStormStatus(String status, String type, String info, String updateTime, String remark) {
		this.status = status;
		this.type = type;
		this.info = info;
		this.updateTime = updateTime;
		this.remark = remark;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
