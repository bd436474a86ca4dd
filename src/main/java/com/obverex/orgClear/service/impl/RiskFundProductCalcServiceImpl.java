package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.RiskFundProductCalcService;
import javax.inject.Named;
import javax.inject.Singleton;
import org.apache.storm.topology.BasicOutputCollector;

@Named("riskFundProductCalcService")
@Singleton
public class RiskFundProductCalcServiceImpl implements RiskFundProductCalcService {

	@Override
	public void calcRiskFundNet(BasicOutputCollector collector, String BrokerID, String InvestorID, String ExchangeID, String ProductID, String InstrumentID, CQdpFtdcFieldEntity<?> dataObj) {
		throw new UnsupportedOperationException("not done");
	}
}
