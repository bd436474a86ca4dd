/*
 * Holds one account's capital state: identifiers, the opening balance, the day's money flows,
 * profit, commission and margin figures, and the stored results Balance, Available and RiskDegree.
 * Each setter writes a single field, so changing an input such as Deposit leaves the three results
 * as they were until a caller writes them again.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Capital of one account (riskstorm.cache.accountCapitaldata:&lt;B&gt;#&lt;InvestorID&gt;#&lt;AccountID&gt;).
 * Balance = PreBalance + Deposit - Withdraw + CloseProfit + PositionProfit - Commission;
 * Available = Balance - CurrMargin - FrozenMargin - FrozenCommission; RiskDegree = CurrMargin / Balance.
 */
public class RedisAccountCapital implements Serializable {
	private static final long serialVersionUID = 1L;

	private String BrokerID;
	private String InvestorID;
	private String AccountID;
	private String FundProductID;
	/**
	 * All money fields are BigDecimal and start as null, so combining them with add() while one is
	 * unset throws NullPointerException; every input must be set before the figures are combined.
	 */
	private BigDecimal PreBalance;
	private BigDecimal Deposit;
	private BigDecimal Withdraw;
	private BigDecimal CloseProfit;
	private BigDecimal PositionProfit;
	private BigDecimal Commission;
	private BigDecimal CurrMargin;
	private BigDecimal FrozenMargin;
	private BigDecimal FrozenCommission;
	/**
	 * If the values follow the class comment, then PreBalance 100000, Deposit and Withdraw 0,
	 * CloseProfit 2000, PositionProfit -500 and Commission 100 give Balance 101400; with
	 * CurrMargin 30000 and both frozen amounts 0, Available is 71400 and RiskDegree is about
	 * 0.2959.
	 */
	private BigDecimal Balance;
	private BigDecimal Available;
	/**
	 * Stored as given; nothing here divides, so what a zero Balance means for this field is left
	 * to whoever fills it.
	 */
	private BigDecimal RiskDegree;
	/**
	 * Plain text, not checked against the trading day of any other bean.
	 */
	private String TradingDay;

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

	public BigDecimal getPreBalance() {
		return PreBalance;
	}

	public void setPreBalance(BigDecimal PreBalance) {
		this.PreBalance = PreBalance;
	}

	public BigDecimal getDeposit() {
		return Deposit;
	}

	public void setDeposit(BigDecimal Deposit) {
		this.Deposit = Deposit;
	}

	public BigDecimal getWithdraw() {
		return Withdraw;
	}

	public void setWithdraw(BigDecimal Withdraw) {
		this.Withdraw = Withdraw;
	}

	public BigDecimal getCloseProfit() {
		return CloseProfit;
	}

	public void setCloseProfit(BigDecimal CloseProfit) {
		this.CloseProfit = CloseProfit;
	}

	public BigDecimal getPositionProfit() {
		return PositionProfit;
	}

	public void setPositionProfit(BigDecimal PositionProfit) {
		this.PositionProfit = PositionProfit;
	}

	public BigDecimal getCommission() {
		return Commission;
	}

	public void setCommission(BigDecimal Commission) {
		this.Commission = Commission;
	}

	public BigDecimal getCurrMargin() {
		return CurrMargin;
	}

	public void setCurrMargin(BigDecimal CurrMargin) {
		this.CurrMargin = CurrMargin;
	}

	public BigDecimal getFrozenMargin() {
		return FrozenMargin;
	}

	public void setFrozenMargin(BigDecimal FrozenMargin) {
		this.FrozenMargin = FrozenMargin;
	}

	public BigDecimal getFrozenCommission() {
		return FrozenCommission;
	}

	public void setFrozenCommission(BigDecimal FrozenCommission) {
		this.FrozenCommission = FrozenCommission;
	}

	public BigDecimal getBalance() {
		return Balance;
	}

	public void setBalance(BigDecimal Balance) {
		this.Balance = Balance;
	}

	public BigDecimal getAvailable() {
		return Available;
	}

	public void setAvailable(BigDecimal Available) {
		this.Available = Available;
	}

	public BigDecimal getRiskDegree() {
		return RiskDegree;
	}

	public void setRiskDegree(BigDecimal RiskDegree) {
		this.RiskDegree = RiskDegree;
	}

	public String getTradingDay() {
		return TradingDay;
	}

	public void setTradingDay(String TradingDay) {
		this.TradingDay = TradingDay;
	}
}
