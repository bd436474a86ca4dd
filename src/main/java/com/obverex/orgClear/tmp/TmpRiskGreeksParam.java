/*
 * Serializable holder for one option instrument's model inputs, identified by ExchangeID plus
 * InstrumentID; the setters store the given references without checks, so each BigDecimal field
 * stays null until set.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Option-model inputs of one option instrument (table t_risk_greeks_param): yearly volatility,
 * risk-free rate and days to expiry.
 */
public class TmpRiskGreeksParam implements Serializable {
	private static final long serialVersionUID = 1L;

	private String ExchangeID;
	private String InstrumentID;
	/**
	 * Held as BigDecimal, like the rate, so the value keeps its exact decimal digits.
	 */
	private BigDecimal Volatility;
	private BigDecimal RiskFreeRate;
	/**
	 * A primitive int, so a row that never sets it reads as 0 rather than null.
	 */
	private int ExpireDays;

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

	public BigDecimal getVolatility() {
		return Volatility;
	}

	public void setVolatility(BigDecimal Volatility) {
		this.Volatility = Volatility;
	}

	public BigDecimal getRiskFreeRate() {
		return RiskFreeRate;
	}

	public void setRiskFreeRate(BigDecimal RiskFreeRate) {
		this.RiskFreeRate = RiskFreeRate;
	}

	public int getExpireDays() {
		return ExpireDays;
	}

	public void setExpireDays(int ExpireDays) {
		this.ExpireDays = ExpireDays;
	}
}
