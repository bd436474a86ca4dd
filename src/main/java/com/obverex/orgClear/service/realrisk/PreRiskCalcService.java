package com.obverex.orgClear.service.realrisk;

import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.RealRiskResult;
import com.obverex.orgClear.iceApi.iceprerisk.CIceInputOrderField;

/**
 * Pre-trade risk on the memory tables of MemDataStruct.
 */
public interface PreRiskCalcService {

	/** Applies a return (trade or order) to the memory positions and capital. */
	void chkPreRiskAction(CQdpFtdcFieldEntity<Object> entity, RealRiskResult riskResult, String remark);

	/** Checks an order (rights, then margin and fee against available funds), freezes funds if accepted and answers the Ice callback. */
	void chkPreRiskActionByInput(CQdpFtdcFieldEntity<Object> entity, RealRiskResult riskResult, int flag);

	/** As chkPreRiskActionByInput, on CTP-sourced data. */
	void chkPreRiskActionByInputCtp(CQdpFtdcFieldEntity<Object> entity, RealRiskResult riskResult);

	/** An order refused downstream: releases its freeze. */
	void chkPreRiskActionByInputErr(String errorMsg, CIceInputOrderField InputOrder, RealRiskResult riskResult, int flag);

	/** An order accepted downstream: keeps its freeze. */
	void chkPreRiskActionByInputRsp(CIceInputOrderField InputOrder, RealRiskResult riskResult, int flag);

	/** As chkPreRiskActionByInputErr, on CTP-sourced data. */
	void chkPreRiskActionByInputErrCtp(String errorMsg, CIceInputOrderField InputOrder, RealRiskResult riskResult);

	/** As chkPreRiskActionByInputRsp, on CTP-sourced data. */
	void chkPreRiskActionByInputRspCtp(CIceInputOrderField InputOrder, RealRiskResult riskResult);

	/** Applies money in/out to the available funds. */
	void InvestorAccountMoneyIo(CQdpFtdcFieldEntity<Object> entity);
}
