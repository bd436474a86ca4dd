package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.service.realrisk.RealRiskInvestorCalByCtpService;
import javax.inject.Named;
import javax.inject.Singleton;
import org.apache.storm.spout.SpoutOutputCollector;

@Named("realRiskInvestorCalByCtpService")
@Singleton
public class RealRiskInvestorCalByCtpServiceImpl implements RealRiskInvestorCalByCtpService {

	@Override
	public void getPositionOrderTradeAccount(SpoutOutputCollector collector) {
		throw new UnsupportedOperationException("not done");
	}
}
