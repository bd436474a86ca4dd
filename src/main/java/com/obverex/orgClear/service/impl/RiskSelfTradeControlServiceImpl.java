package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.RiskSelfTradeControlService;
import javax.inject.Named;
import javax.inject.Singleton;
import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.topology.BasicOutputCollector;

@Named("riskSelfTradeControlService")
@Singleton
public class RiskSelfTradeControlServiceImpl implements RiskSelfTradeControlService {

	@Override
	public void initRiskSelftTrade(SpoutOutputCollector collector) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void calcRiskSelfTradeControl(BasicOutputCollector collector, String BrokerID, String InvestorID, CQdpFtdcFieldEntity<?> dataObj) {
		throw new UnsupportedOperationException("not done");
	}
}
