/*
 * Carries the BrokerID, UserID and Message strings of a notice and marshals them in that fixed
 * order.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Slice struct icetrader::CIceMessageNotifyField (Ice 3.6 Java mapping, written by hand).
 * Message notice from the trading counter.
 */
public class CIceMessageNotifyField implements java.lang.Cloneable, java.io.Serializable
{
    public String BrokerID;

    public String UserID;

    public String Message;

    /**
     * All three members start empty, so a default instance can be written without null strings.
     */
    public CIceMessageNotifyField()
    {
        BrokerID = "";
        UserID = "";
        Message = "";
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeString(BrokerID);
        __os.writeString(UserID);
        __os.writeString(Message);
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        BrokerID = __is.readString();
        UserID = __is.readString();
        Message = __is.readString();
    }

    /**
     * Null is sent as the shared default instance, so the receiver reads a notice whose three
     * strings are empty rather than a null.
     */
    static public void
    __write(IceInternal.BasicStream __os, CIceMessageNotifyField __v)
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

    static public CIceMessageNotifyField
    __read(IceInternal.BasicStream __is, CIceMessageNotifyField __v)
    {
        if(__v == null)
        {
             __v = new CIceMessageNotifyField();
        }
        __v.__read(__is);
        return __v;
    }

    /**
     * Shared by every null write and never assigned after construction in this class, which keeps
     * the bytes written for null the same each time.
     */
    private static final CIceMessageNotifyField __nullMarshalValue = new CIceMessageNotifyField();

    public static final long serialVersionUID = 1L;
}
