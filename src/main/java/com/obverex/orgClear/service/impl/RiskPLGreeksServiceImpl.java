package com.obverex.orgClear.service.impl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.apache.storm.topology.BasicOutputCollector;
import org.apache.storm.tuple.Values;
import org.springframework.jdbc.core.JdbcTemplate;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.riskstorm.CGroupObjectEntity;
import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RiskPLGreeksService;
import com.obverex.orgClear.tmp.TmpRiskGreeksParam;

/**
 * Profit and loss and delta per account, and their sums per fund product. A result is a CGroupObjectEntity:
 * object1 BrokerID, object2 FundProductID, object3 InvestorID (blank for the fund's sum), object4 PL, object5 delta.
 */
@Named("riskPLGreeksService")
@Singleton
public class RiskPLGreeksServiceImpl implements RiskPLGreeksService {
	@Inject
	private RiskRedisDao redisDao;
	@Inject
	private RiskAccountParameterCalcuServiceImpl accountRules;
	@Inject
	private Gson gson;
	@Inject
	private JdbcTemplate jdbcTemplate;

	/**
	 * PL = PositionProfit + CloseProfit of the account's capital (the entity's object). Delta = sum over the investor's
	 * positions of (+1 long, -1 short) x volume x VolumeMultiple x the instrument's delta: 1 for futures; for an
	 * option, Black-Scholes N(d1) (call) or N(d1) - 1 (put), d1 = (ln(S/K) + (r + v^2/2)t) / (v sqrt(t)), with S the
	 * underlying's last price (riskstorm.cache.marketdata:<ExchID>#<UnderlyingInstrID>), K the strike, and v, r and
	 * t = ExpireDays / 365 from t_risk_greeks_param (an option without a price or parameters counts 0). The result is
	 * kept under riskstorm.cache.plGreeksdata:<B>#<I> and emitted as (BrokerID, InvestorID, "", JSON) for the sum.
	 */
	@Override
	public void calcRiskPLGreeksIdx(BasicOutputCollector collector, String BrokerID, String InvestorID, String ExchangeID, String ProductID, String InstrumentID, CQdpFtdcFieldEntity<?> dataObj) {
		RedisAccountCapital cap = (RedisAccountCapital) dataObj.object;
		CapitalAccount account = redisDao.getAccountOfInvestor(BrokerID, InvestorID);
		if (cap == null || account == null) {
			return;
		}
		double delta = 0;
		for (RedisInvestorPosition p : redisDao.getPositions(BrokerID, InvestorID)) {
			OperInstrument ins = redisDao.getInstrument(p.getExchangeID(), p.getInstrumentID());
			double d = "2".equals(ins.getProductClass()) ? optionDelta(ins) : 1;
			delta += ("0".equals(p.getDirection()) ? 1 : -1) * p.getPosition() * ins.getVolumeMultiple() * d;
		}
		CGroupObjectEntity result = group(BrokerID, account.getFundProductID(), InvestorID,
				cap.getPositionProfit().add(cap.getCloseProfit()), BigDecimal.valueOf(delta));
		redisDao.put("plGreeksdata:" + BrokerID + "#" + InvestorID, result);
		collector.emit(new Values(BrokerID, InvestorID, "", gson.toJson(result)));
	}

	private double optionDelta(OperInstrument ins) {
		MarketDataSnapshot u = redisDao.get("marketdata:" + ins.getExchID() + "#" + ins.getUnderlyingInstrID(), MarketDataSnapshot.class);
		for (TmpRiskGreeksParam g : accountRules.params("t_risk_greeks_param", TmpRiskGreeksParam.class)) {
			if (u != null && ins.getExchID().equals(g.getExchangeID()) && ins.getInstrumentID().equals(g.getInstrumentID())) {
				double v = g.getVolatility().doubleValue(), t = g.getExpireDays() / 365.0;
				double d1 = (Math.log(u.getLastPrice().doubleValue() / ins.getStrikePrice().doubleValue())
						+ (g.getRiskFreeRate().doubleValue() + v * v / 2) * t) / (v * Math.sqrt(t));
				return "1".equals(ins.getOptionsType()) ? normCdf(d1) : normCdf(d1) - 1;
			}
		}
		return 0;
	}

	/** Standard normal distribution function (Abramowitz and Stegun 26.2.17, error below 7.5e-8). */
	static double normCdf(double x) {
		double k = 1 / (1 + 0.2316419 * Math.abs(x));
		double tail = Math.exp(-x * x / 2) / Math.sqrt(2 * Math.PI)
				* k * (0.319381530 + k * (-0.356563782 + k * (1.781477937 + k * (-1.821255978 + k * 1.330274429))));
		return x >= 0 ? 1 - tail : tail;
	}

	/**
	 * Fund sum: PL and delta of every account of the fund (riskstorm.cache.fundAccounts) from plGreeksdata, kept
	 * under riskstorm.cache.fundPlGreeksdata:<B>#<FundProductID>. The arguments are the account result just emitted.
	 */
	@Override
	public void sumRiskPLGreeksIdx(BasicOutputCollector collector, String object1, String object2, String object3, String object4, String object5) {
		List<CapitalAccount> accounts = redisDao.get("fundAccounts:" + object1 + "#" + object2,
				new TypeToken<List<CapitalAccount>>() {}.getType());
		BigDecimal pl = BigDecimal.ZERO, delta = BigDecimal.ZERO;
		for (CapitalAccount a : accounts) {
			CGroupObjectEntity r = redisDao.get("plGreeksdata:" + object1 + "#" + a.getInnerAccountID(), CGroupObjectEntity.class);
			if (r != null) {
				pl = pl.add(new BigDecimal(r.object4));
				delta = delta.add(new BigDecimal(r.object5));
			}
		}
		redisDao.put("fundPlGreeksdata:" + object1 + "#" + object2, group(object1, object2, "", pl, delta));
	}

	/**
	 * Writes the cached PL and delta of every account and fund product into t_risk_pl_greeks for the trading day
	 * (a fund's sum has a blank InvestorID), replacing the day's earlier row.
	 */
	public void savePlGreeks() {
		List<CGroupObjectEntity> results = new ArrayList<CGroupObjectEntity>();
		for (CapitalAccount a : QueueService.capitalAccountTable.values()) {
			results.add(redisDao.get("plGreeksdata:" + a.getInstClientID() + "#" + a.getInnerAccountID(), CGroupObjectEntity.class));
		}
		for (FundProduct f : QueueService.fundProductTable.values()) {
			results.add(redisDao.get("fundPlGreeksdata:" + f.getInstClientID() + "#" + f.getFundProductID(), CGroupObjectEntity.class));
		}
		for (CGroupObjectEntity r : results) {
			if (r != null) {
				jdbcTemplate.update("MERGE INTO t_risk_pl_greeks KEY (TradingDay, BrokerID, FundProductID, InvestorID) VALUES (?,?,?,?,?,?)",
						QueueService.tradingday, r.object1, r.object2, r.object3, new BigDecimal(r.object4), new BigDecimal(r.object5));
			}
		}
	}

	private static CGroupObjectEntity group(String brokerID, String fundProductID, String investorID, BigDecimal pl, BigDecimal delta) {
		CGroupObjectEntity g = new CGroupObjectEntity();
		g.object1 = brokerID;
		g.object2 = fundProductID;
		g.object3 = investorID;
		g.object4 = pl.setScale(4, RoundingMode.HALF_UP).toPlainString();
		g.object5 = delta.setScale(4, RoundingMode.HALF_UP).toPlainString();
		return g;
	}
}
