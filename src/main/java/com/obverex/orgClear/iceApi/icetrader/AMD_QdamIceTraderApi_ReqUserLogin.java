package com.obverex.orgClear.iceApi.icetrader;

/**
 * Callback of the asynchronous dispatch of ReqUserLogin: the reply is sent when the servant calls
 * ice_response or ice_exception.
 */
public interface AMD_QdamIceTraderApi_ReqUserLogin extends Ice.AMDCallback
{
    /**
     * Completes the call with the login answer, its response info and the session id.
     */
    void ice_response(CIceUserLoginField RspUserLogin, CIceRspInfoField RspInfo, int SessionID);
}
