/*
 * Moves a trade return across an Ice stream: thirteen strings, a double price, an int volume, two
 * strings, a double amount and an int RecNum, in one order shared by __write and __read. Static
 * __write sends null as the default instance, and static __read fills a given target or a new one.
 * The seq field exists only in Java and is never put on the wire.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Slice struct icetrader::CIceTradeField (Ice 3.6 Java mapping, written by hand).
 * Trade return pushed by the trading counter.
 * <p>{@code seq} is a local field only: it is not part of the Slice struct and is not marshalled.
 */
public class CIceTradeField implements java.lang.Cloneable, java.io.Serializable
{
    public String TradingDay;

    public String BrokerID;

    public String InvestorID;

    public String UserID;

    public String UserOrderLocalID;

    public String UserCustom;

    public String ExchangeID;

    public String TradeID;

    public String OrderSysID;

    public String InstrumentID;

    public String Direction;

    public String OffsetFlag;

    public String HedgeFlag;

    /**
     * The numeric fields are not set in the constructor, so a default or null-written trade
     * carries a 0.0 price, 0 volume, 0.0 amount and 0 RecNum.
     */
    public double TradePrice;

    public int TradeVolume;

    public String TradeTime;

    public String ClearingPartID;

    public double TradeAmnt;

    public int RecNum;

    /** Sequence number of the return, set by the receiver; not marshalled. */
    public int seq;

    public CIceTradeField()
    {
        TradingDay = "";
        BrokerID = "";
        InvestorID = "";
        UserID = "";
        UserOrderLocalID = "";
        UserCustom = "";
        ExchangeID = "";
        TradeID = "";
        OrderSysID = "";
        InstrumentID = "";
        Direction = "";
        OffsetFlag = "";
        HedgeFlag = "";
        TradeTime = "";
        ClearingPartID = "";
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeString(TradingDay);
        __os.writeString(BrokerID);
        __os.writeString(InvestorID);
        __os.writeString(UserID);
        __os.writeString(UserOrderLocalID);
        __os.writeString(UserCustom);
        __os.writeString(ExchangeID);
        __os.writeString(TradeID);
        __os.writeString(OrderSysID);
        __os.writeString(InstrumentID);
        __os.writeString(Direction);
        __os.writeString(OffsetFlag);
        __os.writeString(HedgeFlag);
        // Here the types switch from strings to a double and an int. __read must call readDouble
        // and readInt at the same positions, or the remaining fields decode from the wrong bytes.
        __os.writeDouble(TradePrice);
        __os.writeInt(TradeVolume);
        __os.writeString(TradeTime);
        __os.writeString(ClearingPartID);
        __os.writeDouble(TradeAmnt);
        __os.writeInt(RecNum);
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        TradingDay = __is.readString();
        BrokerID = __is.readString();
        InvestorID = __is.readString();
        UserID = __is.readString();
        UserOrderLocalID = __is.readString();
        UserCustom = __is.readString();
        ExchangeID = __is.readString();
        TradeID = __is.readString();
        OrderSysID = __is.readString();
        InstrumentID = __is.readString();
        Direction = __is.readString();
        OffsetFlag = __is.readString();
        HedgeFlag = __is.readString();
        TradePrice = __is.readDouble();
        TradeVolume = __is.readInt();
        TradeTime = __is.readString();
        ClearingPartID = __is.readString();
        TradeAmnt = __is.readDouble();
        // RecNum is the last value read. seq is not touched, so reading into a reused instance
        // keeps its old seq value.
        RecNum = __is.readInt();
    }

    static public void
    __write(IceInternal.BasicStream __os, CIceTradeField __v)
    {
        if(__v == null)
        {
            __nullMarshalValue.__write(__os);
        }
        else
        {
            __v.__write(__os);
        }
    }

    static public CIceTradeField
    __read(IceInternal.BasicStream __is, CIceTradeField __v)
    {
        if(__v == null)
        {
             // An instance is allocated only for a null target; a fresh instance starts with seq
             // 0.
             __v = new CIceTradeField();
        }
        __v.__read(__is);
        return __v;
    }

    /**
     * This instance is shared by every null write; its seq value does not matter there because seq
     * is not marshalled.
     */
    private static final CIceTradeField __nullMarshalValue = new CIceTradeField();

    public static final long serialVersionUID = 1L;
}
