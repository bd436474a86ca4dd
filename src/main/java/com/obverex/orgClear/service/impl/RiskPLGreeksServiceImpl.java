package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.RiskPLGreeksService;
import javax.inject.Named;
import javax.inject.Singleton;
import org.apache.storm.topology.BasicOutputCollector;

@Named("riskPLGreeksService")
@Singleton
public class RiskPLGreeksServiceImpl implements RiskPLGreeksService {

	@Override
	public void calcRiskPLGreeksIdx(BasicOutputCollector collector, String BrokerID, String InvestorID, String ExchangeID, String ProductID, String InstrumentID, CQdpFtdcFieldEntity<?> dataObj) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void sumRiskPLGreeksIdx(BasicOutputCollector collector, String object1, String object2, String object3, String object4, String object5) {
		throw new UnsupportedOperationException("not done");
	}
}
