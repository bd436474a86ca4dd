/*
 * Implements the callback proxy by turning each notification into an Ice request and waiting until
 * it completes. Every operation is a pair of public overloads that meet in one private method. The
 * overload without a map passes a null context with explicitCtx false, and the other passes the
 * caller's map with explicitCtx true. Each private method gets an OutgoingAsync, prepares it,
 * writes SequenceNo and then the struct arguments, invokes it, and hands completion to __end. The
 * static members cast, marshal and unmarshal proxies of this type.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Proxy implementation of icetrader::QdamIceTraderSpi (Ice 3.6 Java mapping, written by hand).
 * Each operation is a synchronous twoway (or oneway, as the proxy says) invocation.
 */
public final class QdamIceTraderSpiPrxHelper extends Ice.ObjectPrxHelperBase implements QdamIceTraderSpiPrx
{
    /**
     * This name goes out on the wire and must match the receiver's dispatch name exactly; the same
     * constant feeds getOutgoingAsync, prepare and __end.
     */
    private static final String __OnErrRtnOrderInsert_name = "OnErrRtnOrderInsert";

    public void OnErrRtnOrderInsert(int SequenceNo, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo)
    {
        // A null context with explicitCtx false makes the request carry the proxy's default
        // context.
        OnErrRtnOrderInsert(SequenceNo, InputOrder, RspInfo, null, false);
    }

    public void OnErrRtnOrderInsert(int SequenceNo, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx)
    {
        // With explicitCtx true the given map is sent in place of the proxy's default context.
        OnErrRtnOrderInsert(SequenceNo, InputOrder, RspInfo, __ctx, true);
    }

