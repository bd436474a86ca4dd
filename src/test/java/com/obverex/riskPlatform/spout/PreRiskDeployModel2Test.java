/*
 * Checks deploy model 2 end to end against an in-process ZooKeeper and a single-node KRaft Kafka.
 * start brings up both servers, points the configuration at them and loads the base data. The test
 * has one spout take the ZooKeeper lock, makes the lock holder publish pre-orders through Kafka,
 * and replays what the consuming side received through the pre-risk calculation. The static queues
 * and tables of MemDataStruct and GlobalRiskObj are the state shared between the steps.
 */
package com.obverex.riskPlatform.spout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.RealRiskResult;
import com.obverex.orgClear.iceApi.iceprerisk.CIceInputOrderField;
import com.obverex.orgClear.service.realrisk.PreRiskCalcServiceImpl;
import com.obverex.riskPlatform.RiskTestEnv;
import com.obverex.riskPlatform.configure.RiskSystemConfigProperties;
import com.obverex.riskPlatform.util.RiskServiceFactory;
import java.math.BigDecimal;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import kafka.server.KafkaConfig;
import kafka.server.KafkaRaftServer;
import org.apache.curator.framework.CuratorFramework;
import org.apache.curator.framework.CuratorFrameworkFactory;
import org.apache.curator.framework.recipes.locks.InterProcessMutex;
import org.apache.curator.retry.RetryOneTime;
import org.apache.curator.test.TestingServer;
import org.apache.kafka.common.Uuid;
import org.apache.kafka.common.utils.Time;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Deploy model 2 (ZooKeeper from curator-test, a KRaft Kafka broker in this JVM): the lock and the order sync. */
class PreRiskDeployModel2Test {
	/**
	 * Static so its connect string serves both the configuration and the test's second Curator
	 * client.
	 */
	static TestingServer zk;

	@BeforeAll
	static void start() throws Exception {
		// Set before any service or spout is built, so each of them starts in deploy model 2.
		MemDataStruct.preRiskDeployModel = "2";
		MemDataStruct.StartBeforeRisk = true;
		zk = new TestingServer(true);
		// Port 0 lets the OS pick a port; the probe socket is closed before the broker binds it.
		int broker = freePort();
		int controller = freePort();
		Path dir = Files.createTempDirectory("kafka");
		// KRaft will not start on an unformatted log directory, so this writes the meta.properties
		// that storage formatting produces. It uses a random cluster id and the same node id as
		// the config.
		Files.writeString(dir.resolve("meta.properties"), "version=1\ncluster.id=" + Uuid.randomUuid() + "\nnode.id=1\n");
		Map<String, Object> p = new HashMap<>();
		// One node acts both as broker and as its own single-voter controller quorum.
		p.put("process.roles", "broker,controller");
		p.put("node.id", "1");
		p.put("controller.quorum.voters", "1@127.0.0.1:" + controller);
		p.put("listeners", "PLAINTEXT://127.0.0.1:" + broker + ",CONTROLLER://127.0.0.1:" + controller);
		p.put("controller.listener.names", "CONTROLLER");
		p.put("log.dirs", dir.toString());
		// With a single broker the offsets topic needs replication factor 1. A zero rebalance
		// delay lets the consumer group start at once.
		p.put("offsets.topic.replication.factor", "1");
		p.put("offsets.topic.num.partitions", "1");
		p.put("group.initial.rebalance.delay.ms", "0");
		new KafkaRaftServer(new KafkaConfig(p), Time.SYSTEM).startup();
		// Set before RiskTestEnv starts, because the lock and Redis services read their settings
		// when first built or used.
		RiskSystemConfigProperties.setProperty("zookeeper.enabled", "true");
		RiskSystemConfigProperties.setProperty("zookeeper.connectionString", zk.getConnectString());
		RiskSystemConfigProperties.setProperty("kafka.bootstrap.servers", "127.0.0.1:" + broker);
		RiskTestEnv.startWithData("base.sql");
		RiskServiceFactory.getRiskInitsDataService().initsAllRedisData();
		RiskServiceFactory.getRealRiskInitsDataService().initsAllMemoData();
	}

	static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	static CQdpFtdcFieldEntity<Object> order(String day, String investor, String localId) {
		CIceInputOrderField o = new Gson().fromJson("{BrokerID:'0001',InvestorID:'" + investor + "',ExchangeID:'SHFE',InstrumentID:'ag1612',"
				+ "Direction:'0',OffsetFlag:'0',LimitPrice:4000,Volume:2,UserOrderLocalID:'" + localId + "'}", CIceInputOrderField.class);
		return new CQdpFtdcFieldEntity<Object>(day, "riskRtnPreOrder", "0001", investor, "SHFE", "", "ag1612", "0", o);
	}

