package com.obverex.orgClear.service.impl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.tuple.Values;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RiskInvestorCalByCtpService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;

/**
 * Post-trade accounts from the CTP side: the CTP gateway host writes the trading day's positions, capital,
 * orders and trades into t_ctp_investor_position, t_ctp_trading_account, t_ctp_order and t_ctp_trade.
 */
@Named("riskInvestorCalByCtpService")
@Singleton
public class RiskInvestorCalByCtpServiceImpl implements RiskInvestorCalByCtpService {

	@Inject
	private JdbcTemplate jdbcTemplate;
	@Inject
	private RiskRedisDao redis;
	@Inject
	private Gson gson;
	@Inject
	private UtilGetRedisDataService utilGetRedisDataService;
	@Inject
	private RiskRtnDataServiceImpl riskRtnDataService;

	/**
	 * Keeps the CTP rows in the cache as the base bolt keeps its own: orders and trades under orderdata and
	 * tradedata, positions under positiondata (with positionKey and posiInstrumentdata), capital under
	 * accountCapitaldata. A position that differs from the cached one is emitted with its account's capital
	 * (riskCapitalTrade when its volume changed, riskCapitalMarket otherwise); a changed capital with no changed
	 * position is emitted alone, as riskCapitalOrder when its frozen funds changed, riskCapitalMoneyIO otherwise.
	 */
	@Override
	public void getPositionOrderTradeAccount(SpoutOutputCollector collector) {
		for (CIceOrderField o : orders()) {
			utilGetRedisDataService.saveRedisOrderDtl(o, null);
		}
		for (CIceTradeField t : trades()) {
			utilGetRedisDataService.saveRedisTradeDtl(t, null);
		}
		Map<String, RedisAccountCapital> caps = new HashMap<String, RedisAccountCapital>();
		Map<String, RedisAccountCapital> changed = new HashMap<String, RedisAccountCapital>();
		for (RedisAccountCapital c : capitals()) {
			String key = c.getBrokerID() + "#" + c.getInvestorID();
			caps.put(key, c);
			RedisAccountCapital old = redis.getCapital(c.getBrokerID(), c.getInvestorID(), c.getAccountID());
			if (!gson.toJson(c).equals(gson.toJson(old))) {
				redis.saveCapital(c);
				changed.put(key, old);
			}
		}
		Set<String> emitted = new HashSet<String>();
		for (RedisInvestorPosition p : positions()) {
			RedisInvestorPosition old = redis.getPosition(RiskRedisDao.positionKey(p.getBrokerID(), p.getInvestorID(),
					p.getExchangeID(), p.getInstrumentID(), p.getDirection()));
			if (gson.toJson(p).equals(gson.toJson(old))) {
				continue;
			}
			redis.savePosition(p);
			RedisAccountCapital cap = caps.get(p.getBrokerID() + "#" + p.getInvestorID());
			if (cap != null) {
				emit(collector, old == null || old.getPosition() != p.getPosition() ? "riskCapitalTrade" : "riskCapitalMarket", cap, p);
				emitted.add(p.getBrokerID() + "#" + p.getInvestorID());
			}
		}
		for (Map.Entry<String, RedisAccountCapital> e : changed.entrySet()) {
			RedisAccountCapital c = caps.get(e.getKey());
			RedisAccountCapital old = e.getValue();
			if (!emitted.contains(e.getKey())) {
				boolean frozen = old != null && (old.getFrozenMargin().compareTo(c.getFrozenMargin()) != 0
						|| old.getFrozenCommission().compareTo(c.getFrozenCommission()) != 0);
				emit(collector, frozen ? "riskCapitalOrder" : "riskCapitalMoneyIO", c, null);
			}
		}
	}

	/**
	 * The trading day's CTP positions with AccountID and FundProductID of the investor's account and ProductID and
	 * VolumeMultiple of the instrument; rows of an unknown investor or instrument are left out.
	 */
	public List<RedisInvestorPosition> positions() {
		List<RedisInvestorPosition> list = new ArrayList<RedisInvestorPosition>();
		for (RedisInvestorPosition p : jdbcTemplate.query("SELECT * FROM t_ctp_investor_position WHERE TradingDay = ?",
				new BeanPropertyRowMapper<RedisInvestorPosition>(RedisInvestorPosition.class), QueueService.tradingday)) {
			CapitalAccount a = redis.getAccountOfInvestor(p.getBrokerID(), p.getInvestorID());
			OperInstrument i = redis.getInstrument(p.getExchangeID(), p.getInstrumentID());
			if (a != null && i != null) {
				p.setAccountID(a.getAccountID());
				p.setFundProductID(a.getFundProductID());
				p.setProductID(i.getProductID());
				p.setVolumeMultiple(i.getVolumeMultiple());
				list.add(p);
			}
		}
		return list;
	}

	/**
	 * The trading day's CTP capital with AccountID and FundProductID of the investor's account (rows of an unknown
	 * investor are left out). With RiskCtpCalService.calcBalance=true Balance and Available follow the balance rule
	 * of RiskRtnDataServiceImpl.balance, otherwise they are the row's; RiskDegree = CurrMargin / Balance.
	 */
	public List<RedisAccountCapital> capitals() {
		List<RedisAccountCapital> list = new ArrayList<RedisAccountCapital>();
		for (RedisAccountCapital c : jdbcTemplate.query("SELECT * FROM t_ctp_trading_account WHERE TradingDay = ?",
				new BeanPropertyRowMapper<RedisAccountCapital>(RedisAccountCapital.class), QueueService.tradingday)) {
			CapitalAccount a = redis.getAccountOfInvestor(c.getBrokerID(), c.getInvestorID());
			if (a != null) {
				c.setAccountID(a.getAccountID());
				c.setFundProductID(a.getFundProductID());
				if (MemDataStruct.calcBalance) {
					RiskRtnDataServiceImpl.balance(c);
				} else {
					RiskRtnDataServiceImpl.riskDegree(c);
				}
				list.add(c);
			}
		}
		return list;
	}

	public List<CIceOrderField> orders() {
		return rows("t_ctp_order", CIceOrderField.class);
	}

	public List<CIceTradeField> trades() {
		return rows("t_ctp_trade", CIceTradeField.class);
	}

	/** The trading day's rows of a CTP table as Ice structs: each column fills the public field of its name. */
	private <T> List<T> rows(String table, Class<T> type) {
		List<T> list = new ArrayList<T>();
		for (Map<String, Object> row : jdbcTemplate.queryForList("SELECT * FROM " + table + " WHERE TradingDay = ?",
				QueueService.tradingday)) {
			JsonObject o = new JsonObject();
			for (Field f : type.getFields()) {
				if (row.get(f.getName()) != null) {
					o.add(f.getName(), gson.toJsonTree(row.get(f.getName())));
				}
			}
			list.add(gson.fromJson(o, type));
		}
		return list;
	}

	private void emit(SpoutOutputCollector collector, String type, RedisAccountCapital cap, RedisInvestorPosition p) {
		collector.emit(new Values(cap.getBrokerID(), cap.getInvestorID(),
				riskRtnDataService.capitalJson(type, cap, p, p == null ? "" : p.getDirection())));
	}
}
