package com.obverex.orgClear.iceApi.icetrader;

/**
 * Writes the reply of ReqQryInvestorPosition to the incoming request it was made for.
 */
final class _AMD_QdamIceTraderApi_ReqQryInvestorPosition extends IceInternal.IncomingAsync implements AMD_QdamIceTraderApi_ReqQryInvestorPosition
{
    public _AMD_QdamIceTraderApi_ReqQryInvestorPosition(IceInternal.Incoming in)
    {
        super(in);
    }

    /**
     * Sends an empty success reply; a second reply for the same request is ignored.
     */
    @Override
    public void ice_response()
    {
        if(__validateResponse(true))
        {
            __writeEmptyParams();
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
