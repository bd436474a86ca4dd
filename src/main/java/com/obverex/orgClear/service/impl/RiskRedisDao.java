/*
 * Keeps the risk objects as Gson JSON strings in the framework cache, under keys that get and put
 * prefix with PREFIX, and reads them back into the type the caller passes. The typed getters and
 * savers build their keys from ids joined with "#". savePosition also keeps two index tables,
 * stored as JSON Hashtables, and getPositions walks one of them. A position written only through
 * put is therefore not listed by getPositions. Missing single objects come back as null, missing
 * lists as empty lists.
 */
package com.obverex.orgClear.service.impl;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import com.obverex.orgClear.util.PsUtil;

/**
 * Reads and writes the cached risk objects as JSON under the riskstorm.cache keys, shared by the
 * calculation services.
 */
@Named("riskRedisDao")
@Singleton
public class RiskRedisDao {
	/**
	 * Callers pass keys without this prefix; "fundNetdata:B#F" is stored as
	 * "riskstorm.cache.fundNetdata:B#F".
	 */
	public static final String PREFIX = "riskstorm.cache.";

	@Inject
	private FrameworkCacheService cache;
	@Inject
	private Gson gson;

	public <T> T get(String key, Type type) {
		String json = cache.get(PREFIX + key);
		// A null or blank cached string yields null without parsing. The type may be a Class or a
		// TypeToken type for generic collections, and T is unchecked, so the caller's assignment
		// decides the result type.
		return PsUtil.isNullOrBlank(json) ? null : gson.<T>fromJson(json, type);
	}

	public void put(String key, Object value) {
		// Replaces the whole stored value; nothing is merged with what was there.
		cache.put(PREFIX + key, gson.toJson(value));
	}

	public static String positionKey(String brokerID, String investorID, String exchangeID, String instrumentID, String direction) {
		// For example, ("B", "I", "E", "X", "0") gives "B#I#E#X#0", the suffix of positiondata:
		// and the entry in the positionKey: table.
		return brokerID + "#" + investorID + "#" + exchangeID + "#" + instrumentID + "#" + direction;
	}

	public RedisInvestorPosition getPosition(String posKey) {
		return get("positiondata:" + posKey, RedisInvestorPosition.class);
	}

	/**
	 * Saves the position and registers its key under positionKey:<BrokerID> and its instrument
	 * under posiInstrumentdata:, so the dump and the market push find it.
	 */
	public void savePosition(RedisInvestorPosition pos) {
		String posKey = positionKey(pos.getBrokerID(), pos.getInvestorID(), pos.getExchangeID(), pos.getInstrumentID(),
				pos.getDirection());
		put("positiondata:" + posKey, pos);
		Hashtable<String, String> keys = getKeyTable("positionKey:" + pos.getBrokerID());
		// Hashtable.put returns null only for a key that was not yet present, so the table is
		// written back just when a new position appears.
		if (keys.put(posKey, posKey) == null) {
			put("positionKey:" + pos.getBrokerID(), keys);
		}
		String instKey = pos.getExchangeID() + "#" + pos.getInstrumentID();
		// This table has no broker suffix, so it is shared by every broker. Its entries are
		// ExchangeID#InstrumentID.
		Hashtable<String, String> insts = getKeyTable("posiInstrumentdata:");
		if (insts.put(instKey, instKey) == null) {
			put("posiInstrumentdata:", insts);
		}
	}

	private Hashtable<String, String> getKeyTable(String key) {
		// The anonymous TypeToken subclass keeps the generic type, so Gson builds a
		// Hashtable<String, String>. A missing table becomes a new empty one that is not saved
		// here.
		Hashtable<String, String> table = get(key, new TypeToken<Hashtable<String, String>>() {}.getType());
		return table == null ? new Hashtable<String, String>() : table;
	}

	/** Positions of one broker, or of one investor of it when investorID is not null. */
	public List<RedisInvestorPosition> getPositions(String brokerID, String investorID) {
		List<RedisInvestorPosition> list = new ArrayList<RedisInvestorPosition>();
		// Keys stay in the index even when their positiondata entry is absent; such keys are
		// skipped by the null check below.
		for (String posKey : getKeyTable("positionKey:" + brokerID).keySet()) {
			RedisInvestorPosition pos = getPosition(posKey);
			// A null investorID keeps every position of the broker.
			if (pos != null && (investorID == null || investorID.equals(pos.getInvestorID()))) {
				list.add(pos);
			}
		}
		return list;
	}

	public RedisAccountCapital getCapital(String brokerID, String investorID, String accountID) {
		return get("accountCapitaldata:" + brokerID + "#" + investorID + "#" + accountID, RedisAccountCapital.class);
	}

	public void saveCapital(RedisAccountCapital cap) {
		put("accountCapitaldata:" + cap.getBrokerID() + "#" + cap.getInvestorID() + "#" + cap.getAccountID(), cap);
	}

	public RedisFundProductNet getFundNet(String brokerID, String fundProductID) {
		return get("fundNetdata:" + brokerID + "#" + fundProductID, RedisFundProductNet.class);
	}

	public void saveFundNet(RedisFundProductNet net) {
		put("fundNetdata:" + net.getBrokerID() + "#" + net.getFundProductID(), net);
	}

	public OperInstrument getInstrument(String exchangeID, String instrumentID) {
		return get("instrument:" + exchangeID + "#" + instrumentID, OperInstrument.class);
	}

	public CapitalAccount getCapitalAccount(String brokerID, String accountID) {
		return get("capitalAccount:" + brokerID + "#" + accountID, CapitalAccount.class);
	}

	/** The capital account that the counter's investor trades on (cached by InnerAccountID). */
	public CapitalAccount getAccountOfInvestor(String brokerID, String investorID) {
		// The key is BrokerID#InvestorID.
		return get("investorAccount:" + brokerID + "#" + investorID, CapitalAccount.class);
	}

	/** The capital accounts of a fund product. */
	public List<CapitalAccount> getFundAccounts(String brokerID, String fundProductID) {
		List<CapitalAccount> list = get("fundAccounts:" + brokerID + "#" + fundProductID,
				new TypeToken<List<CapitalAccount>>() {}.getType());
		// A missing list is returned as a new empty list, so callers can iterate without a null
		// check.
		return list == null ? new ArrayList<CapitalAccount>() : list;
	}

	public FundProduct getFundProduct(String brokerID, String fundProductID) {
		return get("fundProduct:" + brokerID + "#" + fundProductID, FundProduct.class);
	}

	public List<TmpRiskFundProductIdx> getIdxParams(String brokerID, String fundProductID) {
		List<TmpRiskFundProductIdx> list = get("riskIdxParam:" + brokerID + "#" + fundProductID,
				new TypeToken<List<TmpRiskFundProductIdx>>() {}.getType());
		return list == null ? new ArrayList<TmpRiskFundProductIdx>() : list;
	}
}
