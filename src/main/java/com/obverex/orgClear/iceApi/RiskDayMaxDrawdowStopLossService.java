package com.obverex.orgClear.iceApi;

import java.math.BigDecimal;
import java.text.ParseException;

import org.apache.storm.topology.BasicOutputCollector;

/**
 * Index 10: the day's drawdown of a fund product, (highest - current) / highest.
 */
public interface RiskDayMaxDrawdowStopLossService {

	/** Computes the drawdown from the day's highest and the current net value and emits the index result. */
	void calcRiskDayMaxDrawdowStopLoss(BasicOutputCollector collector, String BrokerID, String FundProductID,
			BigDecimal MaxfundNetValue, BigDecimal FundNetValue, CQdpFtdcFieldEntity<?> dataObj) throws ParseException;
}
