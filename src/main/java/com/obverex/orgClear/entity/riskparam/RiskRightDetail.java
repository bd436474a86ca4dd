/*
 * Describes one right record addressed by broker, investor, account, fund product, exchange and
 * instrument, with its type, an index ID, trading day, update time and remark. Every field is a
 * String with a plain accessor pair, so codes, days and times are kept as text and no format or
 * allowed value is enforced here.
 */
package com.obverex.orgClear.entity.riskparam;

import java.io.Serializable;

/**
 * A right the risk side hands to the trading side, e.g. RightType "1" = no opening.
 */
public class RiskRightDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	private String BrokerID;
	private String InvestorID;
	private String AccountID;
	private String FundProductID;
	private String ExchangeID;
	private String InstrumentID;
	/**
	 * Stored as a free string that nothing restricts to known codes, so an unknown or null type is
	 * kept as is.
	 */
	private String RightType;
	private String IdxID;
	/**
	 * TradingDay and UpdateTime are never parsed, so their layout is whatever the writer supplied.
	 */
	private String TradingDay;
	private String UpdateTime;
	private String Remark;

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

	public String getAccountID() {
		return AccountID;
	}

	public void setAccountID(String AccountID) {
		this.AccountID = AccountID;
	}

	public String getFundProductID() {
		return FundProductID;
	}

	public void setFundProductID(String FundProductID) {
		this.FundProductID = FundProductID;
	}

	public String getExchangeID() {
		return ExchangeID;
	}

	public void setExchangeID(String ExchangeID) {
		this.ExchangeID = ExchangeID;
	}

	public String getInstrumentID() {
		return InstrumentID;
	}

	public void setInstrumentID(String InstrumentID) {
		this.InstrumentID = InstrumentID;
	}

	public String getRightType() {
		return RightType;
	}

	public void setRightType(String RightType) {
		this.RightType = RightType;
	}

	public String getIdxID() {
		return IdxID;
	}

	public void setIdxID(String IdxID) {
		this.IdxID = IdxID;
	}

	public String getTradingDay() {
		return TradingDay;
	}

	public void setTradingDay(String TradingDay) {
		this.TradingDay = TradingDay;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String UpdateTime) {
		this.UpdateTime = UpdateTime;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String Remark) {
		this.Remark = Remark;
	}
}
