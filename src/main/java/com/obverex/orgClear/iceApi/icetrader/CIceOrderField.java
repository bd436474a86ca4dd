/*
 * Holds an order return of thirty-eight members (26 strings, 10 ints and 2 doubles) and marshals
 * them in declaration order. The instance __write and __read list the members in the same
 * sequence, which is the wire layout both peers must share. The numeric members are interleaved
 * with the strings, so where each value sits is set by that sequence, not by grouping members by
 * type. The static helpers turn a null value into a default instance on write and allocate or
 * refill an instance on read.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Slice struct icetrader::CIceOrderField (Ice 3.6 Java mapping, written by hand).
 * Order return pushed by the trading counter.
 */
public class CIceOrderField implements java.lang.Cloneable, java.io.Serializable
{
    public String BrokerID;

    public String InvestorID;

    public String UserID;

    public String UserOrderLocalID;

    public String UserCustom;

    public String ExchangeID;

    public String OrderSysID;

    public String InstrumentID;

    public String OrderPriceType;

    public String Direction;

    public String OffsetFlag;

    public String HedgeFlag;

    public double LimitPrice;

    public int Volume;

    public String TimeCondition;

    public String GTDDate;

    public String VolumeCondition;

    public int MinVolume;

    public double StopPrice;

    public String ForceCloseReason;

    public int IsAutoSuspend;

    public String BusinessUnit;

    public String BranchID;

    public int RecNum;

    public String BusinessType;

    public String TradingDay;

    public String InsertTime;

    public String OrderSource;

    public String OrderStatus;

    public String CancelTime;

    public String CancelUserID;

    public int VolumeTraded;

    public int VolumeRemain;

    public int VolumeCancled;

    public int ErrorID;

    public String ErrorMsg;

    public int VolumeIncCancled;

    public int VolumeIncTraded;

    /**
     * Only the 26 strings are set here; the ints and doubles, including ErrorID and the volume
     * counters, keep Java's default of zero.
     */
    public CIceOrderField()
    {
        BrokerID = "";
        InvestorID = "";
        UserID = "";
        UserOrderLocalID = "";
        UserCustom = "";
        ExchangeID = "";
        OrderSysID = "";
        InstrumentID = "";
        OrderPriceType = "";
        Direction = "";
        OffsetFlag = "";
        HedgeFlag = "";
        TimeCondition = "";
        GTDDate = "";
        VolumeCondition = "";
        ForceCloseReason = "";
        BusinessUnit = "";
        BranchID = "";
        BusinessType = "";
        TradingDay = "";
        InsertTime = "";
        OrderSource = "";
        OrderStatus = "";
        CancelTime = "";
        CancelUserID = "";
        ErrorMsg = "";
    }

    /**
     * The fixed-size members take 56 bytes: 10 ints at 4 bytes plus 2 doubles at 8. Each string
     * adds its size prefix and UTF-8 bytes, so a UserCustom of "ABC" adds one size byte and three
     * data bytes.
     */
    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeString(BrokerID);
        __os.writeString(InvestorID);
        __os.writeString(UserID);
        __os.writeString(UserOrderLocalID);
        __os.writeString(UserCustom);
        __os.writeString(ExchangeID);
        __os.writeString(OrderSysID);
        __os.writeString(InstrumentID);
        __os.writeString(OrderPriceType);
        __os.writeString(Direction);
        __os.writeString(OffsetFlag);
        __os.writeString(HedgeFlag);
        // LimitPrice and Volume follow HedgeFlag directly, so a reader that expects another string
        // here would take the double's bytes as a string size.
        __os.writeDouble(LimitPrice);
        __os.writeInt(Volume);
        __os.writeString(TimeCondition);
        __os.writeString(GTDDate);
        __os.writeString(VolumeCondition);
        __os.writeInt(MinVolume);
        __os.writeDouble(StopPrice);
        __os.writeString(ForceCloseReason);
        __os.writeInt(IsAutoSuspend);
        __os.writeString(BusinessUnit);
        __os.writeString(BranchID);
        __os.writeInt(RecNum);
        __os.writeString(BusinessType);
        __os.writeString(TradingDay);
        __os.writeString(InsertTime);
        __os.writeString(OrderSource);
        __os.writeString(OrderStatus);
        __os.writeString(CancelTime);
        __os.writeString(CancelUserID);
        // The volume counters are written as plain ints with no cross-check; this code does not
        // relate VolumeTraded, VolumeRemain and VolumeCancled to Volume.
        __os.writeInt(VolumeTraded);
        __os.writeInt(VolumeRemain);
        __os.writeInt(VolumeCancled);
        __os.writeInt(ErrorID);
        __os.writeString(ErrorMsg);
        __os.writeInt(VolumeIncCancled);
        __os.writeInt(VolumeIncTraded);
    }

    /**
     * Must mirror __write member for member. A read overwrites every member, so no earlier value
     * survives a read into a reused instance.
     */
    public void
    __read(IceInternal.BasicStream __is)
    {
        BrokerID = __is.readString();
        InvestorID = __is.readString();
        UserID = __is.readString();
        UserOrderLocalID = __is.readString();
        UserCustom = __is.readString();
        ExchangeID = __is.readString();
        OrderSysID = __is.readString();
        InstrumentID = __is.readString();
        OrderPriceType = __is.readString();
        Direction = __is.readString();
        OffsetFlag = __is.readString();
        HedgeFlag = __is.readString();
        LimitPrice = __is.readDouble();
        Volume = __is.readInt();
        TimeCondition = __is.readString();
        GTDDate = __is.readString();
        VolumeCondition = __is.readString();
        MinVolume = __is.readInt();
        StopPrice = __is.readDouble();
        ForceCloseReason = __is.readString();
        IsAutoSuspend = __is.readInt();
        BusinessUnit = __is.readString();
        BranchID = __is.readString();
        RecNum = __is.readInt();
        BusinessType = __is.readString();
        TradingDay = __is.readString();
        InsertTime = __is.readString();
        OrderSource = __is.readString();
        OrderStatus = __is.readString();
        CancelTime = __is.readString();
        CancelUserID = __is.readString();
        VolumeTraded = __is.readInt();
        VolumeRemain = __is.readInt();
        VolumeCancled = __is.readInt();
        ErrorID = __is.readInt();
        ErrorMsg = __is.readString();
        VolumeIncCancled = __is.readInt();
        VolumeIncTraded = __is.readInt();
    }

    /**
     * A null order is sent as __nullMarshalValue, so the reader receives an order with empty
     * strings and zero numbers, the same as a default-constructed one.
     */
    static public void
    __write(IceInternal.BasicStream __os, CIceOrderField __v)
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

    /**
     * Reuse lets a caller read many order returns into one object, but each read replaces what the
     * last one stored.
     */
    static public CIceOrderField
    __read(IceInternal.BasicStream __is, CIceOrderField __v)
    {
        if(__v == null)
        {
             __v = new CIceOrderField();
        }
        __v.__read(__is);
        return __v;
    }

    private static final CIceOrderField __nullMarshalValue = new CIceOrderField();

    /**
     * Fixed at 1 for Java serialization; it does not affect the Ice wire format.
     */
    public static final long serialVersionUID = 1L;
}
