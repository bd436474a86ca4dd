package com.obverex.orgClear.iceApi.icetrader;

import java.util.Map;

/**
 * Client-side proxy for "::icetrader::QdamIceTraderApi". Each operation is a blocking two-way
 * call: prepare, write the in parameters, invoke, wait, then read the out values (and the result)
 * or rethrow SessionError.
 */
public final class QdamIceTraderApiPrxHelper extends Ice.ObjectPrxHelperBase implements QdamIceTraderApiPrx
{
    /**
     * Operation names sent with each request; they must match the server's dispatch names.
     */
    private static final String __ReqUserLogin_name = "ReqUserLogin";

    private static final String __HeartBeat_name = "HeartBeat";

    @Override
    public void ReqUserLogin(CIceUserLoginField ReqUserLogin, Ice.Identity ident, int MaxSequenceNo,
            CIceUserLoginFieldHolder RspUserLogin, CIceRspInfoFieldHolder RspInfo, Ice.IntHolder SessionID)
            throws SessionError
    {
        ReqUserLogin(ReqUserLogin, ident, MaxSequenceNo, RspUserLogin, RspInfo, SessionID, null, false);
    }

    @Override
    public void ReqUserLogin(CIceUserLoginField ReqUserLogin, Ice.Identity ident, int MaxSequenceNo,
            CIceUserLoginFieldHolder RspUserLogin, CIceRspInfoFieldHolder RspInfo, Ice.IntHolder SessionID,
            Map<String, String> __ctx) throws SessionError
    {
        ReqUserLogin(ReqUserLogin, ident, MaxSequenceNo, RspUserLogin, RspInfo, SessionID, __ctx, true);
    }

    /**
     * The overloads without a map pass a null context with explicitCtx false, so the proxy's
     * default context is used. Out values are read in their Slice order.
     */
    private void ReqUserLogin(CIceUserLoginField ReqUserLogin, Ice.Identity ident, int MaxSequenceNo,
            CIceUserLoginFieldHolder RspUserLogin, CIceRspInfoFieldHolder RspInfo, Ice.IntHolder SessionID,
            Map<String, String> __ctx, boolean __explicitCtx) throws SessionError
    {
        __checkTwowayOnly(__ReqUserLogin_name);
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__ReqUserLogin_name, null);
        try
        {
            __result.prepare(__ReqUserLogin_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, true);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            CIceUserLoginField.__write(__os, ReqUserLogin);
            Ice.Identity.__write(__os, ident);
            __os.writeInt(MaxSequenceNo);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            __result.abort(__ex);
        }
        try
        {
            __waitAndCheck(__result);
            IceInternal.BasicStream __is = __result.startReadParams();
            RspUserLogin.value = CIceUserLoginField.__read(__is, RspUserLogin.value);
            RspInfo.value = CIceRspInfoField.__read(__is, RspInfo.value);
            SessionID.value = __is.readInt();
            __result.endReadParams();
        }
        finally
        {
            __result.cacheMessageBuffers();
        }
    }

    @Override
    public boolean HeartBeat(int SessionID) throws SessionError
    {
        return HeartBeat(SessionID, null, false);
    }

    @Override
    public boolean HeartBeat(int SessionID, Map<String, String> __ctx) throws SessionError
    {
        return HeartBeat(SessionID, __ctx, true);
    }

    private boolean HeartBeat(int SessionID, Map<String, String> __ctx, boolean __explicitCtx) throws SessionError
    {
        __checkTwowayOnly(__HeartBeat_name);
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__HeartBeat_name, null);
        try
        {
            __result.prepare(__HeartBeat_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, true);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            __os.writeInt(SessionID);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            __result.abort(__ex);
        }
        try
        {
            __waitAndCheck(__result);
            IceInternal.BasicStream __is = __result.startReadParams();
            boolean __ret = __is.readBool();
            __result.endReadParams();
            return __ret;
        }
        finally
        {
            __result.cacheMessageBuffers();
        }
    }

    /**
     * Waits for the reply and rethrows a local exception (connection lost, timeout, ...) as is.
     * A user exception reply is rethrown as SessionError, or as Ice.UnknownUserException when
     * it is of a type the operations do not declare.
     */
    private static void __waitAndCheck(IceInternal.OutgoingAsync __result) throws SessionError
    {
        if(!__result.__wait())
        {
            try
            {
                __result.throwUserException();
            }
            catch(SessionError __ex)
            {
                throw __ex;
            }
            catch(Ice.UserException __ex)
            {
                throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
            }
        }
    }

    /**
     * Asks the remote object whether it implements this interface (one round trip) and returns
     * null when it does not.
     */
    public static QdamIceTraderApiPrx checkedCast(Ice.ObjectPrx __obj)
    {
        return checkedCastImpl(__obj, ice_staticId(), QdamIceTraderApiPrx.class, QdamIceTraderApiPrxHelper.class);
    }

    /**
     * Narrows without contacting the server.
     */
    public static QdamIceTraderApiPrx uncheckedCast(Ice.ObjectPrx __obj)
    {
        return uncheckedCastImpl(__obj, QdamIceTraderApiPrx.class, QdamIceTraderApiPrxHelper.class);
    }

    /**
     * Type ids in sorted order; this interface is at index 1.
     */
    public static final String[] __ids = {
        "::Ice::Object",
        "::icetrader::QdamIceTraderApi"
    };

    public static String ice_staticId()
    {
        return __ids[1];
    }

    public static void __write(IceInternal.BasicStream __os, QdamIceTraderApiPrx v)
    {
        __os.writeProxy(v);
    }

    /**
     * A null proxy on the stream yields null; otherwise a new helper takes over the proxy read.
     */
    public static QdamIceTraderApiPrx __read(IceInternal.BasicStream __is)
    {
        Ice.ObjectPrx proxy = __is.readProxy();
        if(proxy != null)
        {
            QdamIceTraderApiPrxHelper result = new QdamIceTraderApiPrxHelper();
            result.__copyFrom(proxy);
            return result;
        }
        return null;
    }

    public static final long serialVersionUID = 0L;
}
