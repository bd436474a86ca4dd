package com.obverex.orgClear.iceApi;

import org.apache.storm.spout.SpoutOutputCollector;

/**
 * Post-trade risk on CTP-sourced data.
 */
public interface RiskInvestorCalByCtpService {

	/** Reads the CTP positions, orders, trades and accounts and emits the changed ones. */
	void getPositionOrderTradeAccount(SpoutOutputCollector collector);
}
