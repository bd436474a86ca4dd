/*
 * Records one margin amount for a fund product within one product and exchange, keyed by these ID
 * strings plus the broker ID. The bean holds no positions, so the amount is kept as given and not
 * recomputed here.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Margin of a fund product in one product (ProductID).
 */
public class RedisFundProductGroupMrgn implements Serializable {
	private static final long serialVersionUID = 1L;

	private String BrokerID;
	private String FundProductID;
	private String ProductID;
	private String ExchangeID;
	/**
	 * Null until set, and no sign or scale is enforced.
	 */
	private BigDecimal Margin;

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

	public String getProductID() {
		return ProductID;
	}

	public void setProductID(String ProductID) {
		this.ProductID = ProductID;
	}

	public String getExchangeID() {
		return ExchangeID;
	}

	public void setExchangeID(String ExchangeID) {
		this.ExchangeID = ExchangeID;
	}

	public BigDecimal getMargin() {
		return Margin;
	}

	public void setMargin(BigDecimal Margin) {
		this.Margin = Margin;
	}
}
