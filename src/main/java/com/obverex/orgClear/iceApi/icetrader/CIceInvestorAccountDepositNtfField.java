/*
 * Holds one account money-movement notice: four strings, the Amount double and the AmountDirection
 * string, marshaled in that order. The double sits between AccountSeqNo and AmountDirection on the
 * wire, so both peers must keep it there. A null value is written as a default instance with empty
 * strings and an Amount of zero.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Slice struct icetrader::CIceInvestorAccountDepositNtfField (Ice 3.6 Java mapping, written by hand).
 * Money in/out notice of an investor account: Amount is positive, AmountDirection "1" in, "2" out.
 */
public class CIceInvestorAccountDepositNtfField implements java.lang.Cloneable, java.io.Serializable
{
    public String BrokerID;

    public String InvestorID;

    public String AccountID;

    public String AccountSeqNo;

    public double Amount;

    public String AmountDirection;

    /**
     * Amount is not set here, so a new instance has an Amount of 0 until it is read or assigned.
     */
    public CIceInvestorAccountDepositNtfField()
    {
        BrokerID = "";
        InvestorID = "";
        AccountID = "";
        AccountSeqNo = "";
        AmountDirection = "";
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeString(BrokerID);
        __os.writeString(InvestorID);
        __os.writeString(AccountID);
        __os.writeString(AccountSeqNo);
        __os.writeDouble(Amount);
        __os.writeString(AmountDirection);
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        BrokerID = __is.readString();
        InvestorID = __is.readString();
        AccountID = __is.readString();
        AccountSeqNo = __is.readString();
        Amount = __is.readDouble();
        AmountDirection = __is.readString();
    }

    static public void
    __write(IceInternal.BasicStream __os, CIceInvestorAccountDepositNtfField __v)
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
     * With a null argument a fresh instance is allocated; otherwise the caller's instance is
     * refilled and returned, so a reused object loses its previous values.
     */
    static public CIceInvestorAccountDepositNtfField
    __read(IceInternal.BasicStream __is, CIceInvestorAccountDepositNtfField __v)
    {
        if(__v == null)
        {
             __v = new CIceInvestorAccountDepositNtfField();
        }
        __v.__read(__is);
        return __v;
    }

    private static final CIceInvestorAccountDepositNtfField __nullMarshalValue = new CIceInvestorAccountDepositNtfField();

    public static final long serialVersionUID = 1L;
}
