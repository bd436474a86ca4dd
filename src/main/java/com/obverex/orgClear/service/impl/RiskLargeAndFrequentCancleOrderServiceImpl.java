package com.obverex.orgClear.service.impl;

import java.math.BigDecimal;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.topology.BasicOutputCollector;

import com.obverex.orgClear.entity.sync.OperInvestorRiskValue;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.RiskLargeAndFrequentCancleOrderService;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;

/** Large orders and frequent cancels against t_risk_large_frequent_param. */
@Named("riskLargeAndFrequentCancleOrderService")
@Singleton
public class RiskLargeAndFrequentCancleOrderServiceImpl implements RiskLargeAndFrequentCancleOrderService {
	static final String TABLE = "t_risk_large_frequent_param";
	@Inject
	private RiskAccountParameterCalcuServiceImpl accountRules;
	@Inject
	private RiskOperInvestorRiskValueServiceImpl riskValueService;

	/** When the parameters changed: reloads them and recounts every investor at once. */
	@Override
	public void updateInitRiskLargeAndFrequent(SpoutOutputCollector collector) {
		if (accountRules.reloadIfChanged(TABLE, TmpRiskFundProductIdx.class)) {
			riskValueService.initInvestorRiskValue(collector);
		}
	}

	/**
	 * Each parameter row of the investor's fund is checked with LargeOrderCount (IdxType A3) or CancelCount (A4) of
	 * the payload OperInvestorRiskValue.
	 */
	@Override
	public void calcRiskLargeAndFrequentControl(BasicOutputCollector collector, String BrokerID, String InvestorID, CQdpFtdcFieldEntity<?> dataObj) {
		OperInvestorRiskValue value = (OperInvestorRiskValue) dataObj.object;
		for (TmpRiskFundProductIdx row : accountRules.rows(TABLE, BrokerID, InvestorID)) {
			if ("A3".equals(row.getIdxType()) || "A4".equals(row.getIdxType())) {
				accountRules.check(collector, BrokerID, InvestorID, row, BigDecimal.valueOf(
						"A3".equals(row.getIdxType()) ? value.getLargeOrderCount() : value.getCancelCount()));
			}
		}
	}
}
