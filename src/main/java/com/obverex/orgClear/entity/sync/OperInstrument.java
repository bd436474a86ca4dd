/*
 * Holds one instrument's reference data: exchange, product and class codes, name, contract
 * multiple, long and short margin ratios, opening and closing fee rates and per-lot fees, and the
 * option fields for underlying, strike and type. Each field has a plain accessor pair with no
 * checks, so the option fields stay null on rows that never set them.
 */
package com.obverex.orgClear.entity.sync;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Instrument reference data. Table t_instrument.
 */
public class OperInstrument implements Serializable {
	private static final long serialVersionUID = 1L;

	private String ExchID;
	private String InstrumentID;
	private String ProductID;
	private String ProductClass; // 1 futures, 2 options
	private String InstrumentName;
	/**
	 * An int, so an unset multiple reads 0, and any amount multiplied by it becomes 0.
	 */
	private int VolumeMultiple;
	/**
	 * Long and short ratios are separate fields so each side can carry its own value; both are
	 * null until set.
	 */
	private BigDecimal LongMarginRatio;
	private BigDecimal ShortMarginRatio;
	/**
	 * Nothing here chooses between the rate fields and the per-lot amounts, so both can be set at
	 * once; read as their notes say, a rate of 0.0001 on 80000 of turnover is 8, while an amount
	 * of 3 on 2 lots is 6.
	 */
	private BigDecimal OpenFeeRate; // by money
	private BigDecimal CloseFeeRate; // by money
	private BigDecimal OpenFeeAmt; // per lot
	private BigDecimal CloseFeeAmt; // per lot
	/**
	 * A plain instrument ID string, not a reference; the underlying row is neither loaded nor
	 * checked here.
	 */
	private String UnderlyingInstrID;
	/**
	 * Null on rows that never set it, so reading it without a null check fails on such rows.
	 */
	private BigDecimal StrikePrice;
	private String OptionsType; // 1 call, 2 put

	public String getExchID() {
		return ExchID;
	}

	public void setExchID(String ExchID) {
		this.ExchID = ExchID;
	}

	public String getInstrumentID() {
		return InstrumentID;
	}

	public void setInstrumentID(String InstrumentID) {
		this.InstrumentID = InstrumentID;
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

	public String getInstrumentName() {
		return InstrumentName;
	}

	public void setInstrumentName(String InstrumentName) {
		this.InstrumentName = InstrumentName;
	}

	public int getVolumeMultiple() {
		return VolumeMultiple;
	}

	public void setVolumeMultiple(int VolumeMultiple) {
		this.VolumeMultiple = VolumeMultiple;
	}

	public BigDecimal getLongMarginRatio() {
		return LongMarginRatio;
	}

	public void setLongMarginRatio(BigDecimal LongMarginRatio) {
		this.LongMarginRatio = LongMarginRatio;
	}

	public BigDecimal getShortMarginRatio() {
		return ShortMarginRatio;
	}

	public void setShortMarginRatio(BigDecimal ShortMarginRatio) {
		this.ShortMarginRatio = ShortMarginRatio;
	}

	public BigDecimal getOpenFeeRate() {
		return OpenFeeRate;
	}

	public void setOpenFeeRate(BigDecimal OpenFeeRate) {
		this.OpenFeeRate = OpenFeeRate;
	}

	public BigDecimal getCloseFeeRate() {
		return CloseFeeRate;
	}

	public void setCloseFeeRate(BigDecimal CloseFeeRate) {
		this.CloseFeeRate = CloseFeeRate;
	}

	public BigDecimal getOpenFeeAmt() {
		return OpenFeeAmt;
	}

	public void setOpenFeeAmt(BigDecimal OpenFeeAmt) {
		this.OpenFeeAmt = OpenFeeAmt;
	}

	public BigDecimal getCloseFeeAmt() {
		return CloseFeeAmt;
	}

	public void setCloseFeeAmt(BigDecimal CloseFeeAmt) {
		this.CloseFeeAmt = CloseFeeAmt;
	}

	public String getUnderlyingInstrID() {
		return UnderlyingInstrID;
	}

	public void setUnderlyingInstrID(String UnderlyingInstrID) {
		this.UnderlyingInstrID = UnderlyingInstrID;
	}

	public BigDecimal getStrikePrice() {
		return StrikePrice;
	}

	public void setStrikePrice(BigDecimal StrikePrice) {
		this.StrikePrice = StrikePrice;
	}

	public String getOptionsType() {
		return OptionsType;
	}

	public void setOptionsType(String OptionsType) {
		this.OptionsType = OptionsType;
	}
}
