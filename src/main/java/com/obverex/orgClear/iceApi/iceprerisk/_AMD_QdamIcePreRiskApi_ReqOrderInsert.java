/*
 * Marshals the RspInfo out parameter into the reply of an asynchronously dispatched ReqOrderInsert
 * and sends it, or sends an exception reply if marshaling fails.
 */
package com.obverex.orgClear.iceApi.iceprerisk;

/**
 * Sends the ReqOrderInsert reply (the out parameter RspInfo) back over the incoming connection.
 */
final class _AMD_QdamIcePreRiskApi_ReqOrderInsert extends IceInternal.IncomingAsync implements AMD_QdamIcePreRiskApi_ReqOrderInsert {
	public _AMD_QdamIcePreRiskApi_ReqOrderInsert(IceInternal.Incoming in) {
		super(in);
	}

	@Override
	public void ice_response(CIceRspInfoField RspInfo) {
		if (__validateResponse(true)) {
			try {
				IceInternal.BasicStream __os = this.__startWriteParams(Ice.FormatType.DefaultFormat);
				CIceRspInfoField.__write(__os, RspInfo);
				this.__endWriteParams(true);
			} catch (Ice.LocalException __ex) {
				// A LocalException while marshaling becomes an exception reply, and the return
				// skips __response so the success reply is not sent.
				__exception(__ex);
				return;
			}
			__response();
		}
	}
}
