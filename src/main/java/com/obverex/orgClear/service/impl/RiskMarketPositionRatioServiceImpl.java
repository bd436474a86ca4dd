package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.RiskMarketPositionRatioService;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import com.obverex.orgClear.util.PsUtil;
import java.math.BigDecimal;
import java.math.RoundingMode;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;
import org.apache.storm.topology.BasicOutputCollector;

@Named("riskMarketPositionRatioService")
@Singleton
public class RiskMarketPositionRatioServiceImpl implements RiskMarketPositionRatioService {

	@Inject
	private RiskRedisDao redis;
	@Inject
	private RiskFundIdxHelper helper;

	/**
	 * Position ratios, index families 8 and 9 (RiskMarketPositionRatioBolt), for the tuple's instrument and the
	 * fund of the investor's account; rows: tplId, or all of 8/9 when blank; a row naming an InstrumentID is
	 * for that one only (blank = any; the judged row then names it).
	 * 8: the fund's long + short volume in it / the quote's OpenInterest (marketdata:);
	 * 9: its value (volume × LastPrice × VolumeMultiple) / net assets (TotalBalance + OthersIncome of
	 * fundNetdata:). Scale 6; no quote, open interest or net assets above 0: no value. {@link RiskFundIdxHelper#judge}.
	 */
	@Override
	public void calcRiskMarketPositionRatio(BasicOutputCollector collector, String BrokerID, String InvestorID, String ExchangeID, String ProductID, String InstrumentID, CQdpFtdcFieldEntity<?> dataObj, String tplId) {
		CapitalAccount account = redis.getAccountOfInvestor(BrokerID, InvestorID);
		if (account == null) {
			return;
		}
		String fundID = account.getFundProductID();
		BigDecimal volume = BigDecimal.ZERO;
		BigDecimal value = BigDecimal.ZERO;
		for (RedisInvestorPosition p : helper.positions(BrokerID, fundID)) {
			if (InstrumentID.equals(p.getInstrumentID()) && ExchangeID.equals(p.getExchangeID())) {
				volume = volume.add(BigDecimal.valueOf(p.getPosition()));
				value = value.add(p.getLastPrice().multiply(BigDecimal.valueOf((long) p.getPosition() * p.getVolumeMultiple())));
			}
		}
		MarketDataSnapshot quote = redis.get("marketdata:" + ExchangeID + "#" + InstrumentID, MarketDataSnapshot.class);
		RedisFundProductNet net = redis.getFundNet(BrokerID, fundID);
		for (TmpRiskFundProductIdx row : helper.rows(BrokerID, fundID, tplId, ",8,9,")) {
			if (!PsUtil.isNullOrBlank(row.getInstrumentID()) && !InstrumentID.equals(row.getInstrumentID())) {
				continue;
			}
			boolean share = "8".equals(row.getIdxType());
			BigDecimal base = share ? (quote == null ? null : quote.getOpenInterest()) : (net == null ? null : RiskFundIdxHelper.assets(net));
			if (base != null && base.signum() > 0) {
				row.setExchangeID(ExchangeID);
				row.setInstrumentID(InstrumentID);
				helper.judge(collector, row, (share ? volume : value).divide(base, 6, RoundingMode.HALF_UP));
			}
		}
	}
}
