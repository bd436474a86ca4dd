package com.obverex.orgClear.service;

import org.apache.storm.spout.SpoutOutputCollector;

/**
 * Parameter-change checks of the post-trade side and the Ice connection log.
 */
public interface RiskStromDataService {

	/** Logs an Ice connection event, e.g. (time, text, "-", "1", "ice_close", "save"). */
	void saveIceConnectInfo(String receiveTime, String warnInfo, String remark, String status, String type, String operType);

	/** Reloads changed Greeks parameters and emits a recalculation per account concerned. */
	void chkRiskGreeksParamIsNewParam(SpoutOutputCollector collector);

	/** Reloads changed fund-net index parameters and emits a recalculation per fund concerned. */
	void chkRiskFuntnetParamIsNewParam(SpoutOutputCollector collector);

	/** Reloads changed portfolio start values and emits a recalculation per fund concerned. */
	void getTmpRiskPortfolioIndex(SpoutOutputCollector collector);

	/** Reloads changed drawdown parameters and emits a recalculation per fund concerned. */
	void getTmpRiskDayStopLossEntity(SpoutOutputCollector collector);

	/** Reloads changed account parameters and emits a recalculation per account concerned. */
	void getTmpRiskAccountParameterCalcu(SpoutOutputCollector collector);

	/** Reloads changed market-position parameters and emits a recalculation per fund concerned. */
	void chkRiskMrktPosiParamIsNewParam(SpoutOutputCollector collector);

	/** Reloads changed other income of fund products and emits a recalculation per fund concerned. */
	void getFundOthersInCome(SpoutOutputCollector collector);

	/** Updates the cached margin and fee rates from the trading side's tables. */
	void UpdSyncTbCommdOfMrgnFee();
}
