package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.iceApi.RiskOperInvestorRiskValueService;
import javax.inject.Named;
import javax.inject.Singleton;
import org.apache.storm.spout.SpoutOutputCollector;

@Named("riskOperInvestorRiskValueService")
@Singleton
public class RiskOperInvestorRiskValueServiceImpl implements RiskOperInvestorRiskValueService {

	@Override
	public void initInvestorRiskValue(SpoutOutputCollector collector) {
		throw new UnsupportedOperationException("not done");
	}
}