	/** Publishes until what reached the consuming instance's queue holds an entry of that type and order. */
	static void receive(String type, String localId, Runnable publish, List<CQdpFtdcFieldEntity<?>> got) throws Exception {
		// The condition is checked before each round, so nothing more is published once a matching
		// entry is in got. Every entry collected must carry a CIceInputOrderField, or the cast
		// fails.
		for (int i = 0; got.stream().noneMatch(e -> e.type.equals(type) && localId.equals(((CIceInputOrderField) e.object).UserOrderLocalID)); i++) {
			// 150 rounds of 200 ms allow about 30 seconds before the test fails.
			assertTrue(i < 150, "nothing received");
			publish.run();
			Thread.sleep(200);
			// Drains the whole queue each round, so entries of other types stay in got for the
			// later checks.
			for (CQdpFtdcFieldEntity<?> e; (e = MemDataStruct.rtnDataqueue.poll()) != null;) {
				got.add(e);
			}
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	void oneInstanceTakesTheLockAndPublishesTheOtherConsumesOrdersOfTheTradingDayOnly() throws Exception {
		// Opened while no lock is held: the flag must stay false, and its nextTuple runs without
		// the lock.
		RiskSyncKafkaDataSpout other = new RiskSyncKafkaDataSpout();
		other.open(null, null, null);
		assertFalse(GlobalRiskObj.bgLockMutex);
		other.nextTuple();
		RiskLockMutexSpout lock = new RiskLockMutexSpout();
		lock.open(null, null, null);
		// After one nextTuple of the lock spout the global flag must be set.
		lock.nextTuple();
		assertTrue(GlobalRiskObj.bgLockMutex);
		CuratorFramework second = CuratorFrameworkFactory.newClient(zk.getConnectString(), new RetryOneTime(100));
		second.start();
		// A separate ZooKeeper session cannot take the same path within 200 ms. This shows the
		// lock is held in ZooKeeper and not only in the flag.
		assertFalse(new InterProcessMutex(second, "/risk/preRiskLock").acquire(200, TimeUnit.MILLISECONDS));

		String day = MemDataStruct.tradingday;
		RiskSyncKafkaDataSpout holder = new RiskSyncKafkaDataSpout();
		holder.open(null, null, null);
		List<CQdpFtdcFieldEntity<?>> got = new ArrayList<>();
		receive("riskRtnPreOrder", "w", () -> {
			// Each round queues one order of an earlier trading day and one of the current day,
			// then calls nextTuple once per queued entry. Only the current-day entry w ends the
			// loop.
			MemDataStruct.rtnDataqueue_kafka.add(order("20261217", "inv001", "old"));
			MemDataStruct.rtnDataqueue_kafka.add(order(day, "inv002", "w"));
			holder.nextTuple();
			holder.nextTuple();
		}, got);
		PreRiskCalcServiceImpl service = new PreRiskCalcServiceImpl();
		RealRiskResult result = new RealRiskResult(0, "", "");
		service.chkPreRiskActionByInput(order(day, "inv001", "1"), result, 1);
		service.chkPreRiskActionByInput(order(day, "inv001", "2"), result, 1);
		service.chkPreRiskActionByInputErr("refused", (CIceInputOrderField) order(day, "inv001", "2").object, result, 1);
		// Expects one queued Kafka entry for each of the three calls above, the publishing rounds
		// having left the queue empty.
		assertEquals(3, MemDataStruct.rtnDataqueue_kafka.size());
		// Sends a stale-day order straight to the topic, bypassing the queue, so the consumer's
		// day filter is checked on that path too.
		RiskServiceFactory.getFrameworkMessageService().send("riskstorm.Cache_Kafka_PreOrder", GlobalRiskObj.gson.toJson(order("20261217", "inv001", "old")));
		receive("riskRtnPreOrderErr", "2", holder::nextTuple, got);
		// No entry of another day, whether queued old orders or the one sent directly, reached the
		// consuming queue.
		assertTrue(got.stream().allMatch(e -> day.equals(e.TradingDay)));

		// Clearing the tables makes the result depend only on replaying got.
		MemDataStruct.accountCapitalTable.clear();
		MemDataStruct.inputOrderTable.clear();
		got.forEach(e -> service.chkPreRiskAction((CQdpFtdcFieldEntity<Object>) e, result, ""));
		// Sorting makes the check independent of map order. Keys are broker#investor#local id, and
		// order 2 is absent after its error entry.
		assertEquals(List.of("0001#inv001#1", "0001#inv002#w"), MemDataStruct.inputOrderTable.keySet().stream().sorted().toList());
		// 12006 is the expected frozen margin plus commission of inv001 after the replay.
		// compareTo is used so that a difference in scale does not matter.
		assertEquals(0, new BigDecimal("12006").compareTo(MemDataStruct.accountCapitalTable.get("0001#inv001#inv001").getFrozenMargin()
				.add(MemDataStruct.accountCapitalTable.get("0001#inv001#inv001").getFrozenCommission())));
	}
}
