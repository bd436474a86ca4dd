package com.obverex.orgClear.iceApi;

import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.topology.BasicOutputCollector;

/**
 * Large orders and frequent cancels counted against their parameters.
 */
public interface RiskLargeAndFrequentCancleOrderService {

	/** Reloads changed large/frequent parameters and emits a recalculation per investor concerned. */
	void updateInitRiskLargeAndFrequent(SpoutOutputCollector collector);

	/** Checks an investor's counts (payload OperInvestorRiskValue) against the parameters and emits any index result. */
	void calcRiskLargeAndFrequentControl(BasicOutputCollector collector, String BrokerID, String InvestorID, CQdpFtdcFieldEntity<?> dataObj);
}
