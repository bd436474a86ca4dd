package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.RiskFundProductCalcRateService;
import javax.inject.Named;
import javax.inject.Singleton;
import org.apache.storm.topology.BasicOutputCollector;

@Named("riskFundProductCalcRateService")
@Singleton
public class RiskFundProductCalcRateServiceImpl implements RiskFundProductCalcRateService {

	@Override
	public void calcRiskFundProductMrgnRateSaveAll() {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void calcRiskFundProductMrgnRate(BasicOutputCollector collector, String BrokerID, String InvestorID, String ExchangeID, String ProductID, String InstrumentID, CQdpFtdcFieldEntity<?> dataObj, String tplId) {
		throw new UnsupportedOperationException("not done");
	}
}
