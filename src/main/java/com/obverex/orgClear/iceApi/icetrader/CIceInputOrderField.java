/*
 * Holds the twelve members of an order insert request and moves them to and from an Ice stream.
 * The instance __write and __read walk the members in one fixed order: ten strings, then
 * LimitPrice as a double and Volume as an int. That order is the wire format both peers must
 * share. The static pair wraps them: a null value is written as a default instance, and reading
 * fills a passed instance or a new one.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Slice struct icetrader::CIceInputOrderField (Ice 3.6 Java mapping, written by hand).
 * Order insert request sent to the trading counter.
 */
public class CIceInputOrderField implements java.lang.Cloneable, java.io.Serializable
{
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

    /**
     * Strings start empty rather than null, and LimitPrice and Volume keep Java's default of zero.
     */
    public CIceInputOrderField()
    {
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
    }

    /**
     * Adding, removing or moving a member here needs the same change in __read and on the peer, or
     * every later member is read from the wrong bytes.
     */
    public void
    __write(IceInternal.BasicStream __os)
    {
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
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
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
    }

    static public void
    __write(IceInternal.BasicStream __os, CIceInputOrderField __v)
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

    static public CIceInputOrderField
    __read(IceInternal.BasicStream __is, CIceInputOrderField __v)
    {
        if(__v == null)
        {
             __v = new CIceInputOrderField();
        }
        __v.__read(__is);
        return __v;
    }

    /**
     * Written in place of null, so a receiver never gets null for this struct but an instance with
     * empty strings and zero numbers.
     */
    private static final CIceInputOrderField __nullMarshalValue = new CIceInputOrderField();

    public static final long serialVersionUID = 1L;
}
