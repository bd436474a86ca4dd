/*
 * Carries three strings, ExchangeID, InstrumentID and InstrumentStatus, and marshals them in that
 * order. Writing null sends a default instance, and reading reuses a passed instance or allocates
 * one.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Slice struct icetrader::CIceInstrumentField (Ice 3.6 Java mapping, written by hand).
 * Instrument trading status change.
 */
public class CIceInstrumentField implements java.lang.Cloneable, java.io.Serializable
{
    public String ExchangeID;

    public String InstrumentID;

    public String InstrumentStatus;

    public CIceInstrumentField()
    {
        ExchangeID = "";
        InstrumentID = "";
        InstrumentStatus = "";
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeString(ExchangeID);
        __os.writeString(InstrumentID);
        __os.writeString(InstrumentStatus);
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        ExchangeID = __is.readString();
        InstrumentID = __is.readString();
        InstrumentStatus = __is.readString();
    }

    static public void
    __write(IceInternal.BasicStream __os, CIceInstrumentField __v)
    {
        // A null argument still writes three strings, all empty, so the reader stays in step with
        // the member count.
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
     * Passing an existing instance overwrites its three members in place and returns that same
     * object, while passing null returns a new one.
     */
    static public CIceInstrumentField
    __read(IceInternal.BasicStream __is, CIceInstrumentField __v)
    {
        if(__v == null)
        {
             __v = new CIceInstrumentField();
        }
        __v.__read(__is);
        return __v;
    }

    private static final CIceInstrumentField __nullMarshalValue = new CIceInstrumentField();

    public static final long serialVersionUID = 1L;
}
