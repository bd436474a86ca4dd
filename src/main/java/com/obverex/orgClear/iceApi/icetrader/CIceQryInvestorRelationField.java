/*
 * Moves a broker id and investor id across an Ice stream for a relation query. Static __write
 * sends null as the default instance, and static __read fills or creates the target.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Slice struct icetrader::CIceQryInvestorRelationField (Ice 3.6 Java mapping, written by hand).
 * Investor relation query.
 */
public class CIceQryInvestorRelationField implements java.lang.Cloneable, java.io.Serializable
{
    public String BrokerID;

    public String InvestorID;

    public CIceQryInvestorRelationField()
    {
        BrokerID = "";
        InvestorID = "";
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        // This mirrors __read; both methods define the same two-string layout.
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
    __write(IceInternal.BasicStream __os, CIceQryInvestorRelationField __v)
    {
        if(__v == null)
        {
            // For example, writing null sends "" and "", so the receiver cannot tell null apart
            // from a default struct.
            __nullMarshalValue.__write(__os);
        }
        else
        {
            __v.__write(__os);
        }
    }

    static public CIceQryInvestorRelationField
    __read(IceInternal.BasicStream __is, CIceQryInvestorRelationField __v)
    {
        if(__v == null)
        {
             __v = new CIceQryInvestorRelationField();
        }
        __v.__read(__is);
        return __v;
    }

    private static final CIceQryInvestorRelationField __nullMarshalValue = new CIceQryInvestorRelationField();

    /**
     * This is for Java serialization and is separate from the Ice stream format.
     */
    public static final long serialVersionUID = 1L;
}
