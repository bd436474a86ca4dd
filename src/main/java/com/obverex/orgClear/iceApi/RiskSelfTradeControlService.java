package com.obverex.orgClear.iceApi;

import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.topology.BasicOutputCollector;

/**
 * Self-trade control: one investor's buy and sell of one instrument matching each other.
 */
public interface RiskSelfTradeControlService {

	/** Reloads changed self-trade parameters and emits a recalculation per investor concerned. */
	void initRiskSelftTrade(SpoutOutputCollector collector);

	/** Checks a trade (payload CIceTradeField) for self-trading and emits any index result. */
	void calcRiskSelfTradeControl(BasicOutputCollector collector, String BrokerID, String InvestorID, CQdpFtdcFieldEntity<?> dataObj);
}
