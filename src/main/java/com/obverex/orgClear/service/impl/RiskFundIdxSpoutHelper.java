package com.obverex.orgClear.service.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.tuple.Values;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

import com.google.gson.Gson;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;

/**
 * The periodic spouts' work for the fund indices on the cache (post-trade, mem false) or on MemDataStruct
 * (pre-trade, mem true). Only the side that calculates works: the cache with post-trade risk on, memory with
 * pre-trade risk on and post-trade off, so one change gives one recalculation. Tuples: (BrokerID, InvestorID, tplId, rtnObj).
 */
@Named("riskFundIdxSpoutHelper")
@Singleton
public class RiskFundIdxSpoutHelper {
	@Inject
	private JdbcTemplate jdbc;
	@Inject
	private RiskRedisDao redis;
	@Inject
	private Gson gson;
	@Inject
	private RiskFundIdxHelper helper;
	@Inject
	private RiskFundProductCalcServiceImpl fundCalc;
	@Inject
	private RealRiskFundProductCalcServiceImpl realFundCalc;
	/** Latest UpdateTime seen per family list. */
	private final Map<String, String> lastSeen = new HashMap<String, String>();

	/** Rows of families 1-7, 15, 16 changed: the fund's net value with a blank tplId, to RiskFundNetCalRateBolt. */
	public void fundParams(SpoutOutputCollector collector, boolean mem) {
		if (on(mem)) {
			for (String fund : changedFunds("1", "2", "3", "4", "5", "6", "7", "15", "16")) {
				emitNet(collector, net(mem, fund), "");
			}
		}
	}

	/** Family-10 rows changed: the fund's net value with tplId "10", to RiskDayMaxDrawdowStopLossBolt. */
	public void stopLossParams(SpoutOutputCollector collector, boolean mem) {
		if (on(mem)) {
			for (String fund : changedFunds("10")) {
				emitNet(collector, net(mem, fund), "10");
			}
		}
	}

	/** Rows of families 8, 9 changed: per instrument the fund holds, riskCapitalParam (object2 a position in it), blank tplId, to RiskMarketPositionRatioBolt. */
	public void positionParams(SpoutOutputCollector collector, boolean mem) {
		if (on(mem)) {
			for (String fund : changedFunds("8", "9")) {
				Set<String> instruments = new HashSet<String>();
				for (RedisInvestorPosition p : positions(mem, fund)) {
					if (instruments.add(p.getExchangeID() + "#" + p.getInstrumentID())) {
						CQdpFtdcFieldEntity<RedisInvestorPosition> e = new CQdpFtdcFieldEntity<RedisInvestorPosition>(p.getTradingDay(),
								"riskCapitalParam", p.getBrokerID(), p.getInvestorID(), p.getExchangeID(), p.getProductID(),
								p.getInstrumentID(), p.getDirection(), null);
						e.object2 = p;
						collector.emit(new Values(p.getBrokerID(), p.getInvestorID(), "", gson.toJson(e)));
					}
				}
			}
		}
	}

	/**
	 * Start-of-day portfolio values: a StartValue of t_risk_portfolio_start for the trading day that differs
	 * from the one kept goes into portfolioStart:&lt;BrokerID&gt;#&lt;fund&gt;; for such funds, and funds whose
	 * family-12 rows changed, the net value with tplId "12", to RiskPortfolioIndexCalBolt.
	 */
	public void portfolioStart(SpoutOutputCollector collector, boolean mem) {
		if (on(mem)) {
			Set<String> funds = changedFunds("12");
			for (Map<String, Object> r : jdbc.queryForList(
					"SELECT BrokerID, FundProductID, StartValue FROM t_risk_portfolio_start WHERE TradingDay = ?", day(mem))) {
				String fund = r.get("BrokerID") + "#" + r.get("FundProductID");
				BigDecimal value = (BigDecimal) r.get("StartValue");
				BigDecimal kept = redis.get("portfolioStart:" + fund, BigDecimal.class);
				if (kept == null || kept.compareTo(value) != 0) {
					redis.put("portfolioStart:" + fund, value);
					funds.add(fund);
				}
			}
			for (String fund : funds) {
				emitNet(collector, net(mem, fund), "12");
			}
		}
	}

