package com.obverex.orgClear.iceApi;

import org.apache.storm.topology.BasicOutputCollector;

/**
 * Positions and capital from the counter's returns and quotes.
 */
public interface RiskRtnDataService {

	/** Applies a trade (payload CIceTradeField) to positions and capital and emits the change. */
	void calcRiskBaseOfrtnTrade(BasicOutputCollector collector, String BrokerID, String InvestorID, CQdpFtdcFieldEntity<?> dataObj);

	/** Applies an order (payload CIceOrderField) to the frozen funds and emits the change. */
	void calcRiskBaseOfrtnOrder(BasicOutputCollector collector, String BrokerID, String InvestorID, CQdpFtdcFieldEntity<?> dataObj);

	/** Applies money in/out (payload CIceInvestorAccountDepositNtfField) to the capital and emits the change. */
	void calcRiskBaseOfrtnMoneyIO(BasicOutputCollector collector, String BrokerID, String InvestorID, CQdpFtdcFieldEntity<?> dataObj);

	/** Marks the investor's positions to a quote (payload MarketDataSnapshot) and emits the change. */
	void calcRiskBaseOfrtnMarket(BasicOutputCollector collector, String BrokerID, String InvestorID, CQdpFtdcFieldEntity<?> dataObj);
}
