/*
 * Carries one order query between the trading front and the pre-trade risk server. The instance
 * __write and __read methods move the fields through an Ice stream in a fixed order. The static
 * pair wraps them for callers such as the proxy helper, sending defaults for null and filling a
 * new or reused instance. The stream carries no field names, so both sides must keep the same
 * sequence.
 */
package com.obverex.orgClear.iceApi.iceprerisk;

/**
 * Slice struct ::iceprerisk::CIceInputOrderField: an order the trading front asks the pre-trade risk
 * check about. preSequenceNo is set by the risk server and travels in JSON only; it is not marshalled.
 */
public class CIceInputOrderField implements java.io.Serializable {
	public String BrokerID;
	public String InvestorID;
	public String UserID;
	public String UserOrderLocalID;
	public String ExchangeID;
	public String InstrumentID;
	public String OrderPriceType;
	public String Direction;
	public String OffsetFlag;
	public String HedgeFlag;
	public double LimitPrice;
	public int Volume;
	public int FrontID;
	public int SessionID;
	public int RequestID;
	public String TradingDay;
	public String InsertTime;
	/**
	 * Neither __write nor __read touches this field, so it reads 0 after an Ice read and is not
	 * sent over Ice.
	 */
	public int preSequenceNo;

	/**
	 * Strings start empty rather than null, so a new instance and __nullMarshalValue marshal
	 * without null strings; numbers keep their 0 defaults.
	 */
	public CIceInputOrderField() {
		BrokerID = "";
		InvestorID = "";
		UserID = "";
		UserOrderLocalID = "";
		ExchangeID = "";
		InstrumentID = "";
		OrderPriceType = "";
		Direction = "";
		OffsetFlag = "";
		HedgeFlag = "";
		TradingDay = "";
		InsertTime = "";
	}

	/**
	 * The write order is ten strings, one double, four ints, then two strings; any reorder must be
	 * matched in __read.
	 */
	public void __write(IceInternal.BasicStream __os) {
		__os.writeString(BrokerID);
		__os.writeString(InvestorID);
		__os.writeString(UserID);
		__os.writeString(UserOrderLocalID);
		__os.writeString(ExchangeID);
		__os.writeString(InstrumentID);
		__os.writeString(OrderPriceType);
		__os.writeString(Direction);
		__os.writeString(OffsetFlag);
		__os.writeString(HedgeFlag);
		__os.writeDouble(LimitPrice);
		__os.writeInt(Volume);
		__os.writeInt(FrontID);
		__os.writeInt(SessionID);
		__os.writeInt(RequestID);
		__os.writeString(TradingDay);
		__os.writeString(InsertTime);
	}

	/**
	 * Reads back in exactly the order __write writes; one field out of place would shift every
	 * later value.
	 */
	public void __read(IceInternal.BasicStream __is) {
		BrokerID = __is.readString();
		InvestorID = __is.readString();
		UserID = __is.readString();
		UserOrderLocalID = __is.readString();
		ExchangeID = __is.readString();
		InstrumentID = __is.readString();
		OrderPriceType = __is.readString();
		Direction = __is.readString();
		OffsetFlag = __is.readString();
		HedgeFlag = __is.readString();
		LimitPrice = __is.readDouble();
		Volume = __is.readInt();
		FrontID = __is.readInt();
		SessionID = __is.readInt();
		RequestID = __is.readInt();
		TradingDay = __is.readString();
		InsertTime = __is.readString();
	}

	/** A null struct is marshalled as a default-valued one, as Ice does. */
	public static void __write(IceInternal.BasicStream __os, CIceInputOrderField __v) {
		if (__v == null) {
			__nullMarshalValue.__write(__os);
		} else {
			__v.__write(__os);
		}
	}

	/**
	 * Reuses the given instance when it is not null, otherwise creates one; either way every
	 * marshalled field is overwritten.
	 */
	public static CIceInputOrderField __read(IceInternal.BasicStream __is, CIceInputOrderField __v) {
		if (__v == null) {
			__v = new CIceInputOrderField();
		}
		__v.__read(__is);
		return __v;
	}

	/**
	 * Shared instance written in place of null, so any change to it would alter what every null
	 * write sends.
	 */
	private static final CIceInputOrderField __nullMarshalValue = new CIceInputOrderField();

	public static final long serialVersionUID = 1L;
}
