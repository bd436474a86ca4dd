package com.obverex.orgClear.service.realrisk;

import org.apache.storm.spout.SpoutOutputCollector;

/**
 * Pre-trade memory tables on CTP-sourced data.
 */
public interface RealRiskInvestorCalByCtpService {

	/** Reads the CTP positions, orders, trades and accounts into the memory tables. */
	void getPositionOrderTradeAccount(SpoutOutputCollector collector);
}
