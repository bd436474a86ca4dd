/*
 * Runs the account risk spouts and bolts end to end against a test database and Redis, without a
 * Storm cluster. Storm collectors and tuples are JDK dynamic proxies that record each emitted
 * value list. Spout output can therefore be fed to a bolt, and bolt output to a further bolt. Each
 * test seeds Redis through RiskRedisDao, runs the chain, then checks emitted tuples, stored levels
 * or saved sums. Database and Redis state is shared by the whole class, so data one test writes
 * stays for the next.
 */
package com.obverex.orgClear.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.apache.storm.spout.ISpoutOutputCollector;
import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.task.IOutputCollector;
import org.apache.storm.task.OutputCollector;
import org.apache.storm.topology.BasicOutputCollector;
import org.apache.storm.topology.base.BaseBasicBolt;
import org.apache.storm.topology.base.BaseRichSpout;
import org.apache.storm.tuple.Tuple;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.dev.framework.core.util.ApplicationUtils;
import com.google.gson.Gson;
import com.obverex.orgClear.entity.riskstorm.CGroupObjectEntity;
import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import com.obverex.riskPlatform.RiskTestEnv;
import com.obverex.riskPlatform.bolt.*;
import com.obverex.riskPlatform.configure.RiskConfigureProperties;
import com.obverex.riskPlatform.spout.*;
import com.obverex.riskPlatform.util.RiskServiceFactory;

/** Account indicators through their spouts and bolts: risk degree, self-trade, large orders and cancels, PL and delta. */
class AccountIndicatorsTest {
	static JdbcTemplate jdbc;
	static RiskRedisDao dao;
	static Gson gson;

	@BeforeAll
	static void start() throws Exception {
		jdbc = RiskTestEnv.startWithData("base.sql", "account.sql");
		RiskServiceFactory.getRiskInitsDataService().initsAllRedisData();
		RiskConfigureProperties.getProperties().setProperty("RiskStormParam.TransferTimes", "1");
		RiskServiceFactory.getFrameworkCacheService().put("riskstorm.cache.isIceStarted", "true");
		MemDataStruct.StartAfterRisk = true;
		dao = ApplicationUtils.getService(RiskRedisDao.class);
		gson = RiskServiceFactory.getGson();
	}

