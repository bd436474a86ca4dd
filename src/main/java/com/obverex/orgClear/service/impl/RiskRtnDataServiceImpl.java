package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.RiskRtnDataService;
import javax.inject.Named;
import javax.inject.Singleton;
import org.apache.storm.topology.BasicOutputCollector;

@Named("riskRtnDataService")
@Singleton
public class RiskRtnDataServiceImpl implements RiskRtnDataService {

	@Override
	public void calcRiskBaseOfrtnTrade(BasicOutputCollector collector, String BrokerID, String InvestorID, CQdpFtdcFieldEntity<?> dataObj) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void calcRiskBaseOfrtnOrder(BasicOutputCollector collector, String BrokerID, String InvestorID, CQdpFtdcFieldEntity<?> dataObj) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void calcRiskBaseOfrtnMoneyIO(BasicOutputCollector collector, String BrokerID, String InvestorID, CQdpFtdcFieldEntity<?> dataObj) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void calcRiskBaseOfrtnMarket(BasicOutputCollector collector, String BrokerID, String InvestorID, CQdpFtdcFieldEntity<?> dataObj) {
		throw new UnsupportedOperationException("not done");
	}
}
