package com.obverex.orgClear.iceApi.iceprerisk;

/**
 * Client proxy of ::iceprerisk::QdamIcePreRiskApi, the pre-trade risk check a trading front calls.
 */
public interface QdamIcePreRiskApiPrx extends Ice.ObjectPrx {
	/** Asks whether the order may go on; blocks until RspInfo holds the answer (ErrorID 0 = accepted). */
	void ReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, CIceRspInfoFieldHolder RspInfo);

	/** Reports the exchange's response to a checked order; blocks until the risk server has handled it. */
	void OnRspReqOrderInsert(int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo);
}
