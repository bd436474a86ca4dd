/*
 * Routes each incoming call for one remote trading-session interface to an abstract servant.
 * __dispatch looks the operation name up in the sorted __all table and jumps to a static ___Op
 * helper for that index. The helper checks the call mode, unmarshals the parameters from the
 * Incoming stream in wire order and invokes the matching abstract method. HeartBeat is answered
 * inside its helper, which returns DispatchOK or DispatchUserException. Every other helper wraps
 * the Incoming in a per-operation callback, hands it to the servant and returns DispatchAsync,
 * leaving the reply to that callback. The type-id methods all answer from the shared, sorted __ids
 * array.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Server-side skeleton of "::icetrader::QdamIceTraderApi". HeartBeat is dispatched synchronously;
 * every other operation uses asynchronous dispatch (AMD): the servant gets a callback and the reply
 * goes out when it calls ice_response or ice_exception on it.
 */
public abstract class _QdamIceTraderApiDisp extends Ice.ObjectImpl
{
    /**
     * Type ids in sorted order (ice_isA searches them); this interface is at index 1.
     */
    public static final String[] __ids = {
        "::Ice::Object",
        "::icetrader::QdamIceTraderApi"
    };

    /**
     * Binary search works here only because __ids is sorted: "::Ice::Object" comes before
     * "::icetrader::QdamIceTraderApi" because 'I' precedes 'i'. Asking for "::Ice::Object" finds
     * index 0 and gives true; an unknown id gives a negative insertion point and false.
     */
    @Override
    public boolean ice_isA(String s)
    {
        return java.util.Arrays.binarySearch(__ids, s) >= 0;
    }

    /**
     * Same lookup as the overload above; the Current argument is not consulted.
     */
    @Override
    public boolean ice_isA(String s, Ice.Current __current)
    {
        return java.util.Arrays.binarySearch(__ids, s) >= 0;
    }

    /**
     * Returns the static array itself rather than a copy, so a caller must not change or reorder
     * it; both ice_isA overloads depend on its sorted order.
     */
    @Override
    public String[] ice_ids()
    {
        return __ids;
    }

    /**
     * Ignores __current and returns the same shared array as the overload above.
     */
    @Override
    public String[] ice_ids(Ice.Current __current)
    {
        return __ids;
    }

    /**
     * Index 1 holds this interface's id only while __ids keeps exactly these two sorted entries;
     * adding an id can shift it, and then every __ids[1] in this class must change with it.
     */
    @Override
    public String ice_id()
    {
        return __ids[1];
    }

    /**
     * Same element as the overload above; __current is not used.
     */
    @Override
    public String ice_id(Ice.Current __current)
    {
        return __ids[1];
    }

    /**
     * Needs no servant instance and returns the same string as both ice_id overloads.
     */
    public static String ice_staticId()
    {
        return __ids[1];
    }

    /**
     * Answers a heartbeat for the given session.
     */
    public abstract boolean HeartBeat(int SessionID, Ice.Current __current) throws SessionError;

    /**
     * Logs a user in; ident is the client's callback identity that returns are pushed to.
     * Reply: ice_response(RspUserLogin, RspInfo, SessionID).
     */
    public abstract void ReqUserLogin_async(AMD_QdamIceTraderApi_ReqUserLogin __cb, CIceUserLoginField ReqUserLogin,
            Ice.Identity ident, int MaxSequenceNo, Ice.Current __current) throws SessionError;

    /**
     * Each _async method here follows one contract: the dispatcher returns as soon as this method
     * returns, and the reply is sent only when the servant calls ice_response or ice_exception on
     * __cb, possibly later and from another thread. An exception thrown directly from here is
     * turned into the reply by the dispatcher.
     */
    public abstract void ReqUserLogout_async(AMD_QdamIceTraderApi_ReqUserLogout __cb, int SessionID, CIceUserLogoutField UserLogout,
            Ice.Current __current) throws SessionError;

