/*
 * Moves a broker id, user id and password across an Ice stream. The instance methods carry the
 * three strings in a fixed order, and the static pair maps null to the default instance and reuses
 * a given target.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Slice struct icetrader::CIceUserLoginField (Ice 3.6 Java mapping, written by hand).
 * User login request, also returned as the login response.
 */
public class CIceUserLoginField implements java.lang.Cloneable, java.io.Serializable
{
    public String BrokerID;

    public String UserID;

    public String Password;

    public CIceUserLoginField()
    {
        BrokerID = "";
        UserID = "";
        Password = "";
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeString(BrokerID);
        __os.writeString(UserID);
        // Password is written as an ordinary string after the ids, and __read takes it in the same
        // third position.
        __os.writeString(Password);
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        BrokerID = __is.readString();
        UserID = __is.readString();
        Password = __is.readString();
    }

    static public void
    __write(IceInternal.BasicStream __os, CIceUserLoginField __v)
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

    static public CIceUserLoginField
    __read(IceInternal.BasicStream __is, CIceUserLoginField __v)
    {
        if(__v == null)
        {
             // Only a null target is replaced by a new instance.
             __v = new CIceUserLoginField();
        }
        __v.__read(__is);
        return __v;
    }

    private static final CIceUserLoginField __nullMarshalValue = new CIceUserLoginField();

    public static final long serialVersionUID = 1L;
}
