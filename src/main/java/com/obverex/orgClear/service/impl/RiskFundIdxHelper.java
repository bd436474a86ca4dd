package com.obverex.orgClear.service.impl;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.apache.storm.topology.BasicOutputCollector;
import org.apache.storm.tuple.Values;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import com.obverex.orgClear.util.PsUtil;

/**
 * Steps shared by the fund-product index services: the fund's index rows, positions and net assets,
 * the level a value reaches, the values kept for saving, and the index result tuple.
 */
@Named("riskFundIdxHelper")
@Singleton
public class RiskFundIdxHelper {
	static final Type IDX_VALUES = new TypeToken<Hashtable<String, TmpRiskFundProductIdx>>() {}.getType();

	@Inject
	private RiskRedisDao redis;
	@Inject
	private Gson gson;

	/**
	 * The fund's index rows whose IdxType is one of families (",1,2,"): the row whose IdxID is tplId, or
	 * every such row when tplId is blank.
	 */
	public List<TmpRiskFundProductIdx> rows(String brokerID, String fundID, String tplId, String families) {
		List<TmpRiskFundProductIdx> list = new ArrayList<TmpRiskFundProductIdx>();
		for (TmpRiskFundProductIdx row : redis.getIdxParams(brokerID, fundID)) {
			if (families.contains("," + row.getIdxType() + ",") && (PsUtil.isNullOrBlank(tplId) || tplId.equals(row.getIdxID()))) {
				list.add(row);
			}
		}
		return list;
	}

	/** The cached positions of the fund's accounts. */
	public List<RedisInvestorPosition> positions(String brokerID, String fundID) {
		Set<String> investors = new HashSet<String>();
		for (CapitalAccount a : redis.getFundAccounts(brokerID, fundID)) {
			investors.add(a.getInnerAccountID());
		}
		List<RedisInvestorPosition> list = redis.getPositions(brokerID, null);
		list.removeIf(p -> !investors.contains(p.getInvestorID()));
		return list;
	}

	/** Net assets of a fund: total balance of its accounts plus other income. */
	public static BigDecimal assets(RedisFundProductNet net) {
		return net.getTotalBalance().add(net.getOthersIncome());
	}

	/** A net value as the riskFundNet entity JSON, with the fund id in the InvestorID field. */
	public String netJson(RedisFundProductNet net, String exchangeID, String productID, String instrumentID) {
		return gson.toJson(new CQdpFtdcFieldEntity<RedisFundProductNet>(net.getTradingDay(), "riskFundNet", net.getBrokerID(),
				net.getFundProductID(), exchangeID, productID, instrumentID, "", net));
	}

	/**
	 * Judges a computed value against its index row: RiskLevel 2 (limit) when value >= LimitValue, else 1
	 * (warning) when value >= WarnValue, else 0 (a missing line is never reached). The row, with CurrValue and
	 * RiskLevel, is kept in fundIdxValue:&lt;BrokerID&gt;#&lt;fund&gt; under IdxID#InstrumentID for the save
	 * spout. Only when RiskLevel &gt; 0 is the index result emitted to the action and message bolts:
	 * (BrokerID, fund id, tplId = IdxID, rtnObj = the row as JSON).
	 */
	public synchronized void judge(BasicOutputCollector collector, TmpRiskFundProductIdx row, BigDecimal value) {
		setLevel(row, value);
		String key = "fundIdxValue:" + row.getBrokerID() + "#" + row.getFundProductID();
		Hashtable<String, TmpRiskFundProductIdx> values = redis.get(key, IDX_VALUES);
		if (values == null) {
			values = new Hashtable<String, TmpRiskFundProductIdx>();
		}
		values.put(row.getIdxID() + "#" + PsUtil.formatNulltoBlank(row.getInstrumentID()), row);
		redis.put(key, values);
		if (row.getRiskLevel() > 0) {
			collector.emit(new Values(row.getBrokerID(), row.getFundProductID(), row.getIdxID(), gson.toJson(row)));
		}
	}

	/** Sets the row's CurrValue and its RiskLevel: 2 at or above LimitValue, else 1 at or above WarnValue, else 0. */
	public static void setLevel(TmpRiskFundProductIdx row, BigDecimal value) {
		row.setCurrValue(value);
		row.setRiskLevel(reached(value, row.getLimitValue()) ? 2 : reached(value, row.getWarnValue()) ? 1 : 0);
	}

	private static boolean reached(BigDecimal value, BigDecimal line) {
		return line != null && value.compareTo(line) >= 0;
	}
}
