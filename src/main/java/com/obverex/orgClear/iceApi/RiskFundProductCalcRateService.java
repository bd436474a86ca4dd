package com.obverex.orgClear.iceApi;

import org.apache.storm.topology.BasicOutputCollector;

/**
 * Indices 1-7, 15, 16: margin ratios of a fund product.
 */
public interface RiskFundProductCalcRateService {

	/** Saves the margin-ratio index values of every fund product to the database. */
	void calcRiskFundProductMrgnRateSaveAll();

	/** Computes the margin-ratio index tplId of a fund product and emits the index result. */
	void calcRiskFundProductMrgnRate(BasicOutputCollector collector, String BrokerID, String InvestorID, String ExchangeID,
			String ProductID, String InstrumentID, CQdpFtdcFieldEntity<?> dataObj, String tplId);
}
