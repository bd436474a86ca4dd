/*
 * Shared setup for tests that feed trading returns into RiskRtnDataBusinBolt and check the
 * results. start is called from a subclass's @BeforeAll. It loads SQL into the test environment,
 * fills Redis from it and keeps a JDBC template and a Redis DAO for every test. Each instance gets
 * its own prepared bolt and one list that both recording collectors append emitted tuples to.
 * Helpers build lenient-JSON returns, wrap them in proxy tuples for the bolt, decode emitted
 * payloads and compare an account's eleven capital fields with one string.
 */
package com.obverex.riskPlatform;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.storm.spout.ISpoutOutputCollector;
import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.task.IOutputCollector;
import org.apache.storm.task.OutputCollector;
import org.apache.storm.topology.BasicOutputCollector;
import org.apache.storm.tuple.Tuple;
import org.springframework.jdbc.core.JdbcTemplate;

import com.dev.framework.core.util.ApplicationUtils;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.service.impl.RiskRedisDao;
import com.obverex.riskPlatform.bolt.RiskRtnDataBusinBolt;
import com.obverex.riskPlatform.configure.RiskConfigureProperties;
import com.obverex.riskPlatform.util.RiskServiceFactory;

/** Base calculation tests: returns (lenient JSON) into the base bolt, collectors that record the emits. */
abstract class BaseCalcFixture {
	/**
	 * Set by start; start must run before either field is used.
	 */
	static JdbcTemplate jdbc;
	static RiskRedisDao redis;
	/**
	 * Holds the values of every emitted tuple from both collectors, in emit order; each test
	 * instance starts with an empty list.
	 */
	final List<List<Object>> out = new ArrayList<>();
	/**
	 * IOutputCollector.emit takes stream, anchors and tuple, so the tuple is argument 2.
	 */
	final BasicOutputCollector boc = new BasicOutputCollector(new OutputCollector(record(IOutputCollector.class, 2)));
	/**
	 * ISpoutOutputCollector.emit takes stream, tuple and message id, so the tuple is argument 1.
	 */
	final SpoutOutputCollector soc = new SpoutOutputCollector(record(ISpoutOutputCollector.class, 1));
	final RiskRtnDataBusinBolt bolt = new RiskRtnDataBusinBolt();
	{
		bolt.prepare(null, null);
	}

	/**
	 * Order matters: the database is loaded first, Redis is filled from it, and only then is the
	 * DAO looked up.
	 */
	static void start(String... sql) throws Exception {
		jdbc = RiskTestEnv.startWithData(sql);
		RiskServiceFactory.getRiskInitsDataService().initsAllRedisData();
		redis = ApplicationUtils.getService(RiskRedisDao.class);
	}

	@SuppressWarnings("unchecked")
	private <T> T record(Class<T> type, int tupleArg) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
			if (m.getName().equals("emit")) {
				out.add((List<Object>) a[tupleArg]);
			}
			return new ArrayList<>();
		});
	}

	static Tuple tuple(Object... v) {
		// Every call returns the value at the index given as its first argument, so getString(1)
		// on tuple("0001", "inv001", rtn) gives "inv001".
		return (Tuple) Proxy.newProxyInstance(Tuple.class.getClassLoader(), new Class<?>[] { Tuple.class }, (p, m, a) -> v[(Integer) a[0]]);
	}

	<T> CQdpFtdcFieldEntity<T> emitted(int i, Class<T> type) {
		// Position 2 of the i-th emit holds the JSON; the parameterised type lets the object field
		// decode as T.
		return RiskServiceFactory.getGson().fromJson((String) out.get(i).get(2), TypeToken.getParameterized(CQdpFtdcFieldEntity.class, type).getType());
	}

	void send(String rtn) {
		// The regex keeps only the first InvestorID value, so a return built by rtn for inv001
		// goes in as ("0001", "inv001", rtn).
		bolt.execute(tuple("0001", rtn.replaceAll(".*?InvestorID:'(\\w+)'.*", "$1"), rtn), boc);
	}

	static String rtn(String type, String inv, String object) {
		return "{type:'" + type + "',BrokerID:'0001',InvestorID:'" + inv + "',object:{BrokerID:'0001',InvestorID:'" + inv + "'," + object + "}}";
	}

	static String trade(String inv, String inst, String dir, String offset, int price, int vol, String id) {
		// Trade time is "09:0" plus the id, so id "1" gives "09:01".
		return rtn("riskRtnTrade", inv, "ExchangeID:'" + exch(inst) + "',InstrumentID:'" + inst + "',Direction:'" + dir + "',OffsetFlag:'" + offset
				+ "',TradePrice:" + price + ",TradeVolume:" + vol + ",TradeID:'" + id + "',TradeTime:'09:0" + id + "'");
	}

	static String quote(String inv, String inst, int last, int preSettle) {
		return rtn("riskMarket", inv, "ExchID:'" + exch(inst) + "',InstrumentID:'" + inst + "',ProductClass:'1',LastPrice:" + last + ",PreSettlementPrice:" + preSettle);
	}

	static String exch(String inst) {
		// Only ag instruments map to SHFE; any other, IF1612 included, maps to CFFEX.
		return inst.startsWith("ag") ? "SHFE" : "CFFEX";
	}

	static void set(String key, String value) {
		RiskConfigureProperties.getProperties().setProperty(key, value);
	}

	static void cache(String key, String value) {
		// The key gets the riskstorm.cache. prefix, so cache("isIceStarted", "true") writes
		// riskstorm.cache.isIceStarted.
		RiskServiceFactory.getFrameworkCacheService().put("riskstorm.cache." + key, value);
	}

	/** PreBalance Deposit Withdraw CloseProfit PositionProfit Commission CurrMargin FrozenMargin FrozenCommission Balance Available. */
	static void capital(String inv, String expected) {
		RedisAccountCapital c = redis.getCapital("0001", inv, inv);
		String s = "";
		for (BigDecimal v : new BigDecimal[] { c.getPreBalance(), c.getDeposit(), c.getWithdraw(), c.getCloseProfit(), c.getPositionProfit(),
				c.getCommission(), c.getCurrMargin(), c.getFrozenMargin(), c.getFrozenCommission(), c.getBalance(), c.getAvailable() }) {
			// Each value has trailing zeros stripped and is printed plainly, so 600000.00 shows as
			// 600000 and 42.150 as 42.15.
			s += " " + v.stripTrailingZeros().toPlainString();
		}
		// trim drops the leading space the loop puts before the first value.
		assertEquals(expected, s.trim());
	}
}
