/*
 * Drives RiskRtnReceiveSpout outside Storm. It is opened once with a collector that only records
 * tuples, then polled by a daemon thread, against a TradingCounterStub that replays a temporary
 * copy of counter-returns.txt. The tests run in order and share the emitted list, the counter and
 * the database. The first checks the four returns and the connect rows. The second destroys the
 * counter, appends one trade to the file and restarts the counter, expecting the reconnect to emit
 * only the new return.
 */
package com.obverex.riskPlatform.iceApi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.riskPlatform.RiskTestEnv;
import com.obverex.riskPlatform.configure.RiskConfigureProperties;
import com.obverex.riskPlatform.spout.RiskRtnReceiveSpout;
import com.obverex.riskPlatform.util.RiskServiceFactory;
import counter.TradingCounterStub;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.apache.storm.spout.SpoutOutputCollector;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.springframework.jdbc.core.JdbcTemplate;

/** Jobs 1 and 2: RiskRtnReceiveSpout logs in to the counter and emits its returns; IceHeartThread logs in again after a restart. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class IceLinkTest {
	/**
	 * The two logins given to the counter at each start, the same ones again after the restart.
	 */
	static final String[] LOGINS = {"0001,risk01,111111", "0002,risk02,222222"};
	/**
	 * The polling thread writes this list while the tests read it, hence a copy-on-write list.
	 */
	static final List<List<Object>> emitted = new CopyOnWriteArrayList<>();
	static JdbcTemplate db;
	/**
	 * A temporary copy, so the second test can append a line without touching
	 * resources/counter-returns.txt.
	 */
	static Path returns;
	static Ice.Communicator counter;

	@BeforeAll
	static void start() throws Exception {
		db = RiskTestEnv.startWithData("base.sql");
		RiskServiceFactory.getRiskInitsDataService().initsAllRedisData();
		RiskConfigureProperties.getProperties().setProperty("RiskStormIce.HeartBeatTimes", "1");
		RiskConfigureProperties.getProperties().setProperty("RiskServerSocket.port", "");
		returns = Files.createTempFile("returns", ".txt");
		// REPLACE_EXISTING is needed because createTempFile has already created the file.
		Files.copy(Paths.get("resources/counter-returns.txt"), returns, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		counter = TradingCounterStub.start(returns.toString(), LOGINS[0], LOGINS[1]);
		RiskRtnReceiveSpout spout = new RiskRtnReceiveSpout();
		// Only emit(List) is overridden; it stores each tuple and returns null instead of task
		// ids.
		spout.open(new HashMap<>(), null, new SpoutOutputCollector(null) {
			@Override
			public List<Integer> emit(List<Object> tuple) {
				emitted.add(tuple);
				return null;
			}
		});
		// Calls nextTuple every 20 ms as a Storm executor would; as a daemon the thread does not
		// keep the JVM alive after the tests.
		Thread t = new Thread(() -> {
			while (true) {
				spout.nextTuple();
				org.apache.storm.utils.Utils.sleep(20);
			}
		});
		t.setDaemon(true);
		t.start();
	}

	/**
	 * Polls the condition every 100 ms and fails after 300 tries, about 30 seconds.
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue(i < 300, "timed out");
			Thread.sleep(100);
		}
	}

	static int rows(String table, String column, String value) {
		return db.queryForObject("SELECT COUNT(*) FROM " + table + " WHERE " + column + " = ?", Integer.class, value);
	}

	/**
	 * Field 2 of a tuple is the return as JSON; the TypeToken keeps the generic type so that
	 * object parses as a CIceTradeField.
	 */
	static CQdpFtdcFieldEntity<CIceTradeField> trade(int i) {
		return RiskServiceFactory.getGson().fromJson((String) emitted.get(i).get(2),
				new TypeToken<CQdpFtdcFieldEntity<CIceTradeField>>() { }.getType());
	}

	@Test
	@Order(1)
	void spoutLogsInEachBrokerAndEmitsThePushedReturns() throws Exception {
		// Fields 0 and 1 of a tuple are the broker and investor IDs; the returns come from both
		// brokers, the last one from 0002/inv201.
		await(() -> emitted.size() == 4);
		assertEquals(List.of("0001", "inv001"), emitted.get(1).subList(0, 2));
		CQdpFtdcFieldEntity<CIceTradeField> t = trade(1);
		assertEquals("riskRtnTrade", t.type);
		assertEquals(2, t.seq);
		assertEquals(2, t.object.seq);
		assertEquals("T0001", t.object.TradeID);
		assertEquals(2, t.object.TradeVolume);
		assertEquals(4000.0, t.object.TradePrice);
		assertEquals("ag1612", t.InstrumentID);
		assertTrue(((String) emitted.get(0).get(2)).contains("riskRtnOrder"));
		assertTrue(((String) emitted.get(3).get(2)).contains("riskInvestorMoneyIO"));
		assertEquals(List.of("0002", "inv201"), emitted.get(3).subList(0, 2));
		// The current queue ID equals the highest sequence emitted, 4 here.
		assertEquals(4, RiskServiceFactory.getUtilGetRedisDataService().getCurrQueueId());
		assertEquals("true", RiskServiceFactory.getFrameworkCacheService().get("riskstorm.cache.isIceStarted"));
		assertEquals(1, rows("t_ice_connect_info", "WarnInfo", "交易连接正常"));
		// The wait lasts until a second ice连接成功 status row appears, and the tuple count is still
		// four afterwards, so further success rows bring no repeated tuples.
		await(() -> rows("t_risk_storm_status", "info", "ice连接成功") > 1);
		assertEquals(4, emitted.size());
	}

	@Test
	@Order(2)
	void heartThreadLogsInAgainFromTheLastSequenceAfterTheCounterRestarts() throws Exception {
		counter.destroy();
		await(() -> rows("t_ice_connect_info", "WarnInfo", "交易连接断开") > 0);
		await(() -> rows("t_risk_storm_status", "info", "ice连接失败") > 0);
		assertFalse(GlobalRiskObj.iceIsConnect);
		// The file's second line is copied with T0001 replaced by T0002 and appended, giving the
		// counter one return more than before.
		String line = Files.readAllLines(returns).get(1).replace("T0001", "T0002");
		Files.writeString(returns, line + "\n", StandardOpenOption.APPEND);
		counter = TradingCounterStub.start(returns.toString(), LOGINS[0], LOGINS[1]);
		// After the restart exactly one more tuple arrives, with sequence 5, so the new login
		// resumes after the last sequence received instead of replaying the first four.
		await(() -> emitted.size() == 5);
		assertEquals(5, trade(4).seq);
		assertEquals("T0002", trade(4).object.TradeID);
		// The 交易连接正常 rows reach three after the reconnect, against one before the counter was
		// destroyed.
		await(() -> rows("t_ice_connect_info", "WarnInfo", "交易连接正常") == 3);
		assertTrue(GlobalRiskObj.iceIsConnect);
		assertEquals(5, emitted.size());
	}
}
