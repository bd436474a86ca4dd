/*
 * Moves a broker id and investor id across an Ice stream for an account query. The instance
 * methods carry the fields in a fixed order, and the static pair covers null and reuse.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Slice struct icetrader::CIceQryInvestorAccountField (Ice 3.6 Java mapping, written by hand).
 * Investor account (capital) query.
 */
public class CIceQryInvestorAccountField implements java.lang.Cloneable, java.io.Serializable
{
    public String BrokerID;

    public String InvestorID;

    public CIceQryInvestorAccountField()
    {
        BrokerID = "";
        InvestorID = "";
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        // This order is the wire layout and __read mirrors it, so a field added here needs the
        // same position there.
        __os.writeString(BrokerID);
        __os.writeString(InvestorID);
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        BrokerID = __is.readString();
        InvestorID = __is.readString();
    }

    static public void
    __write(IceInternal.BasicStream __os, CIceQryInvestorAccountField __v)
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

    static public CIceQryInvestorAccountField
    __read(IceInternal.BasicStream __is, CIceQryInvestorAccountField __v)
    {
        if(__v == null)
        {
             // A fresh instance is made only when none is given, so callers should use the
             // returned reference.
             __v = new CIceQryInvestorAccountField();
        }
        __v.__read(__is);
        return __v;
    }

    private static final CIceQryInvestorAccountField __nullMarshalValue = new CIceQryInvestorAccountField();

    public static final long serialVersionUID = 1L;
}
