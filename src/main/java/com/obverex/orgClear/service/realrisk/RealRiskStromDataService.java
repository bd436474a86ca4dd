package com.obverex.orgClear.service.realrisk;

import org.apache.storm.spout.SpoutOutputCollector;

/**
 * Parameter-change checks of the pre-trade side.
 */
public interface RealRiskStromDataService {

	/** Reloads changed fund-net index parameters into memory. */
	void getRiskFuntnetParamIsNewParam(SpoutOutputCollector collector, int flag);

	/** Reloads changed portfolio start values into memory. */
	void getTmpRiskPortfolioIndex(SpoutOutputCollector collector, int flag);

	/** Reloads changed drawdown parameters into memory. */
	void getTmpRiskDayStopLossEntity(SpoutOutputCollector collector, int flag);

	/** Reloads changed market-position parameters into memory. */
	void getRiskMrktPosiParamIsNewParam(SpoutOutputCollector collector, int flag);

	/** Reloads changed other income of fund products into memory. */
	void getFundOthersInCome(SpoutOutputCollector collector);
}
