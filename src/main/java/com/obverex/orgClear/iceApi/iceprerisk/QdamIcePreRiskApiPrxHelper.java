/*
 * Implements the two pre-trade risk calls on Ice's outgoing-async machinery. Each method prepares
 * a request and writes its ints and structs in the order the server reads them. It then invokes
 * the request and blocks in an end step. ReqOrderInsert reads a CIceRspInfoField reply into the
 * caller's holder, while OnRspReqOrderInsert only waits for completion. checkedCast and
 * uncheckedCast turn a generic proxy into this interface.
 */
package com.obverex.orgClear.iceApi.iceprerisk;

/**
 * Proxy implementation of QdamIcePreRiskApiPrx. Each call is sent as a synchronous invocation
 * (begin with the synchronous flag, then wait in end).
 */
public final class QdamIcePreRiskApiPrxHelper extends Ice.ObjectPrxHelperBase implements QdamIcePreRiskApiPrx {
	private static final String __ReqOrderInsert_name = "ReqOrderInsert";

	private static final String __OnRspReqOrderInsert_name = "OnRspReqOrderInsert";

	@Override
	public void ReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, CIceRspInfoFieldHolder RspInfo) {
		// ReqOrderInsert has an out parameter, so a oneway or datagram proxy could not return the
		// answer; such proxies are rejected before anything is sent.
		__checkTwowayOnly(__ReqOrderInsert_name);
		IceInternal.OutgoingAsync __result = getOutgoingAsync(__ReqOrderInsert_name, null);
		try {
			__result.prepare(__ReqOrderInsert_name, Ice.OperationMode.Normal, null, false, true);
			IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
			__os.writeInt(FrontID);
			__os.writeInt(SessionID);
			__os.writeInt(RequestID);
			CIceInputOrderField.__write(__os, InputOrder);
			__result.endWriteParams();
			__result.invoke();
		} catch (Ice.Exception __ex) {
			// abort stores the local exception on the result, so the end step rethrows it to the
			// caller instead of the catch swallowing it.
			__result.abort(__ex);
		}
		end_ReqOrderInsert(RspInfo, __result);
	}

	/** Waits for the reply and reads the out parameter; a user exception cannot occur here. */
	private void end_ReqOrderInsert(CIceRspInfoFieldHolder RspInfo, Ice.AsyncResult __iresult) {
		IceInternal.OutgoingAsync __result = IceInternal.OutgoingAsync.check(__iresult, this, __ReqOrderInsert_name);
		try {
			// A false from __wait means the reply holds an exception rather than out parameters.
			if (!__result.__wait()) {
				try {
					__result.throwUserException();
				} catch (Ice.UserException __ex) {
					throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
				}
			}
			IceInternal.BasicStream __is = __result.startReadParams();
			// Passing null makes __read build a new struct, so the holder gets a fresh object on
			// each call.
			RspInfo.value = CIceRspInfoField.__read(__is, null);
			__result.endReadParams();
		} finally {
			// Runs on success and on failure, so the message buffers are returned for reuse either
			// way.
			__result.cacheMessageBuffers();
		}
	}

	@Override
	public void OnRspReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo) {
		// There is no two-way check here, unlike ReqOrderInsert, because this call has no out
		// parameter.
		IceInternal.OutgoingAsync __result = getOutgoingAsync(__OnRspReqOrderInsert_name, null);
		try {
			__result.prepare(__OnRspReqOrderInsert_name, Ice.OperationMode.Normal, null, false, true);
			IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
			__os.writeInt(FrontID);
			__os.writeInt(SessionID);
			__os.writeInt(RequestID);
			CIceInputOrderField.__write(__os, InputOrder);
			// RspInfo follows InputOrder on the wire; if either is null, its static __write sends
			// default values.
			CIceRspInfoField.__write(__os, RspInfo);
			__result.endWriteParams();
			__result.invoke();
		} catch (Ice.Exception __ex) {
			__result.abort(__ex);
		}
		// __end waits for completion and rethrows any failure; no result is read.
		__end(__result, __OnRspReqOrderInsert_name);
	}

	/** Asks the server whether the object is a QdamIcePreRiskApi; null when it is not. */
	public static QdamIcePreRiskApiPrx checkedCast(Ice.ObjectPrx __obj) {
		// Makes a remote type query, so this call blocks and can fail like any other invocation.
		return checkedCastImpl(__obj, ice_staticId(), QdamIcePreRiskApiPrx.class, QdamIcePreRiskApiPrxHelper.class);
	}

	/** Narrows without contacting the server. */
	public static QdamIcePreRiskApiPrx uncheckedCast(Ice.ObjectPrx __obj) {
		return uncheckedCastImpl(__obj, QdamIcePreRiskApiPrx.class, QdamIcePreRiskApiPrxHelper.class);
	}

	public static String ice_staticId() {
		return _QdamIcePreRiskApiDisp.ice_staticId();
	}

	public static final long serialVersionUID = 0L;
}
