/*
 * Moves an exchange id and instrument id across an Ice stream. Static __write sends null as the
 * default instance, and static __read fills a given instance or a new one.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Slice struct icetrader::CIceQryInstrumentField (Ice 3.6 Java mapping, written by hand).
 * Instrument query.
 */
public class CIceQryInstrumentField implements java.lang.Cloneable, java.io.Serializable
{
    public String ExchangeID;

    public String InstrumentID;

    public CIceQryInstrumentField()
    {
        ExchangeID = "";
        InstrumentID = "";
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        // ExchangeID goes before InstrumentID on the wire, and __read consumes them in the same
        // order, so both methods must change together.
        __os.writeString(ExchangeID);
        __os.writeString(InstrumentID);
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        ExchangeID = __is.readString();
        InstrumentID = __is.readString();
    }

    static public void
    __write(IceInternal.BasicStream __os, CIceQryInstrumentField __v)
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

    static public CIceQryInstrumentField
    __read(IceInternal.BasicStream __is, CIceQryInstrumentField __v)
    {
        if(__v == null)
        {
             __v = new CIceQryInstrumentField();
        }
        __v.__read(__is);
        return __v;
    }

    /**
     * This default instance is shared by every null write; its fields are public, so changing them
     * would change what all those writes send.
     */
    private static final CIceQryInstrumentField __nullMarshalValue = new CIceQryInstrumentField();

    public static final long serialVersionUID = 1L;
}