	@SuppressWarnings("unchecked")
	static <T> T proxy(Class<T> type, List<List<Object>> out, int arg) {
		// On emit the handler stores argument arg; getString(i) answers from the first stored
		// list; any other method gets an empty ArrayList, which also serves as emit's
		// List<Integer> result.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
			if (m.getName().equals("emit")) {
				out.add((List<Object>) a[arg]);
			}
			return m.getName().equals("getString") ? out.get(0).get((Integer) a[0]) : new ArrayList<Integer>();
		});
	}

	/** Opens the spout and calls it until its interval (1 s) is due; returns its tuples. */
	static List<List<Object>> spout(BaseRichSpout s) {
		List<List<Object>> out = new ArrayList<>();
		// Argument 1 of ISpoutOutputCollector.emit(streamId, tuple, messageId) is the tuple; the
		// topology context passed is null.
		s.open(new HashMap<>(), null, new SpoutOutputCollector(proxy(ISpoutOutputCollector.class, out, 1)));
		s.nextTuple();
		s.nextTuple();
		return out;
	}

	/** Hands the tuples to the bolt; returns what it emitted. */
	static List<List<Object>> bolt(BaseBasicBolt b, List<List<Object>> in) {
		List<List<Object>> out = new ArrayList<>();
		b.prepare(new HashMap<>(), null);
		for (List<Object> v : in) {
			// Wrapping v as the proxy's only list makes getString(i) return field i of v; argument
			// 2 of IOutputCollector.emit(streamId, anchors, tuple) is the emitted tuple.
			b.execute(proxy(Tuple.class, Arrays.asList(v), 0), new BasicOutputCollector(new OutputCollector(proxy(IOutputCollector.class, out, 2))));
		}
		return out;
	}

	static List<List<Object>> tuple(String type, String investor, Object object) {
		// One input tuple of broker, investor and the JSON entity; its type, such as
		// riskCapitalMarket or riskCapitalTrade, is the kind of change the bolt is handling.
		return Arrays.asList(Arrays.asList("0001", investor, gson.toJson(new CQdpFtdcFieldEntity<Object>("20261218", type, "0001", investor, "", "", "", "", object))));
	}

	static RedisAccountCapital capital(String investor, int margin, int balance, int positionProfit, int closeProfit) {
		RedisAccountCapital c = new RedisAccountCapital();
		c.setBrokerID("0001");
		c.setInvestorID(investor);
		c.setAccountID(investor);
		c.setFundProductID("F001");
		c.setCurrMargin(BigDecimal.valueOf(margin));
		c.setBalance(BigDecimal.valueOf(balance));
		c.setPositionProfit(BigDecimal.valueOf(positionProfit));
		c.setCloseProfit(BigDecimal.valueOf(closeProfit));
		// Saved before it is returned, so Redis and any tuple built from it hold the same capital.
		dao.saveCapital(c);
		return c;
	}

	static TmpRiskFundProductIdx result(List<Object> emitted) {
		// Fields 0 to 2 are broker, investor and index id; field 3 is the index row as JSON.
		return gson.fromJson((String) emitted.get(3), TmpRiskFundProductIdx.class);
	}

	static int level(String investor, String idxID) {
		return dao.<TmpRiskFundProductIdx>get("accountRiskResult:0001#" + investor + "#" + idxID, TmpRiskFundProductIdx.class).getRiskLevel();
	}

	@Test
	void riskDegreeLines() {
		capital("inv001", 300000, 600000, 0, 0);
		capital("inv002", 50000, 400000, 0, 0);
		// The expected 0.5 equals inv001's 300000 / 600000; inv002 stays at level 0, which is
		// stored but not emitted.
		List<List<Object>> out = bolt(new RiskAccountParameterCalcuServiceBolt(), spout(new RiskAccountParameterCalcuSpout()));
		assertEquals(1, out.size());
		assertEquals(Arrays.asList("0001", "inv001", "A1"), out.get(0).subList(0, 3));
		assertEquals(1, result(out.get(0)).getRiskLevel());
		assertEquals(0, new BigDecimal("0.5").compareTo(result(out.get(0)).getCurrValue()));
		assertEquals(0, level("inv002", "A1"));
		// A margin of 360000 on the same 600000 balance moves inv001 to level 2.
		out = bolt(new RiskAccountParameterCalcuServiceBolt(), tuple("riskCapitalMarket", "inv001", capital("inv001", 360000, 600000, 0, 0)));
		assertEquals(2, result(out.get(0)).getRiskLevel());
		// With a zero balance nothing is emitted.
		assertEquals(0, bolt(new RiskAccountParameterCalcuServiceBolt(), tuple("riskCapitalMarket", "inv001", capital("inv001", 1, 0, 0, 0))).size());
	}

	static CIceTradeField trade(String direction, double price) {
		CIceTradeField t = new CIceTradeField();
		t.InstrumentID = "ag1612";
		t.Direction = direction;
		t.TradePrice = price;
		return t;
	}

	@Test
	void selfTradeCount() {
		capital("inv002", 0, 400000, 0, 0);
		// T1 and T2 are opposite directions of ag1612 at 5000, one matched pair; T3 at 5001 has no
		// partner yet.
		Hashtable<String, CIceTradeField> trades = new Hashtable<>();
		trades.put("T1", trade("0", 5000));
		trades.put("T2", trade("1", 5000));
		trades.put("T3", trade("0", 5001));
		dao.put("tradedata:0001#inv002", trades);
		List<List<Object>> out = bolt(new RiskSelfTradeControlBolt(), spout(new RiskSelfTradeControlSpout()));
		assertEquals(1, out.size());
		assertEquals("S1", out.get(0).get(2));
		assertEquals(1, result(out.get(0)).getRiskLevel());
		// T4 pairs with T3, giving two pairs.
		trades.put("T4", trade("1", 5001));
		dao.put("tradedata:0001#inv002", trades);
		out = bolt(new RiskSelfTradeControlBolt(), tuple("riskCapitalTrade", "inv002", capital("inv002", 0, 400000, 0, 0)));
		assertEquals(2, result(out.get(0)).getRiskLevel());
		dao.put("tradedata:0001#inv002", new Hashtable<>());
		// With no trades nothing is emitted, yet the stored S1 level is reset to 0.
		assertEquals(0, bolt(new RiskSelfTradeControlBolt(), tuple("riskCapitalTrade", "inv002", null)).size());
		assertEquals(0, level("inv002", "S1"));
	}

	static CIceOrderField order(int volume, String status) {
		CIceOrderField o = new CIceOrderField();
		o.Volume = volume;
		o.OrderStatus = status;
		return o;
	}

	@Test
	void largeOrdersAndCancelsThenRaisedParameter() {
		Hashtable<String, CIceOrderField> orders = new Hashtable<>();
		orders.put("1", order(10, "0"));
		orders.put("2", order(60, "5"));
		orders.put("3", order(80, "5"));
		orders.put("4", order(5, "0"));
		dao.put("orderdata:0001#inv001", orders);
		List<List<Object>> out = bolt(new RiskLargeAndFrequentBolt(), spout(new RiskInvestorRiskValueSpout()));
		assertEquals(2, out.size());
		assertEquals(2, level("inv001", "L1"));
		assertEquals(1, level("inv001", "L2"));
		// With LargeVolume at 100 no order counts as large; the changed UpdateTime makes the
		// parameter spout emit a recount for both indices, and both levels drop to 0 without any
		// emission.
		jdbc.update("UPDATE t_risk_large_frequent_param SET LargeVolume = 100, WarnValue = 3, UpdateTime = '2026-12-18 10:00:00'");
		RiskLargeAndFrequentParamsChgSpout chg = new RiskLargeAndFrequentParamsChgSpout();
		List<List<Object>> recount = spout(chg);
		assertEquals(2, recount.size());
		assertEquals(0, bolt(new RiskLargeAndFrequentBolt(), recount).size());
		assertEquals(0, level("inv001", "L1"));
		assertEquals(0, level("inv001", "L2"));
		// A further poll with no new change emits nothing more.
		chg.nextTuple();
		assertEquals(2, recount.size());
	}

	static void position(String investor, String instrument, String direction, int volume) {
		RedisInvestorPosition p = new RedisInvestorPosition();
		p.setBrokerID("0001");
		p.setInvestorID(investor);
		// Non-IF instruments go to SHFE, matching the marketdata:SHFE#ag1612 key that underlying()
		// writes.
		p.setExchangeID(instrument.startsWith("IF") ? "CFFEX" : "SHFE");
		p.setInstrumentID(instrument);
		p.setDirection(direction);
		p.setPosition(volume);
		dao.savePosition(p);
	}

	static void underlying(int lastPrice) {
		MarketDataSnapshot m = new MarketDataSnapshot();
		m.setLastPrice(BigDecimal.valueOf(lastPrice));
		dao.put("marketdata:SHFE#ag1612", m);
	}

	static CGroupObjectEntity pl(String key) {
		return dao.get(key, CGroupObjectEntity.class);
	}

	@Test
	void plAndDeltaSummedPerFund() {
		position("inv001", "ag1612C4000", "0", 2);
		position("inv001", "ag1612", "1", 1);
		position("inv002", "IF1612", "0", 1);
		position("inv002", "ag1612P4000", "0", 1);
		underlying(4000);
		capital("inv001", 0, 600000, 1200, -300);
		capital("inv002", 0, 400000, 600, 0);
		// PL is position plus close profit: inv001 1200 + (-300) = 900, inv002 600, fund 1500;
		// fund delta 1.3353 + 293.1677 = 294.5030.
		bolt(new RiskPLGreeksBoltSum(), bolt(new RiskPLGreeksBolt(), spout(new RiskGreeksParamsSpout())));
		assertEquals("900.0000", pl("plGreeksdata:0001#inv001").object4);
		assertEquals("1.3353", pl("plGreeksdata:0001#inv001").object5);
		assertEquals("293.1677", pl("plGreeksdata:0001#inv002").object5);
		assertEquals("1500.0000", pl("fundPlGreeksdata:0001#F001").object4);
		assertEquals("294.5030", pl("fundPlGreeksdata:0001#F001").object5);
		underlying(4200);
		List<List<Object>> in = new ArrayList<>(tuple("riskCapitalMarket", "inv001", capital("inv001", 0, 600000, 7200, -300)));
		in.addAll(tuple("riskCapitalMarket", "inv002", capital("inv002", 0, 400000, 600, 0)));
		// inv001's PL becomes 7200 - 300 = 6900.
		bolt(new RiskPLGreeksBoltSum(), bolt(new RiskPLGreeksBolt(), in));
		assertEquals("7.3351", pl("plGreeksdata:0001#inv001").object5);
		assertEquals("303.5027", pl("fundPlGreeksdata:0001#F001").object5);
		// Fund PL saved is 6900 + 600 = 7500; the query takes the F001 row whose InvestorID is
		// empty.
		RiskServiceFactory.getUtilGetRedisDataService().saveInverstorPlGreeksIdxToDb();
		assertEquals(0, new BigDecimal("7500").compareTo(jdbc.queryForObject(
				"SELECT PL FROM t_risk_pl_greeks WHERE FundProductID = 'F001' AND InvestorID = ''", BigDecimal.class)));
	}
}
