/*
 * Moves broker, investor and instrument ids across an Ice stream for a margin rate query. The
 * instance __write and __read keep one fixed field order, and the static pair adds null handling
 * and reuse.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Slice struct icetrader::CIceQryInvestorMarginField (Ice 3.6 Java mapping, written by hand).
 * Investor margin rate query.
 */
public class CIceQryInvestorMarginField implements java.lang.Cloneable, java.io.Serializable
{
    public String BrokerID;

    public String InvestorID;

    public String InstrumentID;

    public CIceQryInvestorMarginField()
    {
        BrokerID = "";
        InvestorID = "";
        InstrumentID = "";
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        // The order here defines the wire layout and must match __read line for line.
        __os.writeString(BrokerID);
        __os.writeString(InvestorID);
        __os.writeString(InstrumentID);
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        BrokerID = __is.readString();
        InvestorID = __is.readString();
        InstrumentID = __is.readString();
    }

    static public void
    __write(IceInternal.BasicStream __os, CIceQryInvestorMarginField __v)
    {
        if(__v == null)
        {
            // Null is never put on the wire; the receiver gets three empty strings instead.
            __nullMarshalValue.__write(__os);
        }
        else
        {
            __v.__write(__os);
        }
    }

    static public CIceQryInvestorMarginField
    __read(IceInternal.BasicStream __is, CIceQryInvestorMarginField __v)
    {
        if(__v == null)
        {
             __v = new CIceQryInvestorMarginField();
        }
        __v.__read(__is);
        return __v;
    }

    /**
     * This instance is shared by every null write; its fields are public, so any change to them
     * alters those writes.
     */
    private static final CIceQryInvestorMarginField __nullMarshalValue = new CIceQryInvestorMarginField();

    public static final long serialVersionUID = 1L;
}
