package com.obverex.orgClear.iceApi.icetrader;

/**
 * Slice exception icetrader::SessionError (Ice 3.6 Java mapping, written by hand):
 * raised by the trading API when a session is unknown or a request is refused.
 */
public class SessionError extends Ice.UserException
{
    /** Why the request failed. */
    public String reason;

    public SessionError()
    {
        reason = "";
    }

    public String
    ice_name()
    {
        return "icetrader::SessionError";
    }

    protected void
    __writeImpl(IceInternal.BasicStream __os)
    {
        __os.startWriteSlice("::icetrader::SessionError", -1, true);
        __os.writeString(reason);
        __os.endWriteSlice();
    }

    protected void
    __readImpl(IceInternal.BasicStream __is)
    {
        __is.startReadSlice();
        reason = __is.readString();
        __is.endReadSlice();
    }

    public static final long serialVersionUID = 1L;
}
