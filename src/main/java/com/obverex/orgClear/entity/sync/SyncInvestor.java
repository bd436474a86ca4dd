/*
 * Serializable bean for one investor row: brokerage firm, trader ID and name, each a plain String
 * with a getter and setter and no validation.
 */
package com.obverex.orgClear.entity.sync;

import java.io.Serializable;

/**
 * Investor of the counter. Table t_investor.
 */
public class SyncInvestor implements Serializable {
	private static final long serialVersionUID = 1L;

	private String BrokerageFirmID;
	/**
	 * This is the only identifier of the investor held here; there is no separate investor ID
	 * field.
	 */
	private String TraderID;
	private String InvestorName;

	public String getBrokerageFirmID() {
		return BrokerageFirmID;
	}

	public void setBrokerageFirmID(String BrokerageFirmID) {
		this.BrokerageFirmID = BrokerageFirmID;
	}

	public String getTraderID() {
		return TraderID;
	}

	public void setTraderID(String TraderID) {
		this.TraderID = TraderID;
	}

	public String getInvestorName() {
		return InvestorName;
	}

	public void setInvestorName(String InvestorName) {
		this.InvestorName = InvestorName;
	}
}
