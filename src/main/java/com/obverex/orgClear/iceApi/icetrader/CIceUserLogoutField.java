/*
 * Moves a broker id and user id across an Ice stream for a logout request. Static __write sends
 * null as the default instance, and static __read fills or creates the target.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Slice struct icetrader::CIceUserLogoutField (Ice 3.6 Java mapping, written by hand).
 * User logout request.
 */
public class CIceUserLogoutField implements java.lang.Cloneable, java.io.Serializable
{
    public String BrokerID;

    public String UserID;

    public CIceUserLogoutField()
    {
        BrokerID = "";
        UserID = "";
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        // This two-string layout is mirrored by __read, so both methods must change together.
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
    __write(IceInternal.BasicStream __os, CIceUserLogoutField __v)
    {
        if(__v == null)
        {
            // A null logout reaches the receiver as two empty ids.
            __nullMarshalValue.__write(__os);
        }
        else
        {
            __v.__write(__os);
        }
    }

    static public CIceUserLogoutField
    __read(IceInternal.BasicStream __is, CIceUserLogoutField __v)
    {
        if(__v == null)
        {
             __v = new CIceUserLogoutField();
        }
        // Both fields of the target are overwritten in place.
        __v.__read(__is);
        return __v;
    }

    private static final CIceUserLogoutField __nullMarshalValue = new CIceUserLogoutField();

    public static final long serialVersionUID = 1L;
}
