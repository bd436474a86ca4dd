package com.obverex.orgClear.service.realrisk;

import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.RealRiskResult;
import com.obverex.orgClear.iceApi.iceprerisk.CIceInputOrderField;

/**
 * Pre-trade risk service; created with new (no Spring, no Redis). The checks are not written yet.
 */
public class PreRiskCalcServiceImpl implements PreRiskCalcService {

	public PreRiskCalcServiceImpl() {
	}

	@Override
	public void chkPreRiskAction(CQdpFtdcFieldEntity<Object> entity, RealRiskResult riskResult, String remark) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void chkPreRiskActionByInput(CQdpFtdcFieldEntity<Object> entity, RealRiskResult riskResult, int flag) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void chkPreRiskActionByInputCtp(CQdpFtdcFieldEntity<Object> entity, RealRiskResult riskResult) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void chkPreRiskActionByInputErr(String errorMsg, CIceInputOrderField InputOrder, RealRiskResult riskResult, int flag) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void chkPreRiskActionByInputRsp(CIceInputOrderField InputOrder, RealRiskResult riskResult, int flag) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void chkPreRiskActionByInputErrCtp(String errorMsg, CIceInputOrderField InputOrder, RealRiskResult riskResult) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void chkPreRiskActionByInputRspCtp(CIceInputOrderField InputOrder, RealRiskResult riskResult) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void InvestorAccountMoneyIo(CQdpFtdcFieldEntity<Object> entity) {
		throw new UnsupportedOperationException("not done");
	}
}
