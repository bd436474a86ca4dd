/*
 * Moves a broker id and user id across an Ice stream for a user-investor query. The instance
 * methods carry the two strings, and the static pair handles null and reuse.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Slice struct icetrader::CIceQryUserInvestorField (Ice 3.6 Java mapping, written by hand).
 * User-investor relation query.
 */
public class CIceQryUserInvestorField implements java.lang.Cloneable, java.io.Serializable
{
    public String BrokerID;

    public String UserID;

    public CIceQryUserInvestorField()
    {
        BrokerID = "";
        UserID = "";
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        // This layout matches __read; changing one side alone misaligns every later value in the
        // stream.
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
    __write(IceInternal.BasicStream __os, CIceQryUserInvestorField __v)
    {
        if(__v == null)
        {
            // Null becomes two empty strings on the wire, so the receiver never gets null.
            __nullMarshalValue.__write(__os);
        }
        else
        {
            __v.__write(__os);
        }
    }

    static public CIceQryUserInvestorField
    __read(IceInternal.BasicStream __is, CIceQryUserInvestorField __v)
    {
        if(__v == null)
        {
             // A passed instance is reused and overwritten; only null causes a new allocation.
             __v = new CIceQryUserInvestorField();
        }
        __v.__read(__is);
        return __v;
    }

    private static final CIceQryUserInvestorField __nullMarshalValue = new CIceQryUserInvestorField();

    public static final long serialVersionUID = 1L;
}
