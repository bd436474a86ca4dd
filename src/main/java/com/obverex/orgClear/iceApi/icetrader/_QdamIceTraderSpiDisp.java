/*
 * Receives the returns that the trading counter pushes over Ice and hands each one to an abstract
 * handler that a subclass implements. For each incoming request, __dispatch looks up the operation
 * name in the sorted __all table, and the position it finds selects a static ___ method. That
 * method checks the call mode, reads the sequence number and any structs in the order they were
 * sent, ends the read, calls the handler and writes an empty reply. The ice_ operations go to the
 * standard handlers inherited from Ice.ObjectImpl, and type queries are answered from __ids.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Servant base of icetrader::QdamIceTraderSpi (Ice 3.6 Java mapping, written by hand):
 * the risk client implements it to receive the returns the trading counter pushes.
 */
public abstract class _QdamIceTraderSpiDisp extends Ice.ObjectImpl
{
    /**
     * Type ids this servant answers to. They stay in sorted order because ice_isA searches them
     * with binarySearch, and '::Ice::Object' sorts first because uppercase 'I' comes before
     * lowercase 'i'. Index 1 holds the most derived id, which ice_id and ice_staticId return.
     */
    public static final String[] __ids =
    {
        "::Ice::Object",
        "::icetrader::QdamIceTraderSpi"
    };

    /**
     * True only for a string held in __ids, e.g. '::icetrader::QdamIceTraderSpi' is found at index
     * 1; any other string gives a negative search result and false.
     */
    public boolean ice_isA(String s)
    {
        return java.util.Arrays.binarySearch(__ids, s) >= 0;
    }

    /**
     * Same lookup as the one-argument form; the Current is not consulted.
     */
    public boolean ice_isA(String s, Ice.Current __current)
    {
        return java.util.Arrays.binarySearch(__ids, s) >= 0;
    }

    /**
     * Returns the static array itself rather than a copy, so its contents and order must stay
     * unchanged for the binary search in ice_isA.
     */
    public String[] ice_ids()
    {
        return __ids;
    }

    public String[] ice_ids(Ice.Current __current)
    {
        return __ids;
    }

    public String ice_id()
    {
        return __ids[1];
    }

    public String ice_id(Ice.Current __current)
    {
        return __ids[1];
    }

    /**
     * Usable without an instance and yields the same id as ice_id.
     */
    public static String ice_staticId()
    {
        return __ids[1];
    }

    /**
     * Handlers a subclass supplies, one per pushed return. Each receives the counter's SequenceNo
     * first, then the decoded structs, and returns void, so the reply sent back carries no data.
     */
    public abstract void OnErrRtnOrderInsert(int SequenceNo, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, Ice.Current __current);

    public abstract void OnErrRtnOrderAction(int SequenceNo, CIceOrderActionField OrderAction, CIceRspInfoField RspInfo, Ice.Current __current);

    public abstract void OnRtnTrade(int SequenceNo, CIceTradeField Trade, Ice.Current __current);

    public abstract void OnRtnOrder(int SequenceNo, CIceOrderField Order, Ice.Current __current);

    public abstract void OnRtnInstrumentStatusUpdate(int SequenceNo, CIceInstrumentField Instrument, Ice.Current __current);

    public abstract void OnRtnInvestorAccountDeposit(int SequenceNo, CIceInvestorAccountDepositNtfField InvestorAccountDepositRes, Ice.Current __current);

    public abstract void OnRtnMessageNotify(int SequenceNo, CIceMessageNotifyField MessageNotify, Ice.Current __current);

    /**
     * Decodes an order-insert error return: SequenceNo, then the input order, then the response
     * info. Reading them in any other order than the sender wrote them would misparse the stream.
     */
    public static Ice.DispatchStatus ___OnErrRtnOrderInsert(_QdamIceTraderSpiDisp __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        // Verifies the request's mode against Normal before any parameter is read.
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        int SequenceNo;
        CIceInputOrderField InputOrder = null;
        CIceRspInfoField RspInfo = null;
        SequenceNo = __is.readInt();
        InputOrder = CIceInputOrderField.__read(__is, InputOrder);
        RspInfo = CIceRspInfoField.__read(__is, RspInfo);
        // Ends the parameter read before the handler runs, so the handler only gets fully decoded
        // values.
        __inS.endReadParams();
        __obj.OnErrRtnOrderInsert(SequenceNo, InputOrder, RspInfo, __current);
        // An empty result is written because the operation is void; this line is reached only if
        // the handler returned without throwing.
        __inS.__writeEmptyParams();
        return Ice.DispatchStatus.DispatchOK;
    }

    /**
     * Same layout as the insert error, with an order-action struct in place of the input order.
     */
    public static Ice.DispatchStatus ___OnErrRtnOrderAction(_QdamIceTraderSpiDisp __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        int SequenceNo;
        CIceOrderActionField OrderAction = null;
        CIceRspInfoField RspInfo = null;
        SequenceNo = __is.readInt();
        OrderAction = CIceOrderActionField.__read(__is, OrderAction);
        RspInfo = CIceRspInfoField.__read(__is, RspInfo);
        __inS.endReadParams();
        __obj.OnErrRtnOrderAction(SequenceNo, OrderAction, RspInfo, __current);
        __inS.__writeEmptyParams();
        return Ice.DispatchStatus.DispatchOK;
    }

