package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.RiskPortfolioIndexCalService;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;
import org.apache.storm.topology.BasicOutputCollector;

@Named("riskPortfolioIndexCalService")
@Singleton
public class RiskPortfolioIndexCalServiceImpl implements RiskPortfolioIndexCalService {

	@Inject
	private RiskRedisDao redis;
	@Inject
	private RiskFundIdxHelper helper;

	/**
	 * Portfolio change, index family 12 (RiskPortfolioIndexCalBolt; InvestorID is the fund id, the payload its
	 * riskFundNet): value = (StartValue − net assets) / StartValue, scale 6, the fall of the fund's net assets
	 * (TotalBalance + OthersIncome) since the start-of-day value that RiskPortfolioIndexSpout keeps in
	 * portfolioStart:&lt;BrokerID&gt;#&lt;fund&gt; (a rise gives a negative value); judged by
	 * {@link RiskFundIdxHelper#judge} for every family-12 row. Without a start value nothing is calculated.
	 */
	@Override
	public void calcRiskPortfolioIndex(BasicOutputCollector collector, String BrokerID, String InvestorID, CQdpFtdcFieldEntity<?> dataObj) throws ParseException {
		BigDecimal start = redis.get("portfolioStart:" + BrokerID + "#" + InvestorID, BigDecimal.class);
		if (start == null || start.signum() <= 0) {
			return;
		}
		BigDecimal value = start.subtract(RiskFundIdxHelper.assets((RedisFundProductNet) dataObj.object)).divide(start, 6, RoundingMode.HALF_UP);
		for (TmpRiskFundProductIdx row : helper.rows(BrokerID, InvestorID, "", ",12,")) {
			helper.judge(collector, row, value);
		}
	}
}
