/*
 * Holds a per-instrument market record that uses primitive double and int for every number and
 * boolean for Fustrus, so unset values read as 0 or false instead of null. It covers identifiers,
 * trading day, previous-day figures, open and last price, volume, turnover, open interest and
 * top-of-book quotes, but unlike MarketDataSnapshot it has no high, low, close, limit or time
 * fields.
 */
package com.obverex.orgClear.entity.riskstorm.real;

import java.io.Serializable;

/**
 * Market data of one instrument in the pre-trade memory table MemDataStruct.marketdataTable.
 */
public class RealRiskMarketData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String ExchID;
	private String ProductID;
	private String ProductClass;
	private String InstrumentID;
	private String InstrumentName;
	/**
	 * Stored on its own and not built from ExchID and ProductID here.
	 */
	private String ExchIdproduct;
	/**
	 * Kept as a String, so its format is not checked.
	 */
	private String TradingDay;
	/**
	 * The doubles are binary floating point, where 0.1 + 0.2 yields 0.30000000000000004, so
	 * copying from BigDecimal with doubleValue() can lose digits and sums may differ from the
	 * exact decimal result.
	 */
	private double PreSettlementPrice;
	private double PreClosePrice;
	private double PreOpenInterest;
	private double PreDelta;
	private double OpenPrice;
	/**
	 * A LastPrice of 0 cannot be told apart from a missing price, since a primitive field has no
	 * null state.
	 */
	private double LastPrice;
	/**
	 * An int caps Volume at 2147483647, and adding past that wraps to a negative number without an
	 * exception.
	 */
	private int Volume;
	private double Turnover;
	private double OpenInterest;
	private double BidPrice1;
	private int BidVolume1;
	private double AskPrice1;
	private int AskVolume1;
	/**
	 * Defaults to false, so an entry whose flag was never set looks the same as one marked false.
	 */
	private boolean Fustrus;

	public String getExchID() {
		return ExchID;
	}

	public void setExchID(String ExchID) {
		this.ExchID = ExchID;
	}

	public String getProductID() {
		return ProductID;
	}

	public void setProductID(String ProductID) {
		this.ProductID = ProductID;
	}

	public String getProductClass() {
		return ProductClass;
	}

	public void setProductClass(String ProductClass) {
		this.ProductClass = ProductClass;
	}

	public String getInstrumentID() {
		return InstrumentID;
	}

	public void setInstrumentID(String InstrumentID) {
		this.InstrumentID = InstrumentID;
	}

	public String getInstrumentName() {
		return InstrumentName;
	}

	public void setInstrumentName(String InstrumentName) {
		this.InstrumentName = InstrumentName;
	}

	public String getExchIdproduct() {
		return ExchIdproduct;
	}

	public void setExchIdproduct(String ExchIdproduct) {
		this.ExchIdproduct = ExchIdproduct;
	}

	public String getTradingDay() {
		return TradingDay;
	}

	public void setTradingDay(String TradingDay) {
		this.TradingDay = TradingDay;
	}

	public double getPreSettlementPrice() {
		return PreSettlementPrice;
	}

	public void setPreSettlementPrice(double PreSettlementPrice) {
		this.PreSettlementPrice = PreSettlementPrice;
	}

	public double getPreClosePrice() {
		return PreClosePrice;
	}

	public void setPreClosePrice(double PreClosePrice) {
		this.PreClosePrice = PreClosePrice;
	}

	public double getPreOpenInterest() {
		return PreOpenInterest;
	}

	public void setPreOpenInterest(double PreOpenInterest) {
		this.PreOpenInterest = PreOpenInterest;
	}

	public double getPreDelta() {
		return PreDelta;
	}

	public void setPreDelta(double PreDelta) {
		this.PreDelta = PreDelta;
	}

	public double getOpenPrice() {
		return OpenPrice;
	}

	public void setOpenPrice(double OpenPrice) {
		this.OpenPrice = OpenPrice;
	}

	public double getLastPrice() {
		return LastPrice;
	}

	public void setLastPrice(double LastPrice) {
		this.LastPrice = LastPrice;
	}

	public int getVolume() {
		return Volume;
	}

	public void setVolume(int Volume) {
		this.Volume = Volume;
	}

	public double getTurnover() {
		return Turnover;
	}

	public void setTurnover(double Turnover) {
		this.Turnover = Turnover;
	}

	public double getOpenInterest() {
		return OpenInterest;
	}

	public void setOpenInterest(double OpenInterest) {
		this.OpenInterest = OpenInterest;
	}

	public double getBidPrice1() {
		return BidPrice1;
	}

	public void setBidPrice1(double BidPrice1) {
		this.BidPrice1 = BidPrice1;
	}

	public int getBidVolume1() {
		return BidVolume1;
	}

	public void setBidVolume1(int BidVolume1) {
		this.BidVolume1 = BidVolume1;
	}

	public double getAskPrice1() {
		return AskPrice1;
	}

	public void setAskPrice1(double AskPrice1) {
		this.AskPrice1 = AskPrice1;
	}

	public int getAskVolume1() {
		return AskVolume1;
	}

	public void setAskVolume1(int AskVolume1) {
		this.AskVolume1 = AskVolume1;
	}

	public boolean isFustrus() {
		return Fustrus;
	}

	public void setFustrus(boolean Fustrus) {
		this.Fustrus = Fustrus;
	}
}
