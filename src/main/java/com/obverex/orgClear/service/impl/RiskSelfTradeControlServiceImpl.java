package com.obverex.orgClear.service.impl;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.topology.BasicOutputCollector;

import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.RiskSelfTradeControlService;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;

/** Self-trade: one investor's buy and sell of one instrument at one price, counted against t_risk_self_trade_param. */
@Named("riskSelfTradeControlService")
@Singleton
public class RiskSelfTradeControlServiceImpl implements RiskSelfTradeControlService {
	static final String TABLE = "t_risk_self_trade_param";
	@Inject
	private RiskRedisDao redisDao;
	@Inject
	private RiskAccountParameterCalcuServiceImpl accountRules;

	/** Reloads the parameters when they changed, then a riskCapitalSelfTrade recalculation tuple per account. */
	@Override
	public void initRiskSelftTrade(SpoutOutputCollector collector) {
		accountRules.reloadIfChanged(TABLE, TmpRiskFundProductIdx.class);
		accountRules.emitCapitals(collector, "riskCapitalSelfTrade");
	}

	/**
	 * Self-trade count of the day: over the investor's trades (riskstorm.cache.tradedata:<B>#<I>) grouped by
	 * instrument and price, the sum of min(buy trades, sell trades); checked against every parameter row of the
	 * investor's fund. The entity's payload is not needed.
	 */
	@Override
	public void calcRiskSelfTradeControl(BasicOutputCollector collector, String BrokerID, String InvestorID, CQdpFtdcFieldEntity<?> dataObj) {
		Hashtable<String, CIceTradeField> trades = redisDao.get("tradedata:" + BrokerID + "#" + InvestorID,
				new TypeToken<Hashtable<String, CIceTradeField>>() {}.getType());
		Map<String, int[]> sides = new HashMap<String, int[]>();
		if (trades != null) {
			for (CIceTradeField t : trades.values()) {
				sides.computeIfAbsent(t.InstrumentID + "#" + t.TradePrice, k -> new int[2])["0".equals(t.Direction) ? 0 : 1]++;
			}
		}
		int count = 0;
		for (int[] s : sides.values()) {
			count += Math.min(s[0], s[1]);
		}
		for (TmpRiskFundProductIdx row : accountRules.rows(TABLE, BrokerID, InvestorID)) {
			accountRules.check(collector, BrokerID, InvestorID, row, BigDecimal.valueOf(count));
		}
	}
}
