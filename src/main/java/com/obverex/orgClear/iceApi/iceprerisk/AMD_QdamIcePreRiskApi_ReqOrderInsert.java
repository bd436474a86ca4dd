package com.obverex.orgClear.iceApi.iceprerisk;

/**
 * AMD callback of ReqOrderInsert: the pre-trade check answers the order with its result.
 */
public interface AMD_QdamIcePreRiskApi_ReqOrderInsert extends Ice.AMDCallback {
	/** @param RspInfo ErrorID 0 accepts the order; otherwise ErrorMsg says why it is refused. */
	void ice_response(CIceRspInfoField RspInfo);
}