    /**
     * The callback's ice_response takes no arguments, so a successful update sends an empty reply
     * with no result data in it.
     */
    public abstract void ReqUserPasswordUpdate_async(AMD_QdamIceTraderApi_ReqUserPasswordUpdate __cb, int SessionID, CIceUserPasswordUpdateField UserPasswordUpdate,
            Ice.Current __current) throws SessionError;

    /**
     * Every operation from here on takes SessionID first; only ReqUserLogin lacks one, since its
     * reply is what hands a SessionID out.
     */
    public abstract void ReqOrderInsert_async(AMD_QdamIceTraderApi_ReqOrderInsert __cb, int SessionID, CIceInputOrderField InputOrder,
            Ice.Current __current) throws SessionError;

    public abstract void ReqOrderAction_async(AMD_QdamIceTraderApi_ReqOrderAction __cb, int SessionID, CIceOrderActionField OrderAction,
            Ice.Current __current) throws SessionError;

    public abstract void ReqQryInvestorAccount_async(AMD_QdamIceTraderApi_ReqQryInvestorAccount __cb, int SessionID, CIceQryInvestorAccountField QryInvestorAccount,
            Ice.Current __current) throws SessionError;

    /**
     * As with ReqQryTrade, ReqQryUser, ReqQryUserInvestor, ReqQryInvestorRelation and
     * ReqQryMaxVolume, the callback's ice_response has no parameters, so query results are not
     * carried in this reply.
     */
    public abstract void ReqQryOrder_async(AMD_QdamIceTraderApi_ReqQryOrder __cb, int SessionID, CIceQryOrderField QryOrder,
            Ice.Current __current) throws SessionError;

    public abstract void ReqQryTrade_async(AMD_QdamIceTraderApi_ReqQryTrade __cb, int SessionID, CIceQryTradeField QryTrade,
            Ice.Current __current) throws SessionError;

    public abstract void ReqQryInvestor_async(AMD_QdamIceTraderApi_ReqQryInvestor __cb, int SessionID, CIceQryInvestorField QryInvestor,
            Ice.Current __current) throws SessionError;

    public abstract void ReqQryInstrument_async(AMD_QdamIceTraderApi_ReqQryInstrument __cb, int SessionID, CIceQryInstrumentField QryInstrument,
            Ice.Current __current) throws SessionError;

    public abstract void ReqQryUser_async(AMD_QdamIceTraderApi_ReqQryUser __cb, int SessionID, CIceQryUserField QryUser,
            Ice.Current __current) throws SessionError;

    public abstract void ReqQryExchange_async(AMD_QdamIceTraderApi_ReqQryExchange __cb, int SessionID, CIceQryExchangeField QryExchange,
            Ice.Current __current) throws SessionError;

    public abstract void ReqQryUserInvestor_async(AMD_QdamIceTraderApi_ReqQryUserInvestor __cb, int SessionID, CIceQryUserInvestorField QryUserInvestor,
            Ice.Current __current) throws SessionError;

    public abstract void ReqQryInvestorPosition_async(AMD_QdamIceTraderApi_ReqQryInvestorPosition __cb, int SessionID, CIceQryInvestorPositionField QryInvestorPosition,
            Ice.Current __current) throws SessionError;

    public abstract void ReqQryInvestorFee_async(AMD_QdamIceTraderApi_ReqQryInvestorFee __cb, int SessionID, CIceQryInvestorFeeField QryInvestorFee,
            Ice.Current __current) throws SessionError;

    public abstract void ReqQryInvestorMargin_async(AMD_QdamIceTraderApi_ReqQryInvestorMargin __cb, int SessionID, CIceQryInvestorMarginField QryInvestorMargin,
            Ice.Current __current) throws SessionError;

    public abstract void ReqQryInvestorRelation_async(AMD_QdamIceTraderApi_ReqQryInvestorRelation __cb, int SessionID, CIceQryInvestorRelationField QryInvestorRelation,
            Ice.Current __current) throws SessionError;

    public abstract void ReqQryAccountRisk_async(AMD_QdamIceTraderApi_ReqQryAccountRisk __cb, int SessionID, CIceQryAccountRiskField QryAccountRisk,
            Ice.Current __current) throws SessionError;

