package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.RiskMarketPositionRatioService;
import javax.inject.Named;
import javax.inject.Singleton;
import org.apache.storm.topology.BasicOutputCollector;

@Named("riskMarketPositionRatioService")
@Singleton
public class RiskMarketPositionRatioServiceImpl implements RiskMarketPositionRatioService {

	@Override
	public void calcRiskMarketPositionRatio(BasicOutputCollector collector, String BrokerID, String InvestorID, String ExchangeID, String ProductID, String InstrumentID, CQdpFtdcFieldEntity<?> dataObj, String tplId) {
		throw new UnsupportedOperationException("not done");
	}
}
