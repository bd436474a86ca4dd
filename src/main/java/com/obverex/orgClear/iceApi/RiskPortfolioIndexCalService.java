package com.obverex.orgClear.iceApi;

import java.text.ParseException;

import org.apache.storm.topology.BasicOutputCollector;

/**
 * Index 12: change of a portfolio's value since its start-of-day value.
 */
public interface RiskPortfolioIndexCalService {

	/** Computes the portfolio index from the fund net value in the payload (RedisFundProductNet) and emits the result. */
	void calcRiskPortfolioIndex(BasicOutputCollector collector, String BrokerID, String InvestorID, CQdpFtdcFieldEntity<?> dataObj)
			throws ParseException;
}
