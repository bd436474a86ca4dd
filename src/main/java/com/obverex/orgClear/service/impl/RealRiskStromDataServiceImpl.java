package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.service.realrisk.RealRiskStromDataService;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;
import org.apache.storm.spout.SpoutOutputCollector;

/**
 * The pre-trade side of the fund-index spouts: what RiskStromDataServiceImpl's methods of the same spouts do,
 * on the memory values (MemDataStruct.fundNetTable, positionTable), only while pre-trade risk is on and
 * post-trade risk off ({@link RiskFundIdxSpoutHelper}). flag is not used (the spouts pass 1).
 */
@Named("realRiskStromDataService")
@Singleton
public class RealRiskStromDataServiceImpl implements RealRiskStromDataService {

	@Inject
	private RiskFundIdxSpoutHelper spouts;

	@Override
	public void getRiskFuntnetParamIsNewParam(SpoutOutputCollector collector, int flag) {
		spouts.fundParams(collector, true);
	}

	@Override
	public void getTmpRiskPortfolioIndex(SpoutOutputCollector collector, int flag) {
		spouts.portfolioStart(collector, true);
	}

	@Override
	public void getTmpRiskDayStopLossEntity(SpoutOutputCollector collector, int flag) {
		spouts.stopLossParams(collector, true);
	}

	@Override
	public void getRiskMrktPosiParamIsNewParam(SpoutOutputCollector collector, int flag) {
		spouts.positionParams(collector, true);
	}

	@Override
	public void getFundOthersInCome(SpoutOutputCollector collector) {
		spouts.othersIncome(collector, true);
	}
}
