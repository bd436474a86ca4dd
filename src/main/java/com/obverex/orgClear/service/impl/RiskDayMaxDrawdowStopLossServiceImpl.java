/*
 * Computes a fund's day drawdown from its highest and current net values, then has the shared
 * helper grade that single value against each family-10 index row of the fund.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.RiskDayMaxDrawdowStopLossService;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;
import org.apache.storm.topology.BasicOutputCollector;

@Named("riskDayMaxDrawdowStopLossService")
@Singleton
public class RiskDayMaxDrawdowStopLossServiceImpl implements RiskDayMaxDrawdowStopLossService {

	@Inject
	private RiskFundIdxHelper helper;

	/**
	 * Day drawdown, index family 10 (RiskDayMaxDrawdowStopLossBolt): value = (MaxfundNetValue − FundNetValue)
	 * / MaxfundNetValue, scale 6 (0 without a highest value), judged by {@link RiskFundIdxHelper#judge} for every
	 * family-10 row of the fund.
	 */
	@Override
	public void calcRiskDayMaxDrawdowStopLoss(BasicOutputCollector collector, String BrokerID, String FundProductID, BigDecimal MaxfundNetValue, BigDecimal FundNetValue, CQdpFtdcFieldEntity<?> dataObj) throws ParseException {
		// Checking signum also avoids dividing by a zero highest value; e.g. highest 1.25 and
		// current 1.20 give 0.05 / 1.25 = 0.040000, while a current value above the highest gives
		// a negative drawdown.
		BigDecimal value = MaxfundNetValue == null || MaxfundNetValue.signum() <= 0 ? BigDecimal.ZERO
				: MaxfundNetValue.subtract(FundNetValue).divide(MaxfundNetValue, 6, RoundingMode.HALF_UP);
		// The blank tplId makes rows() keep every family-10 row, whatever its IdxID.
		for (TmpRiskFundProductIdx row : helper.rows(BrokerID, FundProductID, "", ",10,")) {
			// Each row is stored with its level, but only levels above 0 are emitted.
			helper.judge(collector, row, value);
		}
	}
}
