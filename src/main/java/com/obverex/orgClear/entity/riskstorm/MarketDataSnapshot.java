/*
 * Holds one instrument's full market picture: identifiers, previous-day figures, the day's prices,
 * top-of-book quotes, volume, turnover, open interest and timing fields. Prices and interest use
 * BigDecimal and volumes use boxed Integer, so every field but Fustrus can be null, unlike
 * RealRiskMarketData, which keeps a subset of these values as double and int with zero defaults.
 * Accessors only copy references, and no field is derived from or checked against another.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Market data snapshot of one instrument, as cached in Redis
 * (riskstorm.cache.marketdata:&lt;ExchID&gt;#&lt;InstrumentID&gt;).
 */
public class MarketDataSnapshot implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Id is separate from ExchID and InstrumentID; the bean neither builds it from them nor checks
	 * that they agree.
	 */
	private String Id;
	private String ExchID;
	private String ProductID;
	private String ProductClass;
	private String InstrumentID;
	private String InstrumentName;
	/**
	 * Stored independently of ExchID and ProductID, so changing either of those does not change
	 * this value.
	 */
	private String ExchIdproduct;
	private String TradingDay;
	/**
	 * The Pre fields are set only by the caller; nothing here rolls them forward from the current
	 * prices when the day changes.
	 */
	private BigDecimal PreSettlementPrice;
	private BigDecimal PreClosePrice;
	private BigDecimal PreOpenInterest;
	private BigDecimal PreDelta;
	private BigDecimal OpenPrice;
	private BigDecimal HighestPrice;
	private BigDecimal LowestPrice;
	private BigDecimal ClosePrice;
	/**
	 * The limit prices are held as given; LastPrice, BidPrice1 and AskPrice1 are not bounded by
	 * them in this class.
	 */
	private BigDecimal UpperLimitPrice;
	private BigDecimal LowerLimitPrice;
	private BigDecimal CurrDelta;
	private BigDecimal LastPrice;
	/**
	 * Volume, BidVolume1, AskVolume1 and UpdateMillisec are boxed Integer, so reading them into an
	 * int without a null check throws NullPointerException while they are unset.
	 */
	private Integer Volume;
	private BigDecimal Turnover;
	private BigDecimal OpenInterest;
	/**
	 * Only the first level of the book is kept; deeper bid and ask levels have no fields.
	 */
	private BigDecimal BidPrice1;
	private Integer BidVolume1;
	private BigDecimal AskPrice1;
	private Integer AskVolume1;
	/**
	 * UpdateTime is text, UpdateMillisec is a separate count and ReceiveTime is another string;
	 * none of them is parsed or compared here, so malformed values are stored unchanged.
	 */
	private String UpdateTime;
	private Integer UpdateMillisec;
	/**
	 * Primitive boolean, so an unset snapshot reads as false, the same as an explicit false; its
	 * getter is isFustrus, which JavaBeans introspection maps to a property named fustrus.
	 */
	private boolean Fustrus; // true for futures, false for options
	/**
	 * The stamp is fixed-width with the largest unit first, so two such strings compare in time
	 * order with String.compareTo, provided both carry all 17 digits.
	 */
	private String ReceiveTime; // yyyyMMddHHmmssSSS

	public String getId() {
		return Id;
	}

	public void setId(String Id) {
		this.Id = Id;
	}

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

	public BigDecimal getPreSettlementPrice() {
		return PreSettlementPrice;
	}

	public void setPreSettlementPrice(BigDecimal PreSettlementPrice) {
		this.PreSettlementPrice = PreSettlementPrice;
	}

	public BigDecimal getPreClosePrice() {
		return PreClosePrice;
	}

	public void setPreClosePrice(BigDecimal PreClosePrice) {
		this.PreClosePrice = PreClosePrice;
	}

	public BigDecimal getPreOpenInterest() {
		return PreOpenInterest;
	}

	public void setPreOpenInterest(BigDecimal PreOpenInterest) {
		this.PreOpenInterest = PreOpenInterest;
	}

	public BigDecimal getPreDelta() {
		return PreDelta;
	}

	public void setPreDelta(BigDecimal PreDelta) {
		this.PreDelta = PreDelta;
	}

	public BigDecimal getOpenPrice() {
		return OpenPrice;
	}

	public void setOpenPrice(BigDecimal OpenPrice) {
		this.OpenPrice = OpenPrice;
	}

	public BigDecimal getHighestPrice() {
		return HighestPrice;
	}

	public void setHighestPrice(BigDecimal HighestPrice) {
		this.HighestPrice = HighestPrice;
	}

	public BigDecimal getLowestPrice() {
		return LowestPrice;
	}

	public void setLowestPrice(BigDecimal LowestPrice) {
		this.LowestPrice = LowestPrice;
	}

	public BigDecimal getClosePrice() {
		return ClosePrice;
	}

	public void setClosePrice(BigDecimal ClosePrice) {
		this.ClosePrice = ClosePrice;
	}

	public BigDecimal getUpperLimitPrice() {
		return UpperLimitPrice;
	}

	public void setUpperLimitPrice(BigDecimal UpperLimitPrice) {
		this.UpperLimitPrice = UpperLimitPrice;
	}

	public BigDecimal getLowerLimitPrice() {
		return LowerLimitPrice;
	}

	public void setLowerLimitPrice(BigDecimal LowerLimitPrice) {
		this.LowerLimitPrice = LowerLimitPrice;
	}

	public BigDecimal getCurrDelta() {
		return CurrDelta;
	}

	public void setCurrDelta(BigDecimal CurrDelta) {
		this.CurrDelta = CurrDelta;
	}

	public BigDecimal getLastPrice() {
		return LastPrice;
	}

	public void setLastPrice(BigDecimal LastPrice) {
		this.LastPrice = LastPrice;
	}

	public Integer getVolume() {
		return Volume;
	}

	public void setVolume(Integer Volume) {
		this.Volume = Volume;
	}

	public BigDecimal getTurnover() {
		return Turnover;
	}

	public void setTurnover(BigDecimal Turnover) {
		this.Turnover = Turnover;
	}

	public BigDecimal getOpenInterest() {
		return OpenInterest;
	}

	public void setOpenInterest(BigDecimal OpenInterest) {
		this.OpenInterest = OpenInterest;
	}

	public BigDecimal getBidPrice1() {
		return BidPrice1;
	}

	public void setBidPrice1(BigDecimal BidPrice1) {
		this.BidPrice1 = BidPrice1;
	}

	public Integer getBidVolume1() {
		return BidVolume1;
	}

	public void setBidVolume1(Integer BidVolume1) {
		this.BidVolume1 = BidVolume1;
	}

	public BigDecimal getAskPrice1() {
		return AskPrice1;
	}

	public void setAskPrice1(BigDecimal AskPrice1) {
		this.AskPrice1 = AskPrice1;
	}

	public Integer getAskVolume1() {
		return AskVolume1;
	}

	public void setAskVolume1(Integer AskVolume1) {
		this.AskVolume1 = AskVolume1;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String UpdateTime) {
		this.UpdateTime = UpdateTime;
	}

	public Integer getUpdateMillisec() {
		return UpdateMillisec;
	}

	public void setUpdateMillisec(Integer UpdateMillisec) {
		this.UpdateMillisec = UpdateMillisec;
	}

	public boolean isFustrus() {
		return Fustrus;
	}

	public void setFustrus(boolean Fustrus) {
		this.Fustrus = Fustrus;
	}

	public String getReceiveTime() {
		return ReceiveTime;
	}

	public void setReceiveTime(String ReceiveTime) {
		this.ReceiveTime = ReceiveTime;
	}
}
