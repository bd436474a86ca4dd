package com.obverex.orgClear.iceApi.iceprerisk;

/**
 * Sends the empty OnRspReqOrderInsert reply back over the incoming connection.
 */
final class _AMD_QdamIcePreRiskApi_OnRspReqOrderInsert extends IceInternal.IncomingAsync implements AMD_QdamIcePreRiskApi_OnRspReqOrderInsert {
	public _AMD_QdamIcePreRiskApi_OnRspReqOrderInsert(IceInternal.Incoming in) {
		super(in);
	}

	@Override
	public void ice_response() {
		if (__validateResponse(true)) {
			__writeEmptyParams();
			__response();
		}
	}
}
