/*
 * Moves a maximum-volume query across an Ice stream: five strings, then a double limit price, in
 * one fixed order shared by __write and __read. The static pair maps a null struct to the default
 * instance and reuses a target when one is given.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Slice struct icetrader::CIceQryMaxVolumeField (Ice 3.6 Java mapping, written by hand).
 * Maximum order volume query.
 */
public class CIceQryMaxVolumeField implements java.lang.Cloneable, java.io.Serializable
{
    public String BrokerID;

    public String InvestorID;

    public String InstrumentID;

    public String Direction;

    public String OffsetFlag;

    /**
     * LimitPrice is not set in the constructor, so it starts at 0.0, and a null struct goes out
     * with a limit price of 0.0.
     */
    public double LimitPrice;

    public CIceQryMaxVolumeField()
    {
        BrokerID = "";
        InvestorID = "";
        InstrumentID = "";
        Direction = "";
        OffsetFlag = "";
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeString(BrokerID);
        __os.writeString(InvestorID);
        __os.writeString(InstrumentID);
        __os.writeString(Direction);
        __os.writeString(OffsetFlag);
        // The double comes last both here and in __read; moving it on one side only would make the
        // reader decode the wrong bytes as the price.
        __os.writeDouble(LimitPrice);
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        BrokerID = __is.readString();
        InvestorID = __is.readString();
        InstrumentID = __is.readString();
        Direction = __is.readString();
        OffsetFlag = __is.readString();
        LimitPrice = __is.readDouble();
    }

    static public void
    __write(IceInternal.BasicStream __os, CIceQryMaxVolumeField __v)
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

    static public CIceQryMaxVolumeField
    __read(IceInternal.BasicStream __is, CIceQryMaxVolumeField __v)
    {
        if(__v == null)
        {
             __v = new CIceQryMaxVolumeField();
        }
        __v.__read(__is);
        return __v;
    }

    private static final CIceQryMaxVolumeField __nullMarshalValue = new CIceQryMaxVolumeField();

    public static final long serialVersionUID = 1L;
}