    /**
     * Last asynchronous operation; a new one needs an abstract method here, a ___ helper below and
     * an entry in __all at its sorted position, with the switch cases renumbered to match.
     */
    public abstract void ReqQryMaxVolume_async(AMD_QdamIceTraderApi_ReqQryMaxVolume __cb, int SessionID, CIceQryMaxVolumeField QryMaxVolume,
            Ice.Current __current) throws SessionError;

    /**
     * Reads SessionID, calls HeartBeat and writes the boolean result, or SessionError as a user
     * exception.
     */
    public static Ice.DispatchStatus ___HeartBeat(_QdamIceTraderApiDisp __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        // __checkMode compares the mode sent by the caller with Normal, the mode this operation is
        // declared with, and the runtime rejects a mismatch before any parameter is read.
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        // Parameters must be read in exactly the order the client wrote them; for HeartBeat that
        // is a single int.
        IceInternal.BasicStream __is = __inS.startReadParams();
        int SessionID;
        SessionID = __is.readInt();
        // Closes the parameter encapsulation; it has to come after the last read and before any
        // reply is written to the same Incoming.
        __inS.endReadParams();
        try
        {
            // Only SessionError is caught below; any other exception leaves this method and is
            // handled by whoever called __dispatch.
            boolean __ret = __obj.HeartBeat(SessionID, __current);
            // The boolean result is the whole reply payload; __endWriteParams(true) marks the
            // reply as a success.
            IceInternal.BasicStream __os = __inS.__startWriteParams(Ice.FormatType.DefaultFormat);
            __os.writeBool(__ret);
            __inS.__endWriteParams(true);
            return Ice.DispatchStatus.DispatchOK;
        }
        catch(SessionError ex)
        {
            // Written with DefaultFormat, the same format the asynchronous callbacks use for this
            // exception type.
            __inS.__writeUserException(ex, Ice.FormatType.DefaultFormat);
            // Tells the runtime that the stream now holds a user exception reply rather than
            // normal results.
            return Ice.DispatchStatus.DispatchUserException;
        }
    }

