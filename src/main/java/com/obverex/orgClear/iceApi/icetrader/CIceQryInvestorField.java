/*
 * Moves a broker id and investor id across an Ice stream. The instance methods handle the fields,
 * and the static pair maps null to the default instance and reuses a given target.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Slice struct icetrader::CIceQryInvestorField (Ice 3.6 Java mapping, written by hand).
 * Investor query.
 */
public class CIceQryInvestorField implements java.lang.Cloneable, java.io.Serializable
{
    public String BrokerID;

    public String InvestorID;

    public CIceQryInvestorField()
    {
        // With empty defaults, the shared default instance marshals two empty strings.
        BrokerID = "";
        InvestorID = "";
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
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
    __write(IceInternal.BasicStream __os, CIceQryInvestorField __v)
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

    static public CIceQryInvestorField
    __read(IceInternal.BasicStream __is, CIceQryInvestorField __v)
    {
        // Reading into an existing instance overwrites both ids in place instead of allocating a
        // new one.
        if(__v == null)
        {
             __v = new CIceQryInvestorField();
        }
        __v.__read(__is);
        return __v;
    }

    private static final CIceQryInvestorField __nullMarshalValue = new CIceQryInvestorField();

    /**
     * This version number is used by java.io.Serializable, not by the Ice stream methods above.
     */
    public static final long serialVersionUID = 1L;
}
