package com.obverex.orgClear.iceApi.iceprerisk;

/**
 * AMD callback of OnRspReqOrderInsert, which returns nothing.
 */
public interface AMD_QdamIcePreRiskApi_OnRspReqOrderInsert extends Ice.AMDCallback {
	void ice_response();
}