    /**
     * Trade return: one struct follows SequenceNo and there is no response info.
     */
    public static Ice.DispatchStatus ___OnRtnTrade(_QdamIceTraderSpiDisp __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        int SequenceNo;
        CIceTradeField Trade = null;
        SequenceNo = __is.readInt();
        Trade = CIceTradeField.__read(__is, Trade);
        __inS.endReadParams();
        __obj.OnRtnTrade(SequenceNo, Trade, __current);
        __inS.__writeEmptyParams();
        return Ice.DispatchStatus.DispatchOK;
    }

    public static Ice.DispatchStatus ___OnRtnOrder(_QdamIceTraderSpiDisp __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        int SequenceNo;
        CIceOrderField Order = null;
        SequenceNo = __is.readInt();
        Order = CIceOrderField.__read(__is, Order);
        __inS.endReadParams();
        __obj.OnRtnOrder(SequenceNo, Order, __current);
        __inS.__writeEmptyParams();
        return Ice.DispatchStatus.DispatchOK;
    }

    /**
     * Same one-struct layout as trades and orders; only the struct type and the handler differ, as
     * in the two methods below.
     */
    public static Ice.DispatchStatus ___OnRtnInstrumentStatusUpdate(_QdamIceTraderSpiDisp __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        int SequenceNo;
        CIceInstrumentField Instrument = null;
        SequenceNo = __is.readInt();
        Instrument = CIceInstrumentField.__read(__is, Instrument);
        __inS.endReadParams();
        __obj.OnRtnInstrumentStatusUpdate(SequenceNo, Instrument, __current);
        __inS.__writeEmptyParams();
        return Ice.DispatchStatus.DispatchOK;
    }

    public static Ice.DispatchStatus ___OnRtnInvestorAccountDeposit(_QdamIceTraderSpiDisp __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        int SequenceNo;
        CIceInvestorAccountDepositNtfField InvestorAccountDepositRes = null;
        SequenceNo = __is.readInt();
        InvestorAccountDepositRes = CIceInvestorAccountDepositNtfField.__read(__is, InvestorAccountDepositRes);
        __inS.endReadParams();
        __obj.OnRtnInvestorAccountDeposit(SequenceNo, InvestorAccountDepositRes, __current);
        __inS.__writeEmptyParams();
        return Ice.DispatchStatus.DispatchOK;
    }

    public static Ice.DispatchStatus ___OnRtnMessageNotify(_QdamIceTraderSpiDisp __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        int SequenceNo;
        CIceMessageNotifyField MessageNotify = null;
        SequenceNo = __is.readInt();
        MessageNotify = CIceMessageNotifyField.__read(__is, MessageNotify);
        __inS.endReadParams();
        __obj.OnRtnMessageNotify(SequenceNo, MessageNotify, __current);
        __inS.__writeEmptyParams();
        return Ice.DispatchStatus.DispatchOK;
    }

    /**
     * Operation names in sorted order. __dispatch binary-searches this array and uses the index it
     * finds as the switch case, so adding an operation means inserting it in sort order and
     * renumbering every case after it. The uppercase On names sort before the lowercase ice_
     * names.
     */
    private final static String[] __all =
    {
        "OnErrRtnOrderAction",
        "OnErrRtnOrderInsert",
        "OnRtnInstrumentStatusUpdate",
        "OnRtnInvestorAccountDeposit",
        "OnRtnMessageNotify",
        "OnRtnOrder",
        "OnRtnTrade",
        "ice_id",
        "ice_ids",
        "ice_isA",
        "ice_ping"
    };

    public Ice.DispatchStatus __dispatch(IceInternal.Incoming in, Ice.Current __current)
    {
        // E.g. 'OnRtnTrade' is found at position 6 and 'ice_ping' at 10, while a name not in the
        // table gives a negative position.
        int pos = java.util.Arrays.binarySearch(__all, __current.operation);
        // An unknown operation is reported to the caller as not existing, together with the
        // target's identity, facet and name.
        if(pos < 0)
        {
            throw new Ice.OperationNotExistException(__current.id, __current.facet, __current.operation);
        }

        switch(pos)
        {
            case 0:
            {
                return ___OnErrRtnOrderAction(this, in, __current);
            }
            case 1:
            {
                return ___OnErrRtnOrderInsert(this, in, __current);
            }
            case 2:
            {
                return ___OnRtnInstrumentStatusUpdate(this, in, __current);
            }
            case 3:
            {
                return ___OnRtnInvestorAccountDeposit(this, in, __current);
            }
            case 4:
            {
                return ___OnRtnMessageNotify(this, in, __current);
            }
            case 5:
            {
                return ___OnRtnOrder(this, in, __current);
            }
            case 6:
            {
                return ___OnRtnTrade(this, in, __current);
            }
            // Positions 7 to 10 use the standard handlers inherited from Ice.ObjectImpl.
            case 7:
            {
                return ___ice_id(this, in, __current);
            }
            case 8:
            {
                return ___ice_ids(this, in, __current);
            }
            case 9:
            {
                return ___ice_isA(this, in, __current);
            }
            case 10:
            {
                return ___ice_ping(this, in, __current);
            }
        }

        // Reached only if __all gains an entry without a matching case; the throw still returns an
        // error to the caller when assertions are off.
        assert(false);
        throw new Ice.OperationNotExistException(__current.id, __current.facet, __current.operation);
    }

    public static final long serialVersionUID = 0L;
}
