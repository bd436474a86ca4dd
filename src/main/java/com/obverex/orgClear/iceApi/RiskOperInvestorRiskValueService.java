package com.obverex.orgClear.iceApi;

import org.apache.storm.spout.SpoutOutputCollector;

/**
 * Per-investor order, cancel and large-order counts.
 */
public interface RiskOperInvestorRiskValueService {

	/** Reads the investors' counts of the trading day and emits them (riskInvestorRiskValue). */
	void initInvestorRiskValue(SpoutOutputCollector collector);
}
