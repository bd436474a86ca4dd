/*
 * Moves a password change request (broker id, user id, old and new password) across an Ice stream.
 * The instance methods carry four strings in a fixed order, and the static pair adds null handling
 * and reuse.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Slice struct icetrader::CIceUserPasswordUpdateField (Ice 3.6 Java mapping, written by hand).
 * Password change request.
 */
public class CIceUserPasswordUpdateField implements java.lang.Cloneable, java.io.Serializable
{
    public String BrokerID;

    public String UserID;

    public String OldPassword;

    public String NewPassword;

    public CIceUserPasswordUpdateField()
    {
        BrokerID = "";
        UserID = "";
        OldPassword = "";
        NewPassword = "";
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeString(BrokerID);
        __os.writeString(UserID);
        // OldPassword comes before NewPassword. Since both are strings, swapping them on one side
        // only would still decode but would exchange the two values.
        __os.writeString(OldPassword);
        __os.writeString(NewPassword);
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        BrokerID = __is.readString();
        UserID = __is.readString();
        OldPassword = __is.readString();
        NewPassword = __is.readString();
    }

    static public void
    __write(IceInternal.BasicStream __os, CIceUserPasswordUpdateField __v)
    {
        if(__v == null)
        {
            // Writing null sends four empty strings, including empty old and new passwords.
            __nullMarshalValue.__write(__os);
        }
        else
        {
            __v.__write(__os);
        }
    }

    static public CIceUserPasswordUpdateField
    __read(IceInternal.BasicStream __is, CIceUserPasswordUpdateField __v)
    {
        if(__v == null)
        {
             // A new instance is created only when the caller passes null; the filled instance is
             // returned.
             __v = new CIceUserPasswordUpdateField();
        }
        __v.__read(__is);
        return __v;
    }

    private static final CIceUserPasswordUpdateField __nullMarshalValue = new CIceUserPasswordUpdateField();

    public static final long serialVersionUID = 1L;
}
