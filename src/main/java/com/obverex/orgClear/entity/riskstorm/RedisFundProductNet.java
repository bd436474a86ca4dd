/*
 * Holds one fund product's net value figures for a trading day: the balance and other income, the
 * share count, the current, highest and previous net values, and an update time. All of them are
 * stored values; the setters do not recompute FundNetValue or MaxfundNetValue when an input
 * changes.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Net value of a fund product (riskstorm.cache.fundNetdata:&lt;B&gt;#&lt;FundProductID&gt;).
 * FundNetValue = (TotalBalance + OthersIncome) / ShareCount (scale 4); MaxfundNetValue is the day's highest.
 */
public class RedisFundProductNet implements Serializable {
	private static final long serialVersionUID = 1L;

	private String BrokerID;
	private String FundProductID;
	private String TradingDay;
	private BigDecimal TotalBalance;
	private BigDecimal OthersIncome;
	private BigDecimal ShareCount;
	/**
	 * If filled as the class comment describes, TotalBalance 1050000, OthersIncome 0 and
	 * ShareCount 1000000 give FundNetValue 1.0500 at scale 4; the bean itself accepts a zero
	 * ShareCount as is.
	 */
	private BigDecimal FundNetValue;
	/**
	 * Stored, not tracked: setting a higher FundNetValue does not raise this value, so the caller
	 * has to update both.
	 */
	private BigDecimal MaxfundNetValue;
	private BigDecimal PreFundNetValue;
	private String UpdateTime;

	public String getBrokerID() {
		return BrokerID;
	}

	public void setBrokerID(String BrokerID) {
		this.BrokerID = BrokerID;
	}

	public String getFundProductID() {
		return FundProductID;
	}

	public void setFundProductID(String FundProductID) {
		this.FundProductID = FundProductID;
	}

	public String getTradingDay() {
		return TradingDay;
	}

	public void setTradingDay(String TradingDay) {
		this.TradingDay = TradingDay;
	}

	public BigDecimal getTotalBalance() {
		return TotalBalance;
	}

	public void setTotalBalance(BigDecimal TotalBalance) {
		this.TotalBalance = TotalBalance;
	}

	public BigDecimal getOthersIncome() {
		return OthersIncome;
	}

	public void setOthersIncome(BigDecimal OthersIncome) {
		this.OthersIncome = OthersIncome;
	}

	public BigDecimal getShareCount() {
		return ShareCount;
	}

	public void setShareCount(BigDecimal ShareCount) {
		this.ShareCount = ShareCount;
	}

	public BigDecimal getFundNetValue() {
		return FundNetValue;
	}

	public void setFundNetValue(BigDecimal FundNetValue) {
		this.FundNetValue = FundNetValue;
	}

	public BigDecimal getMaxfundNetValue() {
		return MaxfundNetValue;
	}

	public void setMaxfundNetValue(BigDecimal MaxfundNetValue) {
		this.MaxfundNetValue = MaxfundNetValue;
	}

	public BigDecimal getPreFundNetValue() {
		return PreFundNetValue;
	}

	public void setPreFundNetValue(BigDecimal PreFundNetValue) {
		this.PreFundNetValue = PreFundNetValue;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String UpdateTime) {
		this.UpdateTime = UpdateTime;
	}
}
