package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.iceApi.RiskInvestorCalByCtpService;
import javax.inject.Named;
import javax.inject.Singleton;
import org.apache.storm.spout.SpoutOutputCollector;

@Named("riskInvestorCalByCtpService")
@Singleton
public class RiskInvestorCalByCtpServiceImpl implements RiskInvestorCalByCtpService {

	@Override
	public void getPositionOrderTradeAccount(SpoutOutputCollector collector) {
		throw new UnsupportedOperationException("not done");
	}
}
