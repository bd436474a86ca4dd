/*
 * Moves a broker id and investor id pair across an Ice stream. The instance __write and __read
 * carry the fields, and the static pair adds null handling and instance reuse.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Slice struct icetrader::CIceQryAccountRiskField (Ice 3.6 Java mapping, written by hand).
 * Account risk query.
 */
public class CIceQryAccountRiskField implements java.lang.Cloneable, java.io.Serializable
{
    public String BrokerID;

    public String InvestorID;

    public CIceQryAccountRiskField()
    {
        BrokerID = "";
        InvestorID = "";
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        // The write order must match the read order in __read, or the receiver gets the two ids
        // swapped.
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
    __write(IceInternal.BasicStream __os, CIceQryAccountRiskField __v)
    {
        if(__v == null)
        {
            // A null struct is sent as the default instance, so the receiver reads two empty
            // strings rather than null.
            __nullMarshalValue.__write(__os);
        }
        else
        {
            __v.__write(__os);
        }
    }

    static public CIceQryAccountRiskField
    __read(IceInternal.BasicStream __is, CIceQryAccountRiskField __v)
    {
        if(__v == null)
        {
             __v = new CIceQryAccountRiskField();
        }
        __v.__read(__is);
        return __v;
    }

    private static final CIceQryAccountRiskField __nullMarshalValue = new CIceQryAccountRiskField();

    public static final long serialVersionUID = 1L;
}
