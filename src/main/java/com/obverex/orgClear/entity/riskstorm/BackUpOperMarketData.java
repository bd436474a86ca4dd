/*
 * Keeps a reduced market data row made of a product ID, an instrument ID and a traded volume.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;

/**
 * Backed-up market data row of one instrument.
 */
public class BackUpOperMarketData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String ProductID;
	private String InstrumentID;
	/**
	 * Boxed Integer, so a missing volume stays null rather than 0, and unboxing it into an int
	 * throws NullPointerException.
	 */
	private Integer Volume;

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

	public Integer getVolume() {
		return Volume;
	}

	public void setVolume(Integer Volume) {
		this.Volume = Volume;
	}
}
