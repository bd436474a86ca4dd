/*
 * Moves a broker id and user id across an Ice stream for a user query. Static __write sends null
 * as the default instance, and static __read fills a given or new instance.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Slice struct icetrader::CIceQryUserField (Ice 3.6 Java mapping, written by hand).
 * User query.
 */
public class CIceQryUserField implements java.lang.Cloneable, java.io.Serializable
{
    public String BrokerID;

    public String UserID;

    public CIceQryUserField()
    {
        BrokerID = "";
        UserID = "";
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        // BrokerID goes first, then UserID; __read expects exactly this order.
        __os.writeString(BrokerID);
        __os.writeString(UserID);
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        BrokerID = __is.readString();
        UserID = __is.readString();
    }

    static public void
    __write(IceInternal.BasicStream __os, CIceQryUserField __v)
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

    static public CIceQryUserField
    __read(IceInternal.BasicStream __is, CIceQryUserField __v)
    {
        if(__v == null)
        {
             // An instance is allocated only when no target is given; either way the return value
             // is the filled object.
             __v = new CIceQryUserField();
        }
        __v.__read(__is);
        return __v;
    }

    private static final CIceQryUserField __nullMarshalValue = new CIceQryUserField();

    public static final long serialVersionUID = 1L;
}
