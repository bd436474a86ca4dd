/*
 * Routes incoming requests for the QdamIcePreRiskApi interface by operation name to static
 * helpers. Each helper unmarshals the in parameters, wraps the Incoming in a reply callback and
 * calls the abstract *_async method that the servant implements. The servant replies later through
 * that callback, so both operation helpers return DispatchAsync rather than a result. Type-id
 * queries are answered from the __ids table and operation lookup uses the __all table, both
 * through binarySearch, so each table must stay in String order.
 */
package com.obverex.orgClear.iceApi.iceprerisk;

/**
 * Servant base of ::iceprerisk::QdamIcePreRiskApi. Both operations are dispatched asynchronously
 * (AMD): the servant answers through the callback it is given.
 */
public abstract class _QdamIcePreRiskApiDisp extends Ice.ObjectImpl {
	/** Type ids, sorted for binarySearch; this interface's id is at index 1. */
	public static final String[] __ids = {
		"::Ice::Object",
		"::iceprerisk::QdamIcePreRiskApi"
	};

	@Override
	public boolean ice_isA(String s) {
		// binarySearch returns the index when s is present and a negative value otherwise, so any
		// id other than the two listed entries answers false.
		return java.util.Arrays.binarySearch(__ids, s) >= 0;
	}

	@Override
	public boolean ice_isA(String s, Ice.Current __current) {
		return java.util.Arrays.binarySearch(__ids, s) >= 0;
	}

	@Override
	public String[] ice_ids() {
		return __ids;
	}

	@Override
	public String[] ice_ids(Ice.Current __current) {
		return __ids;
	}

	@Override
	public String ice_id() {
		return __ids[1];
	}

	@Override
	public String ice_id(Ice.Current __current) {
		return __ids[1];
	}

	public static String ice_staticId() {
		return __ids[1];
	}

	public abstract void ReqOrderInsert_async(AMD_QdamIcePreRiskApi_ReqOrderInsert cb, int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, Ice.Current __current);

	public abstract void OnRspReqOrderInsert_async(AMD_QdamIcePreRiskApi_OnRspReqOrderInsert cb, int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, Ice.Current __current);

	/**
	 * Reads the in parameters, then hands the call to the servant. An exception thrown by the
	 * servant is sent to the caller through the callback.
	 */
	public static Ice.DispatchStatus ___ReqOrderInsert(_QdamIcePreRiskApiDisp __obj, IceInternal.Incoming __inS, Ice.Current __current) {
		// Checks the caller's invocation mode against Normal before any parameter is read.
		__checkMode(Ice.OperationMode.Normal, __current.mode);
		IceInternal.BasicStream __is = __inS.startReadParams();
		// Parameters are read in the exact order the caller wrote them: three ints, then the
		// InputOrder struct. Reordering either side breaks the call.
		int FrontID = __is.readInt();
		int SessionID = __is.readInt();
		int RequestID = __is.readInt();
		CIceInputOrderField InputOrder = CIceInputOrderField.__read(__is, null);
		// Reading finishes before the callback is built and the servant runs, so the servant
		// receives fully unmarshaled values.
		__inS.endReadParams();
		_AMD_QdamIcePreRiskApi_ReqOrderInsert __cb = new _AMD_QdamIcePreRiskApi_ReqOrderInsert(__inS);
		try {
			__obj.ReqOrderInsert_async(__cb, FrontID, SessionID, RequestID, InputOrder, __current);
		} catch (java.lang.Exception ex) {
			__cb.ice_exception(ex);
		} catch (java.lang.Error ex) {
			__cb.__error(ex);
		}
		// DispatchAsync tells the runtime that the reply comes later through __cb, not from this
		// return.
		return Ice.DispatchStatus.DispatchAsync;
	}

	public static Ice.DispatchStatus ___OnRspReqOrderInsert(_QdamIcePreRiskApiDisp __obj, IceInternal.Incoming __inS, Ice.Current __current) {
		__checkMode(Ice.OperationMode.Normal, __current.mode);
		IceInternal.BasicStream __is = __inS.startReadParams();
		int FrontID = __is.readInt();
		int SessionID = __is.readInt();
		int RequestID = __is.readInt();
		CIceInputOrderField InputOrder = CIceInputOrderField.__read(__is, null);
		// RspInfo follows InputOrder on the wire, matching the caller's write order.
		CIceRspInfoField RspInfo = CIceRspInfoField.__read(__is, null);
		__inS.endReadParams();
		_AMD_QdamIcePreRiskApi_OnRspReqOrderInsert __cb = new _AMD_QdamIcePreRiskApi_OnRspReqOrderInsert(__inS);
		try {
			__obj.OnRspReqOrderInsert_async(__cb, FrontID, SessionID, RequestID, InputOrder, RspInfo, __current);
		} catch (java.lang.Exception ex) {
			__cb.ice_exception(ex);
		} catch (java.lang.Error ex) {
			__cb.__error(ex);
		}
		return Ice.DispatchStatus.DispatchAsync;
	}

	/** Operation names, sorted for binarySearch. */
	private static final String[] __all = {
		"OnRspReqOrderInsert",
		"ReqOrderInsert",
		"ice_id",
		"ice_ids",
		"ice_isA",
		"ice_ping"
	};

	@Override
	public Ice.DispatchStatus __dispatch(IceInternal.Incoming in, Ice.Current __current) {
		// Example: "ReqOrderInsert" is found at index 1 and goes to ___ReqOrderInsert, while an
		// unknown name gives a negative index and falls to the default branch. Upper-case names
		// sort before the lower-case ice_ ones, and the case numbers are tied to positions in
		// __all, so inserting a name shifts every later case.
		int pos = java.util.Arrays.binarySearch(__all, __current.operation);
		switch (pos) {
			case 0:
				return ___OnRspReqOrderInsert(this, in, __current);
			case 1:
				return ___ReqOrderInsert(this, in, __current);
			case 2:
				return ___ice_id(this, in, __current);
			case 3:
				return ___ice_ids(this, in, __current);
			case 4:
				return ___ice_isA(this, in, __current);
			case 5:
				return ___ice_ping(this, in, __current);
			default:
				throw new Ice.OperationNotExistException(__current.id, __current.facet, __current.operation);
		}
	}

	public static final long serialVersionUID = 0L;
}
