package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.service.realrisk.RealRiskStromDataService;
import javax.inject.Named;
import javax.inject.Singleton;
import org.apache.storm.spout.SpoutOutputCollector;

@Named("realRiskStromDataService")
@Singleton
public class RealRiskStromDataServiceImpl implements RealRiskStromDataService {

	@Override
	public void getRiskFuntnetParamIsNewParam(SpoutOutputCollector collector, int flag) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void getTmpRiskPortfolioIndex(SpoutOutputCollector collector, int flag) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void getTmpRiskDayStopLossEntity(SpoutOutputCollector collector, int flag) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void getRiskMrktPosiParamIsNewParam(SpoutOutputCollector collector, int flag) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void getFundOthersInCome(SpoutOutputCollector collector) {
		throw new UnsupportedOperationException("not done");
	}
}
