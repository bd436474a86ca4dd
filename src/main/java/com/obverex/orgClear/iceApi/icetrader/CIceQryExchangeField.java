/*
 * Moves a single exchange id across an Ice stream. The instance __write and __read carry the
 * field, and the static pair handles a null or reusable instance.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Slice struct icetrader::CIceQryExchangeField (Ice 3.6 Java mapping, written by hand).
 * Exchange query.
 */
public class CIceQryExchangeField implements java.lang.Cloneable, java.io.Serializable
{
    public String ExchangeID;

    public CIceQryExchangeField()
    {
        // Starting empty means a default instance, including the one used for null writes,
        // marshals a value instead of null.
        ExchangeID = "";
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeString(ExchangeID);
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        ExchangeID = __is.readString();
    }

    static public void
    __write(IceInternal.BasicStream __os, CIceQryExchangeField __v)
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

    static public CIceQryExchangeField
    __read(IceInternal.BasicStream __is, CIceQryExchangeField __v)
    {
        if(__v == null)
        {
             // A new instance is allocated only for a null target; otherwise the caller's instance
             // is overwritten and returned.
             __v = new CIceQryExchangeField();
        }
        __v.__read(__is);
        return __v;
    }

    private static final CIceQryExchangeField __nullMarshalValue = new CIceQryExchangeField();

    public static final long serialVersionUID = 1L;
}
