/*
 * Carries one fund product's identity, name and two BigDecimal figures, ShareCount and
 * PreNetValue, as a plain getter and setter bean. It is tied to CapitalAccount rows and to its
 * InstClient only through matching ID strings.
 */
package com.obverex.orgClear.entity.account;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Fund product with its share count. Table t_fund_product.
 */
public class FundProduct implements Serializable {
	private static final long serialVersionUID = 1L;

	private String InstClientID;
	private String FundProductID;
	private String FundProductName;
	/**
	 * Nothing here checks this value, so a zero or null share count reaches every reader
	 * unchanged.
	 */
	private BigDecimal ShareCount;
	private BigDecimal PreNetValue;

	public String getInstClientID() {
		return InstClientID;
	}

	public void setInstClientID(String InstClientID) {
		this.InstClientID = InstClientID;
	}

	public String getFundProductID() {
		return FundProductID;
	}

	public void setFundProductID(String FundProductID) {
		this.FundProductID = FundProductID;
	}

	public String getFundProductName() {
		return FundProductName;
	}

	public void setFundProductName(String FundProductName) {
		this.FundProductName = FundProductName;
	}

	public BigDecimal getShareCount() {
		return ShareCount;
	}

	public void setShareCount(BigDecimal ShareCount) {
		this.ShareCount = ShareCount;
	}

	public BigDecimal getPreNetValue() {
		return PreNetValue;
	}

	public void setPreNetValue(BigDecimal PreNetValue) {
		this.PreNetValue = PreNetValue;
	}
}
