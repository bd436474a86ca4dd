package com.obverex.orgClear.iceApi;

import org.apache.storm.topology.BasicOutputCollector;

/**
 * Profit/loss and Greeks of option positions.
 */
public interface RiskPLGreeksService {

	/** Computes an account's profit/loss and Greeks after a change and emits them for summing. */
	void calcRiskPLGreeksIdx(BasicOutputCollector collector, String BrokerID, String InvestorID, String ExchangeID,
			String ProductID, String InstrumentID, CQdpFtdcFieldEntity<?> dataObj);

	/** Sums the profit/loss and Greeks handed on as the five CGroupObjectEntity strings. */
	void sumRiskPLGreeksIdx(BasicOutputCollector collector, String object1, String object2, String object3, String object4, String object5);
}
