package com.obverex.orgClear.iceApi.icetrader;

/**
 * Callback of the asynchronous dispatch of ReqOrderInsert: the reply is sent when the servant calls
 * ice_response (no out values) or ice_exception.
 */
public interface AMD_QdamIceTraderApi_ReqOrderInsert extends Ice.AMDCallback
{
    /**
     * Completes the call with an empty reply.
     */
    void ice_response();
}
