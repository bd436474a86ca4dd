/*
 * Holds one position line: who holds it (broker, investor, account, fund product), which
 * instrument and side, the lot count, the cost and price inputs, and the margin, profit and
 * commission figures. Position and VolumeMultiple are primitive int and default to 0, while the
 * money fields are BigDecimal and default to null. Nothing is derived inside the bean; each figure
 * stays as it was last set.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Position of one investor in one instrument and direction
 * (riskstorm.cache.positiondata:&lt;B&gt;#&lt;InvestorID&gt;#&lt;ExchangeID&gt;#&lt;InstrumentID&gt;#&lt;Direction&gt;).
 */
public class RedisInvestorPosition implements Serializable {
	private static final long serialVersionUID = 1L;

	private String BrokerID;
	private String InvestorID;
	private String AccountID;
	private String FundProductID;
	private String ExchangeID;
	private String ProductID;
	private String InstrumentID;
	/**
	 * Held as a String, so the codes must be written as text; any other value is stored without
	 * complaint.
	 */
	private String Direction; // 0 long, 1 short
	private String HedgeFlag;
	/**
	 * Lot count as an int, so an unset position reads 0 rather than null.
	 */
	private int Position;
	/**
	 * For example, 3 lots opened at 4000 with VolumeMultiple 10 give 4000 × 3 × 10 = 120000; the
	 * bean does not recompute this when Position or VolumeMultiple is set.
	 */
	private BigDecimal OpenCost; // open price * volume * multiple still held
	private BigDecimal LastPrice;
	/**
	 * Copied onto each position rather than looked up, so it is a separate value from
	 * OperInstrument's VolumeMultiple and reads 0 when unset.
	 */
	private int VolumeMultiple;
	private BigDecimal UseMargin;
	/**
	 * PositionProfit, CloseProfit and Commission are stored per line; nothing here sums them into
	 * RedisAccountCapital.
	 */
	private BigDecimal PositionProfit;
	private BigDecimal CloseProfit;
	private BigDecimal Commission;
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

	public String getExchangeID() {
		return ExchangeID;
	}

	public void setExchangeID(String ExchangeID) {
		this.ExchangeID = ExchangeID;
	}

	public String getProductID() {
		return ProductID;
	}

	public void setProductID(String ProductID) {
		this.ProductID = ProductID;
	}

	public String getInstrumentID() {
		return InstrumentID;
	}

	public void setInstrumentID(String InstrumentID) {
		this.InstrumentID = InstrumentID;
	}

	public String getDirection() {
		return Direction;
	}

	public void setDirection(String Direction) {
		this.Direction = Direction;
	}

	public String getHedgeFlag() {
		return HedgeFlag;
	}

	public void setHedgeFlag(String HedgeFlag) {
		this.HedgeFlag = HedgeFlag;
	}

	public int getPosition() {
		return Position;
	}

	public void setPosition(int Position) {
		this.Position = Position;
	}

	public BigDecimal getOpenCost() {
		return OpenCost;
	}

	public void setOpenCost(BigDecimal OpenCost) {
		this.OpenCost = OpenCost;
	}

	public BigDecimal getLastPrice() {
		return LastPrice;
	}

	public void setLastPrice(BigDecimal LastPrice) {
		this.LastPrice = LastPrice;
	}

	public int getVolumeMultiple() {
		return VolumeMultiple;
	}

	public void setVolumeMultiple(int VolumeMultiple) {
		this.VolumeMultiple = VolumeMultiple;
	}

	public BigDecimal getUseMargin() {
		return UseMargin;
	}

	public void setUseMargin(BigDecimal UseMargin) {
		this.UseMargin = UseMargin;
	}

	public BigDecimal getPositionProfit() {
		return PositionProfit;
	}

	public void setPositionProfit(BigDecimal PositionProfit) {
		this.PositionProfit = PositionProfit;
	}

	public BigDecimal getCloseProfit() {
		return CloseProfit;
	}

	public void setCloseProfit(BigDecimal CloseProfit) {
		this.CloseProfit = CloseProfit;
	}

	public BigDecimal getCommission() {
		return Commission;
	}

	public void setCommission(BigDecimal Commission) {
		this.Commission = Commission;
	}

	public String getTradingDay() {
		return TradingDay;
	}

	public void setTradingDay(String TradingDay) {
		this.TradingDay = TradingDay;
	}
}
