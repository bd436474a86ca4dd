/*
 * Tests what follows a fund-product index result. RiskActionBolt turns warn and limit results into
 * queued messages and trading-right entries in Redis lists and in the in-memory right table.
 * RiskSendSyncTbCommdSpout moves those queues into the trading side's tables once Ice is marked
 * started. Other bolts and spouts save messages, action details, DMS rights and margin/fee rates.
 * The environment, the Redis data and the shared bolt and spout are set up once for the class, and
 * clear resets the queues, the right table and the Ice flag before each test.
 */
package com.obverex.riskPlatform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.storm.spout.ISpoutOutputCollector;
import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.tuple.Tuple;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.service.impl.RiskRedisDao;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import com.obverex.riskPlatform.bolt.RiskActionBolt;
import com.obverex.riskPlatform.bolt.RiskFundNetCalSaveMsgBolt;
import com.obverex.riskPlatform.configure.RiskConfigureProperties;
import com.obverex.riskPlatform.service.RedisService;
import com.obverex.riskPlatform.service.ServiceFactory;
import com.obverex.riskPlatform.spout.RiskDmsRightDetailParamChgSpout;
import com.obverex.riskPlatform.spout.RiskSaveRightDetailSpout;
import com.obverex.riskPlatform.spout.RiskSendSyncTbCommdSpout;
import com.obverex.riskPlatform.spout.RiskUpdMrgnFeeByTbCommdSpout;
import com.obverex.riskPlatform.util.RiskServiceFactory;

/** Actions on index results, the trading side's tables, DMS rights and the margin/fee sync. */
class RiskActionTest {
	/**
	 * MSGS is RIGHTS plus a suffix; the tests read both as Redis lists, the queued rights and the
	 * queued warning messages.
	 */
	static final String RIGHTS = "riskstorm.cache.syncTbComdqueue", MSGS = "riskstorm.cache.syncTbComdqueue_warnInfo";
	static JdbcTemplate jdbc;
	static RedisService redis;
	static RiskRedisDao dao;
	/**
	 * One bolt and one send spout serve every test; start prepares and opens each of them once.
	 */
	static RiskActionBolt actionBolt = new RiskActionBolt();
	static RiskSendSyncTbCommdSpout sendSpout = new RiskSendSyncTbCommdSpout();

	@BeforeAll
	static void start() throws Exception {
		// Both properties are set before the environment starts and before anything is prepared or
		// opened.
		RiskConfigureProperties.getProperties().setProperty("RiskStormData.SaveDataBaseTimes", "0");
		RiskConfigureProperties.getProperties().setProperty("RiskStormParam.TransferTimes", "0");
		jdbc = RiskTestEnv.startWithData("base.sql", "actions.sql");
		RiskServiceFactory.getRiskInitsDataService().initsAllRedisData();
		redis = ServiceFactory.getRedisService();
		dao = com.dev.framework.core.util.ApplicationUtils.getService(RiskRedisDao.class);
		// With this flag on, the DMS spout leaves the right table empty and emits instead, as
		// dmsRightReachesTradingSide checks.
		MemDataStruct.StartAfterRisk = true;
		actionBolt.prepare(null, null);
		sendSpout.open(null, null, null);
	}

	@BeforeEach
	void clear() {
		redis.del(RIGHTS);
		redis.del(MSGS);
		redis.del("riskstorm.cache.actionDetail:0001#20261218");
		MemDataStruct.rightTable.clear();
		started("false");
	}

	static void started(String ice) {
		// With "false", the send spout leaves both queues in place.
		RiskServiceFactory.getFrameworkCacheService().put("riskstorm.cache.isIceStarted", ice);
	}

	/** The index result tuple of F001 for parameter row idxId at the given level. */
	static Tuple result(String idxId, int level) {
		// get() throws if F001 has no parameter row with that id; the rows come from Redis as
		// loaded in start.
		TmpRiskFundProductIdx idx = dao.getIdxParams("0001", "F001").stream().filter(i -> i.getIdxID().equals(idxId)).findFirst().get();
		// Level 2 takes the limit value and any other level the warn value, so result("10", 1) and
		// result("1", 0) both carry the warn value.
		idx.setCurrValue(level == 2 ? idx.getLimitValue() : idx.getWarnValue());
		idx.setRiskLevel(level);
		// The tuple has the shape of an index result: broker, fund, index id and the JSON row.
		return tuple("0001", "F001", idxId, GlobalRiskObj.gson.toJson(idx));
	}

	static Tuple tuple(Object... v) {
		return (Tuple) Proxy.newProxyInstance(Tuple.class.getClassLoader(), new Class<?>[] { Tuple.class },
				(p, m, a) -> v[(Integer) a[0]]);
	}

	static int rows(String sql) {
		// The argument is a table name plus any WHERE clause, as in rows("t_tb_message").
		return jdbc.queryForObject("SELECT COUNT(*) FROM " + sql, Integer.class);
	}

