package com.obverex.orgClear.iceApi;

import org.apache.storm.topology.BasicOutputCollector;

/**
 * Net value of fund products.
 */
public interface RiskFundProductCalcService {

	/** Recomputes the net value of the fund product of a changed account and emits it (riskFundNet). */
	void calcRiskFundNet(BasicOutputCollector collector, String BrokerID, String InvestorID, String ExchangeID,
			String ProductID, String InstrumentID, CQdpFtdcFieldEntity<?> dataObj);
}