	/**
	 * Other income: a fund's sum of t_fund_others_income for the trading day that differs from the day's kept
	 * value recalculates its net value, emitted with a blank tplId to RiskFundNetCalRateBolt.
	 */
	public void othersIncome(SpoutOutputCollector collector, boolean mem) {
		if (on(mem)) {
			String day = day(mem);
			for (Map<String, Object> r : jdbc.queryForList("SELECT BrokerID, FundProductID, SUM(OthersIncome) AS OthersIncome"
					+ " FROM t_fund_others_income WHERE TradingDay = ? GROUP BY BrokerID, FundProductID", day)) {
				String b = (String) r.get("BrokerID");
				String f = (String) r.get("FundProductID");
				BigDecimal income = (BigDecimal) r.get("OthersIncome");
				RedisFundProductNet net = net(mem, b + "#" + f);
				if (net == null || !day.equals(net.getTradingDay()) || net.getOthersIncome().compareTo(income) != 0) {
					emitNet(collector, mem ? realFundCalc.refreshNet(b, f, income) : fundCalc.refreshNet(b, f, income), "");
				}
			}
		}
	}

	/** Whether the memory side (mem true) or the cache side works: see the class comment. */
	static boolean on(boolean mem) {
		return mem ? MemDataStruct.StartBeforeRisk && !MemDataStruct.StartAfterRisk : MemDataStruct.StartAfterRisk;
	}

	private static String day(boolean mem) {
		return mem ? MemDataStruct.tradingday : QueueService.tradingday;
	}

	private RedisFundProductNet net(boolean mem, String fund) {
		return mem ? MemDataStruct.fundNetTable.get(fund) : redis.get("fundNetdata:" + fund, RedisFundProductNet.class);
	}

	private List<RedisInvestorPosition> positions(boolean mem, String fund) {
		String[] bf = fund.split("#", 2);
		if (!mem) {
			return helper.positions(bf[0], bf[1]);
		}
		Set<String> investors = new HashSet<String>();
		for (CapitalAccount a : RealRiskFundProductCalcServiceImpl.accounts(bf[0])) {
			if (bf[1].equals(a.getFundProductID())) {
				investors.add(a.getInnerAccountID());
			}
		}
		List<RedisInvestorPosition> list = new ArrayList<RedisInvestorPosition>(MemDataStruct.positionTable.values());
		list.removeIf(p -> !bf[0].equals(p.getBrokerID()) || !investors.contains(p.getInvestorID()));
		return list;
	}

	private void emitNet(SpoutOutputCollector collector, RedisFundProductNet net, String tplId) {
		if (net != null) {
			collector.emit(new Values(net.getBrokerID(), net.getFundProductID(), tplId, helper.netJson(net, "", "", "")));
		}
	}

	/**
	 * Funds ("BrokerID#FundProductID") with index rows of these families updated (UpdateTime) after the latest
	 * time seen before; their index rows are reloaded into riskIdxParam:. The first look compares with the latest
	 * time of the rows that the start loaded (riskIdxParamTime).
	 */
	private synchronized Set<String> changedFunds(String... types) {
		String where = " FROM t_risk_fund_product_idx WHERE IdxType IN (" + String.join(",", Collections.nCopies(types.length, "?")) + ")";
		String max = jdbc.queryForObject("SELECT MAX(UpdateTime)" + where, String.class, (Object[]) types);
		String last = lastSeen.put(String.join(",", types), max == null ? "" : max);
		if (last == null) {
			last = Objects.toString(redis.get("riskIdxParamTime", String.class), "");
		}
		Set<String> funds = new LinkedHashSet<String>();
		if (max != null && max.compareTo(last) > 0) {
			Object[] args = Arrays.copyOf(types, types.length + 1, Object[].class);
			args[types.length] = last;
			for (Map<String, Object> r : jdbc.queryForList("SELECT DISTINCT BrokerID, FundProductID" + where + " AND UpdateTime > ?", args)) {
				String b = (String) r.get("BrokerID");
				String f = (String) r.get("FundProductID");
				redis.put("riskIdxParam:" + b + "#" + f, jdbc.query("SELECT * FROM t_risk_fund_product_idx WHERE BrokerID = ? AND FundProductID = ? ORDER BY IdxID",
						new BeanPropertyRowMapper<TmpRiskFundProductIdx>(TmpRiskFundProductIdx.class), b, f));
				funds.add(b + "#" + f);
			}
		}
		return funds;
	}
}