	@Test
	void actionBranches() {
		// A level-0 result queues nothing.
		actionBolt.execute(result("1", 0), null);
		assertEquals(0, redis.llen(MSGS) + redis.llen(RIGHTS));
		actionBolt.execute(result("10", 1), null);
		// The repeated level-1 result adds no second message.
		actionBolt.execute(result("10", 1), null);
		assertEquals(1, redis.llen(MSGS));
		assertEquals(0, redis.llen(RIGHTS));
		// The limit queues two rights and writes right-table entries for both inv001 and inv002.
		actionBolt.execute(result("10", 2), null);
		assertEquals(2, redis.llen(RIGHTS));
		assertEquals("1", MemDataStruct.rightTable.get("0001#inv001").getRightType());
		assertEquals("10", MemDataStruct.rightTable.get("0001#inv002").getIdxID());
		// Reuses index 1's level-2 row with its type changed and inv001 in the fund position; this
		// adds one more right.
		TmpRiskFundProductIdx rule = GlobalRiskObj.gson.fromJson(result("1", 2).getString(3), TmpRiskFundProductIdx.class);
		rule.setIdxType("A1");
		actionBolt.execute(tuple("0001", "inv001", "1", GlobalRiskObj.gson.toJson(rule)), null);
		assertEquals(3, redis.llen(RIGHTS));
	}

	@Test
	void sendSpoutHandsOnOnlyWhenStarted() {
		actionBolt.execute(result("10", 1), null);
		actionBolt.execute(result("10", 2), null);
		// Ice is not started yet, so nothing is handed on.
		sendSpout.nextTuple();
		assertEquals(2, redis.llen(RIGHTS)); // kept until Ice is started
		assertEquals(1, redis.llen(MSGS));
		assertEquals(0, rows("t_tb_message") + rows("t_tb_right"));
		started("true");
		// Two passes after starting; the checks expect one message row and two right rows for F001
		// and index 10.
		sendSpout.nextTuple();
		sendSpout.nextTuple();
		assertEquals(1, rows("t_tb_message WHERE InvestorID = 'F001' AND IdxID = '10'"));
		assertEquals(2, rows("t_tb_right WHERE RightType = '1' AND IdxID = '10' AND FundProductID = 'F001'"));
		// Cleared so that t_tb_right counts in the other tests start from zero.
		jdbc.update("DELETE FROM t_tb_right");
	}

	@Test
	void messageSaved() {
		RiskFundNetCalSaveMsgBolt bolt = new RiskFundNetCalSaveMsgBolt();
		bolt.prepare(null, null);
		// Both the warn result and the limit result are written, giving two rows.
		bolt.execute(result("10", 1), null);
		bolt.execute(result("10", 2), null);
		assertEquals(2, rows("t_risk_action_msg WHERE InvestorID = 'F001' AND IdxID = '10' AND TradingDay = '20261218'"));
	}

	@Test
	void detailSaved() {
		actionBolt.execute(result("10", 1), null);
		actionBolt.execute(result("10", 2), null);
		started("true");
		RiskSaveRightDetailSpout spout = new RiskSaveRightDetailSpout();
		spout.open(null, null, null);
		spout.nextTuple();
		// queryForObject needs exactly one row, so the two results end as one detail that holds
		// level 2.
		assertEquals(2, jdbc.queryForObject("SELECT RiskLevel FROM t_risk_action_detail WHERE InvestorID = 'F001' AND IdxID = '10'", Integer.class));
	}

	@Test
	@SuppressWarnings("unchecked")
	void dmsRightReachesTradingSide() {
		List<List<Object>> emitted = new ArrayList<>();
		RiskDmsRightDetailParamChgSpout spout = new RiskDmsRightDetailParamChgSpout();
		// The tuple is argument 1 of ISpoutOutputCollector.emit; the proxy answers null to every
		// call.
		spout.open(null, null, new SpoutOutputCollector((ISpoutOutputCollector) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ISpoutOutputCollector.class }, (p, m, a) -> {
					if (m.getName().equals("emit")) {
						emitted.add((List<Object>) a[1]);
					}
					return null;
				})));
		spout.nextTuple();
		// The second call finds nothing new, so only one tuple is emitted.
		spout.nextTuple();
		assertEquals(1, emitted.size());
		assertTrue(MemDataStruct.rightTable.isEmpty()); // with post-trade risk on, the action bolt applies it
		started("true");
		// The emitted DMS tuple goes through the shared action bolt, and one send-spout pass
		// writes it.
		actionBolt.execute(tuple(emitted.get(0).toArray()), null);
		sendSpout.nextTuple();
		assertEquals(1, rows("t_tb_right WHERE InvestorID = 'inv002' AND RightType = '1' AND Remark = 'set in DMS'"));
		jdbc.update("DELETE FROM t_tb_right");
	}

	@Test
	void marginAndFeeRatesCopied() {
		// The in-memory instrument entry is seeded from Redis before the spout runs.
		MemDataStruct.instrumentTable.put("SHFE#ag1612", dao.getInstrument("SHFE", "ag1612"));
		MemDataStruct.StartBeforeRisk = true;
		GlobalRiskObj.bgLockMutex = true;
		started("true");
		RiskUpdMrgnFeeByTbCommdSpout spout = new RiskUpdMrgnFeeByTbCommdSpout();
		spout.open(null, null, null);
		spout.nextTuple();
		BigDecimal rate = new BigDecimal("0.15");
		// compareTo ignores scale, so 0.15 and 0.150 count as equal where equals would not; the
		// rate is checked in Redis, in QueueService and in MemDataStruct.
		assertEquals(0, rate.compareTo(dao.getInstrument("SHFE", "ag1612").getLongMarginRatio()));
		assertEquals(0, rate.compareTo(QueueService.instrumentTable.get("SHFE#ag1612").getShortMarginRatio()));
		assertEquals(0, rate.compareTo(MemDataStruct.instrumentTable.get("SHFE#ag1612").getLongMarginRatio()));
	}
}
