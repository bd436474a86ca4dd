/*
 * Moves a response status, an int error id followed by an error message, across an Ice stream.
 * Static __write sends null as the default instance, and static __read fills a given or new
 * target.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Slice struct icetrader::CIceRspInfoField (Ice 3.6 Java mapping, written by hand).
 * Response status of a request: ErrorID 0 means success.
 */
public class CIceRspInfoField implements java.lang.Cloneable, java.io.Serializable
{
    public int ErrorID;

    public String ErrorMsg;

    /**
     * ErrorID is left at 0, so a default instance, including the one written for null, carries
     * ErrorID 0 with an empty message, which the class comment treats as success.
     */
    public CIceRspInfoField()
    {
        ErrorMsg = "";
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeInt(ErrorID);
        __os.writeString(ErrorMsg);
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        ErrorID = __is.readInt();
        ErrorMsg = __is.readString();
    }

    static public void
    __write(IceInternal.BasicStream __os, CIceRspInfoField __v)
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

    static public CIceRspInfoField
    __read(IceInternal.BasicStream __is, CIceRspInfoField __v)
    {
        if(__v == null)
        {
             __v = new CIceRspInfoField();
        }
        __v.__read(__is);
        return __v;
    }

    private static final CIceRspInfoField __nullMarshalValue = new CIceRspInfoField();

    public static final long serialVersionUID = 1L;
}
