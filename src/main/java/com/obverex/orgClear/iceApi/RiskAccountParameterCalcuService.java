package com.obverex.orgClear.iceApi;

import org.apache.storm.topology.BasicOutputCollector;

/**
 * Account-parameter indices (risk degree = margin / balance) of one account.
 */
public interface RiskAccountParameterCalcuService {

	/** Checks the account parameters against the account's changed capital (payload RedisAccountCapital) and emits any index result. */
	void calcRiskAccountParameter(BasicOutputCollector collector, String BrokerID, String InvestorID, CQdpFtdcFieldEntity<?> dataObj);
}
