package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.RiskLargeAndFrequentCancleOrderService;
import javax.inject.Named;
import javax.inject.Singleton;
import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.topology.BasicOutputCollector;

@Named("riskLargeAndFrequentCancleOrderService")
@Singleton
public class RiskLargeAndFrequentCancleOrderServiceImpl implements RiskLargeAndFrequentCancleOrderService {

	@Override
	public void updateInitRiskLargeAndFrequent(SpoutOutputCollector collector) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void calcRiskLargeAndFrequentControl(BasicOutputCollector collector, String BrokerID, String InvestorID, CQdpFtdcFieldEntity<?> dataObj) {
		throw new UnsupportedOperationException("not done");
	}
}