    private void OnErrRtnOrderInsert(int SequenceNo, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        // No __checkTwowayOnly call comes first, so a oneway proxy is accepted here; the null
        // callback means the caller thread waits in __end instead of being notified.
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__OnErrRtnOrderInsert_name, null);
        try
        {
            // Normal mode leaves the call unmarked as idempotent, and the final true flags a
            // synchronous invocation.
            __result.prepare(__OnErrRtnOrderInsert_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, true);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // The write order SequenceNo, InputOrder, RspInfo must equal the order the receiver
            // reads; reordering or adding a write breaks decoding there.
            __os.writeInt(SequenceNo);
            CIceInputOrderField.__write(__os, InputOrder);
            CIceRspInfoField.__write(__os, RspInfo);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            // A local exception raised while marshalling or sending is recorded on the result
            // instead of escaping here, so __end below rethrows it to the caller.
            __result.abort(__ex);
        }
        // Blocks until the call completes and raises any failure recorded on the result; on
        // success the method just returns.
        __end(__result, __OnErrRtnOrderInsert_name);
    }

    private static final String __OnErrRtnOrderAction_name = "OnErrRtnOrderAction";

    public void OnErrRtnOrderAction(int SequenceNo, CIceOrderActionField OrderAction, CIceRspInfoField RspInfo)
    {
        OnErrRtnOrderAction(SequenceNo, OrderAction, RspInfo, null, false);
    }

    public void OnErrRtnOrderAction(int SequenceNo, CIceOrderActionField OrderAction, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx)
    {
        OnErrRtnOrderAction(SequenceNo, OrderAction, RspInfo, __ctx, true);
    }

    private void OnErrRtnOrderAction(int SequenceNo, CIceOrderActionField OrderAction, CIceRspInfoField RspInfo, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        // Same flow as the insert error path, with its own operation name so the receiver
        // dispatches to the action handler.
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__OnErrRtnOrderAction_name, null);
        try
        {
            __result.prepare(__OnErrRtnOrderAction_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, true);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // The order action struct takes the middle slot that the input order holds in the
            // insert error call; RspInfo stays last.
            __os.writeInt(SequenceNo);
            CIceOrderActionField.__write(__os, OrderAction);
            CIceRspInfoField.__write(__os, RspInfo);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            __result.abort(__ex);
        }
        __end(__result, __OnErrRtnOrderAction_name);
    }

    private static final String __OnRtnTrade_name = "OnRtnTrade";

    public void OnRtnTrade(int SequenceNo, CIceTradeField Trade)
    {
        OnRtnTrade(SequenceNo, Trade, null, false);
    }

    public void OnRtnTrade(int SequenceNo, CIceTradeField Trade, java.util.Map<String, String> __ctx)
    {
        OnRtnTrade(SequenceNo, Trade, __ctx, true);
    }

    private void OnRtnTrade(int SequenceNo, CIceTradeField Trade, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__OnRtnTrade_name, null);
        try
        {
            __result.prepare(__OnRtnTrade_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, true);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // Only two values are written, because trade notifications carry no response info.
            __os.writeInt(SequenceNo);
            CIceTradeField.__write(__os, Trade);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            __result.abort(__ex);
        }
        __end(__result, __OnRtnTrade_name);
    }

    private static final String __OnRtnOrder_name = "OnRtnOrder";

    public void OnRtnOrder(int SequenceNo, CIceOrderField Order)
    {
        OnRtnOrder(SequenceNo, Order, null, false);
    }

    public void OnRtnOrder(int SequenceNo, CIceOrderField Order, java.util.Map<String, String> __ctx)
    {
        OnRtnOrder(SequenceNo, Order, __ctx, true);
    }

    private void OnRtnOrder(int SequenceNo, CIceOrderField Order, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__OnRtnOrder_name, null);
        try
        {
            __result.prepare(__OnRtnOrder_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, true);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // The order notification uses the same two-value layout as trades: sequence number,
            // then the order struct.
            __os.writeInt(SequenceNo);
            CIceOrderField.__write(__os, Order);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            __result.abort(__ex);
        }
        __end(__result, __OnRtnOrder_name);
    }

    private static final String __OnRtnInstrumentStatusUpdate_name = "OnRtnInstrumentStatusUpdate";

    public void OnRtnInstrumentStatusUpdate(int SequenceNo, CIceInstrumentField Instrument)
    {
        OnRtnInstrumentStatusUpdate(SequenceNo, Instrument, null, false);
    }

    public void OnRtnInstrumentStatusUpdate(int SequenceNo, CIceInstrumentField Instrument, java.util.Map<String, String> __ctx)
    {
        OnRtnInstrumentStatusUpdate(SequenceNo, Instrument, __ctx, true);
    }

    private void OnRtnInstrumentStatusUpdate(int SequenceNo, CIceInstrumentField Instrument, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__OnRtnInstrumentStatusUpdate_name, null);
        try
        {
            __result.prepare(__OnRtnInstrumentStatusUpdate_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, true);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // The instrument struct follows the sequence number; nothing else is sent with a
            // status update.
            __os.writeInt(SequenceNo);
            CIceInstrumentField.__write(__os, Instrument);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            __result.abort(__ex);
        }
        __end(__result, __OnRtnInstrumentStatusUpdate_name);
    }

    private static final String __OnRtnInvestorAccountDeposit_name = "OnRtnInvestorAccountDeposit";

    public void OnRtnInvestorAccountDeposit(int SequenceNo, CIceInvestorAccountDepositNtfField InvestorAccountDepositRes)
    {
        OnRtnInvestorAccountDeposit(SequenceNo, InvestorAccountDepositRes, null, false);
    }

    public void OnRtnInvestorAccountDeposit(int SequenceNo, CIceInvestorAccountDepositNtfField InvestorAccountDepositRes, java.util.Map<String, String> __ctx)
    {
        OnRtnInvestorAccountDeposit(SequenceNo, InvestorAccountDepositRes, __ctx, true);
    }

    private void OnRtnInvestorAccountDeposit(int SequenceNo, CIceInvestorAccountDepositNtfField InvestorAccountDepositRes, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__OnRtnInvestorAccountDeposit_name, null);
        try
        {
            __result.prepare(__OnRtnInvestorAccountDeposit_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, true);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // The deposit struct is written with its own __write, so its layout is fixed by that
            // type, not by this proxy.
            __os.writeInt(SequenceNo);
            CIceInvestorAccountDepositNtfField.__write(__os, InvestorAccountDepositRes);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            __result.abort(__ex);
        }
        __end(__result, __OnRtnInvestorAccountDeposit_name);
    }

    private static final String __OnRtnMessageNotify_name = "OnRtnMessageNotify";

    public void OnRtnMessageNotify(int SequenceNo, CIceMessageNotifyField MessageNotify)
    {
        OnRtnMessageNotify(SequenceNo, MessageNotify, null, false);
    }

    public void OnRtnMessageNotify(int SequenceNo, CIceMessageNotifyField MessageNotify, java.util.Map<String, String> __ctx)
    {
        OnRtnMessageNotify(SequenceNo, MessageNotify, __ctx, true);
    }

    private void OnRtnMessageNotify(int SequenceNo, CIceMessageNotifyField MessageNotify, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__OnRtnMessageNotify_name, null);
        try
        {
            __result.prepare(__OnRtnMessageNotify_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, true);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // The last notification keeps the shared rule that SequenceNo is always written first.
            __os.writeInt(SequenceNo);
            CIceMessageNotifyField.__write(__os, MessageNotify);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            __result.abort(__ex);
        }
        // As in every operation here, __end runs even after abort, so a send failure still reaches
        // the caller as an exception.
        __end(__result, __OnRtnMessageNotify_name);
    }

    /**
     * Contacts the remote object to ask whether it supports ice_staticId() and yields null when it
     * does not; this costs one round trip.
     */
    public static QdamIceTraderSpiPrx checkedCast(Ice.ObjectPrx __obj)
    {
        return checkedCastImpl(__obj, ice_staticId(), QdamIceTraderSpiPrx.class, QdamIceTraderSpiPrxHelper.class);
    }

    /**
     * Narrows without any network traffic, so the remote type is not verified at this point.
     */
    public static QdamIceTraderSpiPrx uncheckedCast(Ice.ObjectPrx __obj)
    {
        return uncheckedCastImpl(__obj, QdamIceTraderSpiPrx.class, QdamIceTraderSpiPrxHelper.class);
    }

    /**
     * Type ids in sorted order; index 1 holds this interface and is what ice_staticId returns.
     */
    public static final String[] __ids =
    {
        "::Ice::Object",
        "::icetrader::QdamIceTraderSpi"
    };

    public static String ice_staticId()
    {
        return __ids[1];
    }

    /**
     * Marshals v as a plain proxy; the receiving side reads it back with __read below.
     */
    public static void __write(IceInternal.BasicStream __os, QdamIceTraderSpiPrx v)
    {
        __os.writeProxy(v);
    }

    public static QdamIceTraderSpiPrx __read(IceInternal.BasicStream __is)
    {
        // readProxy can yield null, and that null is returned as is.
        Ice.ObjectPrx proxy = __is.readProxy();
        if(proxy != null)
        {
            // The plain proxy read from the stream is copied into a new helper, so the caller gets
            // a typed proxy without a checked cast.
            QdamIceTraderSpiPrxHelper result = new QdamIceTraderSpiPrxHelper();
            result.__copyFrom(proxy);
            return result;
        }
        return null;
    }

    public static final long serialVersionUID = 0L;
}
