/*
 * Holds one capital account row as a mutable bean whose accessors only read and write fields, with
 * no validation and no derived values. It links to FundProduct and InstClient only through
 * matching FundProductID and InstClientID strings, and PreBalance stays null until a caller sets
 * it.
 */
package com.obverex.orgClear.entity.account;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Capital account of a fund product. The counter's InvestorID is InnerAccountID.
 * Table t_capital_account.
 */
public class CapitalAccount implements Serializable {
	/**
	 * Kept fixed so that serialized copies still load after fields are added, with the new fields
	 * coming back as null.
	 */
	private static final long serialVersionUID = 1L;

	private String InstClientID;
	private String InnerAccountID;
	private String AccountID;
	private String FundProductID;
	private BigDecimal PreBalance;

	public String getInstClientID() {
		return InstClientID;
	}

	public void setInstClientID(String InstClientID) {
		this.InstClientID = InstClientID;
	}

	public String getInnerAccountID() {
		return InnerAccountID;
	}

	public void setInnerAccountID(String InnerAccountID) {
		this.InnerAccountID = InnerAccountID;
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
}
