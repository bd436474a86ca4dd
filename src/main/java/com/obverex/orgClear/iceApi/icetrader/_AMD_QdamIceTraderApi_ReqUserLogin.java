package com.obverex.orgClear.iceApi.icetrader;

/**
 * Writes the reply of ReqUserLogin to the incoming request it was made for.
 */
final class _AMD_QdamIceTraderApi_ReqUserLogin extends IceInternal.IncomingAsync implements AMD_QdamIceTraderApi_ReqUserLogin
{
    public _AMD_QdamIceTraderApi_ReqUserLogin(IceInternal.Incoming in)
    {
        super(in);
    }

    /**
     * Marshals the out values in their Slice order (RspUserLogin, RspInfo, SessionID) and sends
     * the reply; a second reply for the same request is ignored. A marshalling failure is sent
     * as the call's exception instead.
     */
    @Override
    public void ice_response(CIceUserLoginField RspUserLogin, CIceRspInfoField RspInfo, int SessionID)
    {
        if(__validateResponse(true))
        {
            try
            {
                IceInternal.BasicStream __os = this.__startWriteParams(Ice.FormatType.DefaultFormat);
                CIceUserLoginField.__write(__os, RspUserLogin);
                CIceRspInfoField.__write(__os, RspInfo);
                __os.writeInt(SessionID);
                this.__endWriteParams(true);
            }
            catch(Ice.LocalException __ex)
            {
                __exception(__ex);
                return;
            }
            __response();
        }
    }

    /**
     * SessionError goes back to the caller as a user exception; anything else is handled by
     * IncomingAsync (reported as an unknown exception).
     */
    @Override
    public void ice_exception(java.lang.Exception ex)
    {
        try
        {
            throw ex;
        }
        catch(SessionError __ex)
        {
            if(__validateResponse(false))
            {
                __writeUserException(__ex, Ice.FormatType.DefaultFormat);
                __response();
            }
        }
        catch(java.lang.Exception __ex)
        {
            super.ice_exception(__ex);
        }
    }
}
