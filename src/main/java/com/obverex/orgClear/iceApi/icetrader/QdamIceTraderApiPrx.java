package com.obverex.orgClear.iceApi.icetrader;

import java.util.Map;

/**
 * Client proxy of "::icetrader::QdamIceTraderApi", the trading counter's API: the operations the
 * risk client calls (login with its callback identity, and heartbeat). Blocking calls only.
 */
public interface QdamIceTraderApiPrx extends Ice.ObjectPrx
{
    /**
     * Logs in; ident is the identity of the client's callback object, on which the counter then
     * pushes returns from sequence number MaxSequenceNo on. The answer, its response info and
     * the session id are returned in the three holders.
     */
    void ReqUserLogin(CIceUserLoginField ReqUserLogin, Ice.Identity ident, int MaxSequenceNo,
            CIceUserLoginFieldHolder RspUserLogin, CIceRspInfoFieldHolder RspInfo, Ice.IntHolder SessionID)
            throws SessionError;

    void ReqUserLogin(CIceUserLoginField ReqUserLogin, Ice.Identity ident, int MaxSequenceNo,
            CIceUserLoginFieldHolder RspUserLogin, CIceRspInfoFieldHolder RspInfo, Ice.IntHolder SessionID,
            Map<String, String> __ctx) throws SessionError;

    /**
     * Keeps the session alive; a failed call (an exception) means the connection is lost.
     */
    boolean HeartBeat(int SessionID) throws SessionError;

    boolean HeartBeat(int SessionID, Map<String, String> __ctx) throws SessionError;
}
