package com.obverex.orgClear.iceApi;

import org.apache.storm.topology.BasicOutputCollector;

/**
 * Indices 8 and 9: a fund's position against market open interest and against its net assets.
 */
public interface RiskMarketPositionRatioService {

	/** Computes index tplId for the position in the payload and emits the index result. */
	void calcRiskMarketPositionRatio(BasicOutputCollector collector, String BrokerID, String InvestorID, String ExchangeID,
			String ProductID, String InstrumentID, CQdpFtdcFieldEntity<?> dataObj, String tplId);
}
