/*
 * Moves broker, investor and instrument ids across an Ice stream for an order query. The instance
 * methods carry the fields in a fixed order, and the static pair handles null and target reuse.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Slice struct icetrader::CIceQryOrderField (Ice 3.6 Java mapping, written by hand).
 * Order query.
 */
public class CIceQryOrderField implements java.lang.Cloneable, java.io.Serializable
{
    public String BrokerID;

    public String InvestorID;

    public String InstrumentID;

    public CIceQryOrderField()
    {
        // These empty defaults are what the receiver sees for every field of a null struct.
        BrokerID = "";
        InvestorID = "";
        InstrumentID = "";
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeString(BrokerID);
        __os.writeString(InvestorID);
        __os.writeString(InstrumentID);
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        // This follows the same order as __write; keep the two in step when fields change.
        BrokerID = __is.readString();
        InvestorID = __is.readString();
        InstrumentID = __is.readString();
    }

    static public void
    __write(IceInternal.BasicStream __os, CIceQryOrderField __v)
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

    static public CIceQryOrderField
    __read(IceInternal.BasicStream __is, CIceQryOrderField __v)
    {
        if(__v == null)
        {
             // A new instance is created only when the caller passes null; otherwise the given
             // object is overwritten.
             __v = new CIceQryOrderField();
        }
        __v.__read(__is);
        return __v;
    }

    private static final CIceQryOrderField __nullMarshalValue = new CIceQryOrderField();

    public static final long serialVersionUID = 1L;
}
