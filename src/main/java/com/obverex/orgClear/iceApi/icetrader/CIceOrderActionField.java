/*
 * Holds an order action request as seven strings and marshals them in declaration order, BrokerID
 * first and ActionFlag last. Each member is a string and so goes on the wire with a size prefix.
 * The static helpers map null to a default instance on write and allocate or reuse an instance on
 * read.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Slice struct icetrader::CIceOrderActionField (Ice 3.6 Java mapping, written by hand).
 * Order action (cancel) request; ActionFlag "0" deletes the order.
 */
public class CIceOrderActionField implements java.lang.Cloneable, java.io.Serializable
{
    public String BrokerID;

    public String InvestorID;

    public String UserID;

    public String ExchangeID;

    public String OrderSysID;

    public String UserOrderLocalID;

    public String ActionFlag;

    public CIceOrderActionField()
    {
        BrokerID = "";
        InvestorID = "";
        UserID = "";
        ExchangeID = "";
        OrderSysID = "";
        UserOrderLocalID = "";
        ActionFlag = "";
    }

    /**
     * Order matters: a peer that writes UserOrderLocalID before OrderSysID would have the two
     * values swapped on reading.
     */
    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeString(BrokerID);
        __os.writeString(InvestorID);
        __os.writeString(UserID);
        __os.writeString(ExchangeID);
        __os.writeString(OrderSysID);
        __os.writeString(UserOrderLocalID);
        __os.writeString(ActionFlag);
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        BrokerID = __is.readString();
        InvestorID = __is.readString();
        UserID = __is.readString();
        ExchangeID = __is.readString();
        OrderSysID = __is.readString();
        UserOrderLocalID = __is.readString();
        ActionFlag = __is.readString();
    }

    static public void
    __write(IceInternal.BasicStream __os, CIceOrderActionField __v)
    {
        // Example: __write(os, null) emits seven empty strings through __nullMarshalValue, and the
        // reader gets an action with every member empty.
        if(__v == null)
        {
            __nullMarshalValue.__write(__os);
        }
        else
        {
            __v.__write(__os);
        }
    }

    static public CIceOrderActionField
    __read(IceInternal.BasicStream __is, CIceOrderActionField __v)
    {
        if(__v == null)
        {
             __v = new CIceOrderActionField();
        }
        __v.__read(__is);
        return __v;
    }

    private static final CIceOrderActionField __nullMarshalValue = new CIceOrderActionField();

    public static final long serialVersionUID = 1L;
}
