/*
 * Declares the synchronous client-side view of the callback interface: seven notifications, each
 * in two overloads, the second taking an extra request context map. Every notification carries an
 * int SequenceNo first, followed by one or two field structs, and none returns a value or declares
 * a checked exception.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Proxy of the Slice interface icetrader::QdamIceTraderSpi, the risk client's callback
 * (Ice 3.6 Java mapping, written by hand; synchronous operations only).
 */
public interface QdamIceTraderSpiPrx extends Ice.ObjectPrx
{
    /**
     * The two error notifications are the only ones that also carry a CIceRspInfoField beside the
     * rejected input.
     */
    public void OnErrRtnOrderInsert(int SequenceNo, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo);

    /**
     * The map overload sends exactly the given context; the shorter overload leaves the choice of
     * context to the proxy.
     */
    public void OnErrRtnOrderInsert(int SequenceNo, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx);

    public void OnErrRtnOrderAction(int SequenceNo, CIceOrderActionField OrderAction, CIceRspInfoField RspInfo);

    public void OnErrRtnOrderAction(int SequenceNo, CIceOrderActionField OrderAction, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx);

    /**
     * Trade and order notifications carry only the sequence number and one struct, with no
     * response info.
     */
    public void OnRtnTrade(int SequenceNo, CIceTradeField Trade);

    public void OnRtnTrade(int SequenceNo, CIceTradeField Trade, java.util.Map<String, String> __ctx);

    public void OnRtnOrder(int SequenceNo, CIceOrderField Order);

    public void OnRtnOrder(int SequenceNo, CIceOrderField Order, java.util.Map<String, String> __ctx);

    public void OnRtnInstrumentStatusUpdate(int SequenceNo, CIceInstrumentField Instrument);

    public void OnRtnInstrumentStatusUpdate(int SequenceNo, CIceInstrumentField Instrument, java.util.Map<String, String> __ctx);

    public void OnRtnInvestorAccountDeposit(int SequenceNo, CIceInvestorAccountDepositNtfField InvestorAccountDepositRes);

    public void OnRtnInvestorAccountDeposit(int SequenceNo, CIceInvestorAccountDepositNtfField InvestorAccountDepositRes, java.util.Map<String, String> __ctx);

    public void OnRtnMessageNotify(int SequenceNo, CIceMessageNotifyField MessageNotify);

    public void OnRtnMessageNotify(int SequenceNo, CIceMessageNotifyField MessageNotify, java.util.Map<String, String> __ctx);
}
