package com.obverex.orgClear.service.impl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.topology.BasicOutputCollector;
import org.apache.storm.tuple.Values;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RiskAccountParameterCalcuService;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import com.obverex.orgClear.util.PsUtil;

/**
 * Account rules: the risk degree against its parameter rows, plus the parameter and result handling that the
 * self-trade, large-order/cancel and PL/Greeks services share.
 */
@Named("riskAccountParameterCalcuService")
@Singleton
public class RiskAccountParameterCalcuServiceImpl implements RiskAccountParameterCalcuService {
	@Inject
	private JdbcTemplate jdbcTemplate;
	@Inject
	private RiskRedisDao redisDao;
	@Inject
	private Gson gson;
	/** Latest UpdateTime seen per parameter table. */
	private final Map<String, String> seenTimes = new ConcurrentHashMap<String, String>();

	/**
	 * Risk degree = CurrMargin / Balance of the account's capital (the entity's object; nothing when the balance is
	 * not positive), checked against every t_risk_account_param row of the investor's fund ({@link #check}).
	 */
	@Override
	public void calcRiskAccountParameter(BasicOutputCollector collector, String BrokerID, String InvestorID, CQdpFtdcFieldEntity<?> dataObj) {
		RedisAccountCapital cap = (RedisAccountCapital) dataObj.object;
		if (cap == null || cap.getBalance() == null || cap.getBalance().signum() <= 0) {
			return;
		}
		BigDecimal degree = cap.getCurrMargin().divide(cap.getBalance(), 6, RoundingMode.HALF_UP);
		for (TmpRiskFundProductIdx row : rows("t_risk_account_param", BrokerID, InvestorID)) {
			check(collector, BrokerID, InvestorID, row, degree);
		}
	}

	/** Rows of a parameter table, cached under riskstorm.cache.riskParam:<table>; read from the table when not cached. */
	public <T> List<T> params(String table, Class<T> type) {
		List<T> rows = redisDao.get("riskParam:" + table, TypeToken.getParameterized(List.class, type).getType());
		return rows != null ? rows : load(table, type);
	}

	/**
	 * Parameter change: when the table's latest UpdateTime differs from the one last seen (or none was seen yet),
	 * reloads the table into the cache and returns true.
	 */
	public boolean reloadIfChanged(String table, Class<?> type) {
		String time = String.valueOf(jdbcTemplate.queryForObject("SELECT MAX(UpdateTime) FROM " + table, String.class));
		if (time.equals(seenTimes.put(table, time))) {
			return false;
		}
		load(table, type);
		return true;
	}

	private <T> List<T> load(String table, Class<T> type) {
		List<T> rows = jdbcTemplate.query("SELECT * FROM " + table + " ORDER BY 1", new BeanPropertyRowMapper<T>(type));
		redisDao.put("riskParam:" + table, rows);
		return rows;
	}

	/**
	 * Rows of an account-rule table that cover the investor: same broker and the investor's fund, a blank
	 * FundProductID covering every fund of the broker. FundProductID is set to the investor's fund.
	 */
	public List<TmpRiskFundProductIdx> rows(String table, String brokerID, String investorID) {
		List<TmpRiskFundProductIdx> list = new ArrayList<TmpRiskFundProductIdx>();
		CapitalAccount account = redisDao.getAccountOfInvestor(brokerID, investorID);
		if (account == null) {
			return list;
		}
		for (TmpRiskFundProductIdx row : params(table, TmpRiskFundProductIdx.class)) {
			if (brokerID.equals(row.getBrokerID()) && (PsUtil.isNullOrBlank(row.getFundProductID())
					|| row.getFundProductID().equals(account.getFundProductID()))) {
				row.setFundProductID(account.getFundProductID());
				list.add(row);
			}
		}
		return list;
	}

	/**
	 * Level: 2 when the value reaches (>=) the row's LimitValue, else 1 when it reaches its WarnValue, else 0; a
	 * missing line is never reached. The row with CurrValue and RiskLevel is kept under
	 * riskstorm.cache.accountRiskResult:<B>#<I>#<IdxID>; at level 1 or 2 it is emitted as
	 * (BrokerID, InvestorID, IdxID, row JSON) for the action and message bolts.
	 */
	public void check(BasicOutputCollector collector, String brokerID, String investorID, TmpRiskFundProductIdx row, BigDecimal value) {
		RiskFundIdxHelper.setLevel(row, value);
		redisDao.put("accountRiskResult:" + brokerID + "#" + investorID + "#" + row.getIdxID(), row);
		if (row.getRiskLevel() > 0) {
			collector.emit(new Values(brokerID, investorID, row.getIdxID(), gson.toJson(row)));
		}
	}

	/** Emits a tuple of the given type with its capital from the cache for every capital account that has one. */
	public void emitCapitals(SpoutOutputCollector collector, String type) {
		for (CapitalAccount a : QueueService.capitalAccountTable.values()) {
			RedisAccountCapital cap = redisDao.getCapital(a.getInstClientID(), a.getInnerAccountID(), a.getAccountID());
			if (cap != null) {
				emit(collector, type, a.getInstClientID(), a.getInnerAccountID(), cap);
			}
		}
	}

	/** Emits (BrokerID, InvestorID, entity JSON) with the object as the entity's payload. */
	public void emit(SpoutOutputCollector collector, String type, String brokerID, String investorID, Object object) {
		collector.emit(new Values(brokerID, investorID, gson.toJson(new CQdpFtdcFieldEntity<Object>(QueueService.tradingday,
				type, brokerID, investorID, "", "", "", "", object))));
	}
}
