/*
 * Holds one investor's order, cancel and large-order counts for one trading day as a plain
 * serializable bean, with one getter and setter per field and no calculation or checks of its own.
 */
package com.obverex.orgClear.entity.sync;

import java.io.Serializable;

/**
 * Order, cancel and large-order counts of one investor for one trading day.
 */
public class OperInvestorRiskValue implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * BrokerID, InvestorID and TradingDay together say whose counts these are and for which day;
	 * nothing here checks that they are filled.
	 */
	private String BrokerID;
	private String InvestorID;
	private String TradingDay;
	/**
	 * The counts are primitive ints, so a bean that was never filled reads 0 rather than null.
	 */
	private int LargeOrderCount;
	private int CancelCount;
	private int OrderCount;

	public String getBrokerID() {
		return BrokerID;
	}

	public void setBrokerID(String BrokerID) {
		this.BrokerID = BrokerID;
	}

	public String getInvestorID() {
		return InvestorID;
	}

	public void setInvestorID(String InvestorID) {
		this.InvestorID = InvestorID;
	}

	public String getTradingDay() {
		return TradingDay;
	}

	public void setTradingDay(String TradingDay) {
		this.TradingDay = TradingDay;
	}

	public int getLargeOrderCount() {
		return LargeOrderCount;
	}

	public void setLargeOrderCount(int LargeOrderCount) {
		this.LargeOrderCount = LargeOrderCount;
	}

	public int getCancelCount() {
		return CancelCount;
	}

	public void setCancelCount(int CancelCount) {
		this.CancelCount = CancelCount;
	}

	public int getOrderCount() {
		return OrderCount;
	}

	public void setOrderCount(int OrderCount) {
		this.OrderCount = OrderCount;
	}
}
