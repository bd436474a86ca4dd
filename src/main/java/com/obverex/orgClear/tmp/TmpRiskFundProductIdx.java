package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Risk-index parameter row of a fund product (table t_risk_fund_product_idx),
 * with the computed value and the level reached.
 */
public class TmpRiskFundProductIdx implements Serializable {
	private static final long serialVersionUID = 1L;

	private String IdxID; // row id; the tuple field tplId
	private String BrokerID;
	private String FundProductID;
	private String IdxType; // index family 1..16
	private String IdxName;
	private String ProductScope; // comma list of ProductIDs, blank = all
	private String ExchangeID;
	private String InstrumentID; // for 8/9, blank = every instrument
	private BigDecimal WarnValue;
	private BigDecimal LimitValue;
	private String ActionType; // right type for a limit, 1 = no opening
	private String UpdateTime;
	private BigDecimal CurrValue;
	private int RiskLevel; // 0 none, 1 warning, 2 limit
	private int LargeVolume; // large-order rows (IdxType A3): the order volume from which an order is large

	public String getIdxID() {
		return IdxID;
	}

	public void setIdxID(String IdxID) {
		this.IdxID = IdxID;
	}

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

	public String getIdxType() {
		return IdxType;
	}

	public void setIdxType(String IdxType) {
		this.IdxType = IdxType;
	}

	public String getIdxName() {
		return IdxName;
	}

	public void setIdxName(String IdxName) {
		this.IdxName = IdxName;
	}

	public String getProductScope() {
		return ProductScope;
	}

	public void setProductScope(String ProductScope) {
		this.ProductScope = ProductScope;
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

	public BigDecimal getWarnValue() {
		return WarnValue;
	}

	public void setWarnValue(BigDecimal WarnValue) {
		this.WarnValue = WarnValue;
	}

	public BigDecimal getLimitValue() {
		return LimitValue;
	}

	public void setLimitValue(BigDecimal LimitValue) {
		this.LimitValue = LimitValue;
	}

	public String getActionType() {
		return ActionType;
	}

	public void setActionType(String ActionType) {
		this.ActionType = ActionType;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String UpdateTime) {
		this.UpdateTime = UpdateTime;
	}

	public BigDecimal getCurrValue() {
		return CurrValue;
	}

	public void setCurrValue(BigDecimal CurrValue) {
		this.CurrValue = CurrValue;
	}

	public int getRiskLevel() {
		return RiskLevel;
	}

	public void setRiskLevel(int RiskLevel) {
		this.RiskLevel = RiskLevel;
	}

	public int getLargeVolume() {
		return LargeVolume;
	}

	public void setLargeVolume(int LargeVolume) {
		this.LargeVolume = LargeVolume;
	}
}