    /**
     * Reads the parameters and hands the call to the servant with a reply callback. An exception
     * or error thrown by the servant is sent through that callback.
     */
    public static Ice.DispatchStatus ___ReqUserLogin(_QdamIceTraderApiDisp __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        // Unlike the other helpers, no SessionID is read first: the wire order is the login
        // struct, then the client's Identity, then MaxSequenceNo.
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        // Null is passed into each __read call and the variable is reassigned from its return
        // value.
        CIceUserLoginField ReqUserLogin = null;
        Ice.Identity ident = null;
        int MaxSequenceNo;
        ReqUserLogin = CIceUserLoginField.__read(__is, ReqUserLogin);
        ident = Ice.Identity.__read(__is, ident);
        MaxSequenceNo = __is.readInt();
        __inS.endReadParams();
        // The callback is created only after endReadParams, so an unmarshalling failure above
        // propagates from this method before any callback exists, and the servant is never called.
        _AMD_QdamIceTraderApi_ReqUserLogin __cb = new _AMD_QdamIceTraderApi_ReqUserLogin(__inS);
        try
        {
            // The servant may reply before returning or keep __cb and reply later; either way this
            // helper does not write the reply itself.
            __obj.ReqUserLogin_async(__cb, ReqUserLogin, ident, MaxSequenceNo, __current);
        }
        catch(java.lang.Exception ex)
        {
            // An exception thrown synchronously goes through the same callback, so SessionError
            // reaches the client as a user exception exactly as if the servant had called
            // ice_exception.
            __cb.ice_exception(ex);
        }
        catch(java.lang.Error ex)
        {
            // An Error such as OutOfMemoryError goes to __error instead, since ice_exception
            // accepts only Exception.
            __cb.__error(ex);
        }
        // DispatchAsync is returned even when the servant threw, because the callback has already
        // taken over the reply.
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Case 18 of __dispatch; reads SessionID then the UserLogout struct and uses the same
     * callback-driven reply handling as ReqUserLogin.
     */
    public static Ice.DispatchStatus ___ReqUserLogout(_QdamIceTraderApiDisp __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        int SessionID;
        CIceUserLogoutField UserLogout = null;
        // Reading SessionID before the struct mirrors the client's write order; swapping these two
        // reads would misread every field that follows.
        SessionID = __is.readInt();
        UserLogout = CIceUserLogoutField.__read(__is, UserLogout);
        __inS.endReadParams();
        _AMD_QdamIceTraderApi_ReqUserLogout __cb = new _AMD_QdamIceTraderApi_ReqUserLogout(__inS);
        try
        {
            __obj.ReqUserLogout_async(__cb, SessionID, UserLogout, __current);
        }
        catch(java.lang.Exception ex)
        {
            __cb.ice_exception(ex);
        }
        catch(java.lang.Error ex)
        {
            __cb.__error(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Case 19; same shape as logout, with a password-update struct after SessionID.
     */
    public static Ice.DispatchStatus ___ReqUserPasswordUpdate(_QdamIceTraderApiDisp __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        int SessionID;
        CIceUserPasswordUpdateField UserPasswordUpdate = null;
        SessionID = __is.readInt();
        UserPasswordUpdate = CIceUserPasswordUpdateField.__read(__is, UserPasswordUpdate);
        __inS.endReadParams();
        // Its callback answers success with an empty reply and SessionError with a user exception.
        _AMD_QdamIceTraderApi_ReqUserPasswordUpdate __cb = new _AMD_QdamIceTraderApi_ReqUserPasswordUpdate(__inS);
        try
        {
            __obj.ReqUserPasswordUpdate_async(__cb, SessionID, UserPasswordUpdate, __current);
        }
        catch(java.lang.Exception ex)
        {
            __cb.ice_exception(ex);
        }
        catch(java.lang.Error ex)
        {
            __cb.__error(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Case 2; reads SessionID and an InputOrder struct.
     */
    public static Ice.DispatchStatus ___ReqOrderInsert(_QdamIceTraderApiDisp __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        int SessionID;
        CIceInputOrderField InputOrder = null;
        SessionID = __is.readInt();
        InputOrder = CIceInputOrderField.__read(__is, InputOrder);
        __inS.endReadParams();
        _AMD_QdamIceTraderApi_ReqOrderInsert __cb = new _AMD_QdamIceTraderApi_ReqOrderInsert(__inS);
        try
        {
            __obj.ReqOrderInsert_async(__cb, SessionID, InputOrder, __current);
        }
        catch(java.lang.Exception ex)
        {
            __cb.ice_exception(ex);
        }
        catch(java.lang.Error ex)
        {
            __cb.__error(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Case 1; "ReqOrderAction" sorts ahead of "ReqOrderInsert" because 'A' precedes 'I', which is
     * why switch numbers differ from the declaration order above.
     */
    public static Ice.DispatchStatus ___ReqOrderAction(_QdamIceTraderApiDisp __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        int SessionID;
        CIceOrderActionField OrderAction = null;
        SessionID = __is.readInt();
        OrderAction = CIceOrderActionField.__read(__is, OrderAction);
        __inS.endReadParams();
        _AMD_QdamIceTraderApi_ReqOrderAction __cb = new _AMD_QdamIceTraderApi_ReqOrderAction(__inS);
        try
        {
            __obj.ReqOrderAction_async(__cb, SessionID, OrderAction, __current);
        }
        catch(java.lang.Exception ex)
        {
            __cb.ice_exception(ex);
        }
        catch(java.lang.Error ex)
        {
            __cb.__error(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Case 7; "ReqQryInvestorAccount" follows "ReqQryInvestor" (case 6) in __all because a string
     * sorts after its own prefix.
     */
    public static Ice.DispatchStatus ___ReqQryInvestorAccount(_QdamIceTraderApiDisp __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        int SessionID;
        CIceQryInvestorAccountField QryInvestorAccount = null;
        SessionID = __is.readInt();
        QryInvestorAccount = CIceQryInvestorAccountField.__read(__is, QryInvestorAccount);
        __inS.endReadParams();
        _AMD_QdamIceTraderApi_ReqQryInvestorAccount __cb = new _AMD_QdamIceTraderApi_ReqQryInvestorAccount(__inS);
        try
        {
            __obj.ReqQryInvestorAccount_async(__cb, SessionID, QryInvestorAccount, __current);
        }
        catch(java.lang.Exception ex)
        {
            __cb.ice_exception(ex);
        }
        catch(java.lang.Error ex)
        {
            __cb.__error(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Case 13; reads SessionID then a QryOrder struct.
     */
    public static Ice.DispatchStatus ___ReqQryOrder(_QdamIceTraderApiDisp __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        int SessionID;
        CIceQryOrderField QryOrder = null;
        SessionID = __is.readInt();
        QryOrder = CIceQryOrderField.__read(__is, QryOrder);
        __inS.endReadParams();
        // The callback holds the Incoming, so its reply can still be written after this method has
        // returned DispatchAsync.
        _AMD_QdamIceTraderApi_ReqQryOrder __cb = new _AMD_QdamIceTraderApi_ReqQryOrder(__inS);
        try
        {
            __obj.ReqQryOrder_async(__cb, SessionID, QryOrder, __current);
        }
        catch(java.lang.Exception ex)
        {
            __cb.ice_exception(ex);
        }
        catch(java.lang.Error ex)
        {
            __cb.__error(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Case 14; reads SessionID then a QryTrade struct.
     */
    public static Ice.DispatchStatus ___ReqQryTrade(_QdamIceTraderApiDisp __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        int SessionID;
        CIceQryTradeField QryTrade = null;
        SessionID = __is.readInt();
        QryTrade = CIceQryTradeField.__read(__is, QryTrade);
        __inS.endReadParams();
        _AMD_QdamIceTraderApi_ReqQryTrade __cb = new _AMD_QdamIceTraderApi_ReqQryTrade(__inS);
        try
        {
            __obj.ReqQryTrade_async(__cb, SessionID, QryTrade, __current);
        }
        catch(java.lang.Exception ex)
        {
            __cb.ice_exception(ex);
        }
        catch(java.lang.Error ex)
        {
            __cb.__error(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Case 6; the shortest of the ReqQryInvestor names, so it sorts before the Account, Fee,
     * Margin, Position and Relation variants.
     */
    public static Ice.DispatchStatus ___ReqQryInvestor(_QdamIceTraderApiDisp __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        int SessionID;
        CIceQryInvestorField QryInvestor = null;
        SessionID = __is.readInt();
        QryInvestor = CIceQryInvestorField.__read(__is, QryInvestor);
        __inS.endReadParams();
        _AMD_QdamIceTraderApi_ReqQryInvestor __cb = new _AMD_QdamIceTraderApi_ReqQryInvestor(__inS);
        try
        {
            __obj.ReqQryInvestor_async(__cb, SessionID, QryInvestor, __current);
        }
        catch(java.lang.Exception ex)
        {
            __cb.ice_exception(ex);
        }
        catch(java.lang.Error ex)
        {
            __cb.__error(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Case 5; reads SessionID then a QryInstrument struct.
     */
    public static Ice.DispatchStatus ___ReqQryInstrument(_QdamIceTraderApiDisp __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        int SessionID;
        CIceQryInstrumentField QryInstrument = null;
        SessionID = __is.readInt();
        QryInstrument = CIceQryInstrumentField.__read(__is, QryInstrument);
        __inS.endReadParams();
        _AMD_QdamIceTraderApi_ReqQryInstrument __cb = new _AMD_QdamIceTraderApi_ReqQryInstrument(__inS);
        try
        {
            __obj.ReqQryInstrument_async(__cb, SessionID, QryInstrument, __current);
        }
        catch(java.lang.Exception ex)
        {
            __cb.ice_exception(ex);
        }
        catch(java.lang.Error ex)
        {
            __cb.__error(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Case 15; "ReqQryUser" comes just before "ReqQryUserInvestor" (case 16) by the prefix rule.
     */
    public static Ice.DispatchStatus ___ReqQryUser(_QdamIceTraderApiDisp __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        int SessionID;
        CIceQryUserField QryUser = null;
        SessionID = __is.readInt();
        QryUser = CIceQryUserField.__read(__is, QryUser);
        __inS.endReadParams();
        _AMD_QdamIceTraderApi_ReqQryUser __cb = new _AMD_QdamIceTraderApi_ReqQryUser(__inS);
        try
        {
            __obj.ReqQryUser_async(__cb, SessionID, QryUser, __current);
        }
        catch(java.lang.Exception ex)
        {
            __cb.ice_exception(ex);
        }
        catch(java.lang.Error ex)
        {
            __cb.__error(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Case 4; reads SessionID then a QryExchange struct.
     */
    public static Ice.DispatchStatus ___ReqQryExchange(_QdamIceTraderApiDisp __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        int SessionID;
        CIceQryExchangeField QryExchange = null;
        SessionID = __is.readInt();
        QryExchange = CIceQryExchangeField.__read(__is, QryExchange);
        __inS.endReadParams();
        _AMD_QdamIceTraderApi_ReqQryExchange __cb = new _AMD_QdamIceTraderApi_ReqQryExchange(__inS);
        try
        {
            __obj.ReqQryExchange_async(__cb, SessionID, QryExchange, __current);
        }
        catch(java.lang.Exception ex)
        {
            __cb.ice_exception(ex);
        }
        catch(java.lang.Error ex)
        {
            __cb.__error(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Case 16; reads SessionID then a QryUserInvestor struct.
     */
    public static Ice.DispatchStatus ___ReqQryUserInvestor(_QdamIceTraderApiDisp __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        int SessionID;
        CIceQryUserInvestorField QryUserInvestor = null;
        SessionID = __is.readInt();
        QryUserInvestor = CIceQryUserInvestorField.__read(__is, QryUserInvestor);
        __inS.endReadParams();
        _AMD_QdamIceTraderApi_ReqQryUserInvestor __cb = new _AMD_QdamIceTraderApi_ReqQryUserInvestor(__inS);
        try
        {
            __obj.ReqQryUserInvestor_async(__cb, SessionID, QryUserInvestor, __current);
        }
        catch(java.lang.Exception ex)
        {
            __cb.ice_exception(ex);
        }
        catch(java.lang.Error ex)
        {
            __cb.__error(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Case 10; within the investor group the suffixes sort Account, Fee, Margin, Position,
     * Relation, giving cases 7 to 11.
     */
    public static Ice.DispatchStatus ___ReqQryInvestorPosition(_QdamIceTraderApiDisp __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        int SessionID;
        CIceQryInvestorPositionField QryInvestorPosition = null;
        SessionID = __is.readInt();
        QryInvestorPosition = CIceQryInvestorPositionField.__read(__is, QryInvestorPosition);
        __inS.endReadParams();
        _AMD_QdamIceTraderApi_ReqQryInvestorPosition __cb = new _AMD_QdamIceTraderApi_ReqQryInvestorPosition(__inS);
        try
        {
            __obj.ReqQryInvestorPosition_async(__cb, SessionID, QryInvestorPosition, __current);
        }
        catch(java.lang.Exception ex)
        {
            __cb.ice_exception(ex);
        }
        catch(java.lang.Error ex)
        {
            __cb.__error(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Case 8; reads SessionID then a QryInvestorFee struct.
     */
    public static Ice.DispatchStatus ___ReqQryInvestorFee(_QdamIceTraderApiDisp __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        int SessionID;
        CIceQryInvestorFeeField QryInvestorFee = null;
        SessionID = __is.readInt();
        QryInvestorFee = CIceQryInvestorFeeField.__read(__is, QryInvestorFee);
        __inS.endReadParams();
        _AMD_QdamIceTraderApi_ReqQryInvestorFee __cb = new _AMD_QdamIceTraderApi_ReqQryInvestorFee(__inS);
        try
        {
            __obj.ReqQryInvestorFee_async(__cb, SessionID, QryInvestorFee, __current);
        }
        catch(java.lang.Exception ex)
        {
            __cb.ice_exception(ex);
        }
        catch(java.lang.Error ex)
        {
            __cb.__error(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Case 9; reads SessionID then a QryInvestorMargin struct.
     */
    public static Ice.DispatchStatus ___ReqQryInvestorMargin(_QdamIceTraderApiDisp __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        int SessionID;
        CIceQryInvestorMarginField QryInvestorMargin = null;
        SessionID = __is.readInt();
        QryInvestorMargin = CIceQryInvestorMarginField.__read(__is, QryInvestorMargin);
        __inS.endReadParams();
        _AMD_QdamIceTraderApi_ReqQryInvestorMargin __cb = new _AMD_QdamIceTraderApi_ReqQryInvestorMargin(__inS);
        try
        {
            __obj.ReqQryInvestorMargin_async(__cb, SessionID, QryInvestorMargin, __current);
        }
        catch(java.lang.Exception ex)
        {
            __cb.ice_exception(ex);
        }
        catch(java.lang.Error ex)
        {
            __cb.__error(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Case 11; reads SessionID then a QryInvestorRelation struct.
     */
    public static Ice.DispatchStatus ___ReqQryInvestorRelation(_QdamIceTraderApiDisp __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        int SessionID;
        CIceQryInvestorRelationField QryInvestorRelation = null;
        SessionID = __is.readInt();
        QryInvestorRelation = CIceQryInvestorRelationField.__read(__is, QryInvestorRelation);
        __inS.endReadParams();
        _AMD_QdamIceTraderApi_ReqQryInvestorRelation __cb = new _AMD_QdamIceTraderApi_ReqQryInvestorRelation(__inS);
        try
        {
            __obj.ReqQryInvestorRelation_async(__cb, SessionID, QryInvestorRelation, __current);
        }
        catch(java.lang.Exception ex)
        {
            __cb.ice_exception(ex);
        }
        catch(java.lang.Error ex)
        {
            __cb.__error(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Case 3; "ReqQryAccountRisk" is the first of the ReqQry names because 'A' is the lowest
     * leading letter among them.
     */
    public static Ice.DispatchStatus ___ReqQryAccountRisk(_QdamIceTraderApiDisp __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        int SessionID;
        CIceQryAccountRiskField QryAccountRisk = null;
        SessionID = __is.readInt();
        QryAccountRisk = CIceQryAccountRiskField.__read(__is, QryAccountRisk);
        __inS.endReadParams();
        _AMD_QdamIceTraderApi_ReqQryAccountRisk __cb = new _AMD_QdamIceTraderApi_ReqQryAccountRisk(__inS);
        try
        {
            __obj.ReqQryAccountRisk_async(__cb, SessionID, QryAccountRisk, __current);
        }
        catch(java.lang.Exception ex)
        {
            __cb.ice_exception(ex);
        }
        catch(java.lang.Error ex)
        {
            __cb.__error(ex);
        }
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Case 12; reads SessionID then a QryMaxVolume struct.
     */
    public static Ice.DispatchStatus ___ReqQryMaxVolume(_QdamIceTraderApiDisp __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        int SessionID;
        CIceQryMaxVolumeField QryMaxVolume = null;
        SessionID = __is.readInt();
        QryMaxVolume = CIceQryMaxVolumeField.__read(__is, QryMaxVolume);
        __inS.endReadParams();
        _AMD_QdamIceTraderApi_ReqQryMaxVolume __cb = new _AMD_QdamIceTraderApi_ReqQryMaxVolume(__inS);
        try
        {
            __obj.ReqQryMaxVolume_async(__cb, SessionID, QryMaxVolume, __current);
        }
        catch(java.lang.Exception ex)
        {
            // A SessionError here becomes a user exception reply; any other exception is handed to
            // the base callback handling.
            __cb.ice_exception(ex);
        }
        catch(java.lang.Error ex)
        {
            __cb.__error(ex);
        }
        // Returned for every outcome once the callback exists, whether the servant replied,
        // deferred or threw.
        return Ice.DispatchStatus.DispatchAsync;
    }

    /**
     * Operation names in sorted order, searched by __dispatch; the switch below follows this order.
     */
    private static final String[] __all = {
        "HeartBeat",
        "ReqOrderAction",
        "ReqOrderInsert",
        "ReqQryAccountRisk",
        "ReqQryExchange",
        "ReqQryInstrument",
        "ReqQryInvestor",
        "ReqQryInvestorAccount",
        "ReqQryInvestorFee",
        "ReqQryInvestorMargin",
        "ReqQryInvestorPosition",
        "ReqQryInvestorRelation",
        "ReqQryMaxVolume",
        "ReqQryOrder",
        "ReqQryTrade",
        "ReqQryUser",
        "ReqQryUserInvestor",
        "ReqUserLogin",
        "ReqUserLogout",
        "ReqUserPasswordUpdate",
        "ice_id",
        "ice_ids",
        "ice_isA",
        "ice_ping"
    };

    /**
     * Example: operation "ReqQryTrade" is found at index 14 and goes to ___ReqQryTrade, while
     * "ice_ping" is at 23. A name not in the table, or one differing only in case such as
     * "heartbeat", gives a negative result.
     */
    @Override
    public Ice.DispatchStatus __dispatch(IceInternal.Incoming in, Ice.Current __current)
    {
        // The search needs __all sorted by String.compareTo; uppercase letters sort before
        // lowercase, which is why the ice_ entries come last.
        int pos = java.util.Arrays.binarySearch(__all, __current.operation);
        if(pos < 0)
        {
            // The exception carries the target identity, facet and operation name, so the client
            // is told which call had no match.
            throw new Ice.OperationNotExistException(__current.id, __current.facet, __current.operation);
        }

        // Case numbers are indices into __all; inserting a name shifts every later index, so all
        // cases after it must be renumbered together.
        switch(pos)
        {
            case 0:
                return ___HeartBeat(this, in, __current);
            case 1:
                return ___ReqOrderAction(this, in, __current);
            case 2:
                return ___ReqOrderInsert(this, in, __current);
            case 3:
                return ___ReqQryAccountRisk(this, in, __current);
            case 4:
                return ___ReqQryExchange(this, in, __current);
            case 5:
                return ___ReqQryInstrument(this, in, __current);
            case 6:
                return ___ReqQryInvestor(this, in, __current);
            case 7:
                return ___ReqQryInvestorAccount(this, in, __current);
            case 8:
                return ___ReqQryInvestorFee(this, in, __current);
            case 9:
                return ___ReqQryInvestorMargin(this, in, __current);
            case 10:
                return ___ReqQryInvestorPosition(this, in, __current);
            case 11:
                return ___ReqQryInvestorRelation(this, in, __current);
            case 12:
                return ___ReqQryMaxVolume(this, in, __current);
            case 13:
                return ___ReqQryOrder(this, in, __current);
            case 14:
                return ___ReqQryTrade(this, in, __current);
            case 15:
                return ___ReqQryUser(this, in, __current);
            case 16:
                return ___ReqQryUserInvestor(this, in, __current);
            case 17:
                return ___ReqUserLogin(this, in, __current);
            case 18:
                return ___ReqUserLogout(this, in, __current);
            case 19:
                return ___ReqUserPasswordUpdate(this, in, __current);
            // Cases 20 to 23 hand the standard object operations to helpers inherited from
            // Ice.ObjectImpl; those for ice_id, ice_ids and ice_isA answer through the overrides
            // above.
            case 20:
                return ___ice_id(this, in, __current);
            case 21:
                return ___ice_ids(this, in, __current);
            case 22:
                return ___ice_isA(this, in, __current);
            case 23:
                return ___ice_ping(this, in, __current);
        }

        // Reached only if pos were in range yet matched no case, which the 24-entry table and the
        // full 0 to 23 switch rule out; with assertions disabled, the throw below still gives a
        // defined outcome.
        assert(false);
        throw new Ice.OperationNotExistException(__current.id, __current.facet, __current.operation);
    }

    /**
     * Fixed version number that Java serialization checks when reading a serialized instance of
     * this class back.
     */
    public static final long serialVersionUID = 0L;
}
