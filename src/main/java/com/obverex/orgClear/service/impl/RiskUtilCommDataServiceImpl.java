package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.service.realrisk.RiskUtilCommDataService;
import javax.inject.Named;
import javax.inject.Singleton;

@Named("riskUtilCommDataService")
@Singleton
public class RiskUtilCommDataServiceImpl implements RiskUtilCommDataService {

	@Override
	public void insertrtnOrderToQueue(CQdpFtdcFieldEntity<?> entity) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void saveInputOrderDtlToDB() {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void saveOrderDtlToDB() {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void saveTradeDtlToDB() {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void saveInverstorPositionToDb() {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void saveInverstorAccCapitalToDb() {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void saveInverstorCombPositionToDb() {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void UpdSyncTbCommdOfMrgnFee() {
		throw new UnsupportedOperationException("not done");
	}
}
