/*
 * Runs TestHeartSpout and TestHeartSpout2 in a local Storm cluster after marking Ice as started in
 * the cache, and checks both the generated orders and the replay of a prepared log. The polling
 * loop reads QueueService.rtnDataqueue, separating replayed entries from the synthetic investor's.
 * The input order replayed from the log is read afterwards from MemDataStruct.rtnDataqueue.
 */
package com.obverex.riskPlatform.spout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.storm.Config;
import org.apache.storm.LocalCluster;
import org.apache.storm.topology.TopologyBuilder;
import org.junit.jupiter.api.Test;

import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.riskPlatform.RiskTestEnv;
import com.obverex.riskPlatform.util.RiskServiceFactory;

/** Both test spouts in a topology once Ice is started (on Linux TestHeartSpout2's log is a relative name). */
class TestHeartSpoutTopologyTest {
	@Test
	void spoutsQueueReturns() throws Exception {
		RiskTestEnv.startWithData();
		RiskServiceFactory.getFrameworkCacheService().put("riskstorm.cache.isIceStarted", "true");
		Field f = TestHeartSpout2.class.getDeclaredField("calTimes");
		f.setAccessible(true);
		// The static field is set before the topology is built, so TestHeartSpout2 replays without
		// its long wait.
		f.set(null, 1L); // 180 s in the program
		Path log = Paths.get("e:\\testlog.log");
		String id = "\"BrokerID\":\"0001\",\"InvestorID\":\"replayed\"";
		// Four lines: two callbacks, one line without a marker that must yield nothing, and an
		// insert request carrying ExchangeID.
		Files.writeString(log, "INFO OnRtnOrder:{" + id + "}\nno marker\nOnRtnTrade:{" + id
				+ "}\nReqOrderInsert:{" + id + ",\"ExchangeID\":\"SHFE\"}\n");
		TopologyBuilder builder = new TopologyBuilder();
		builder.setSpout("testHeartSpout", new TestHeartSpout(), 1);
		builder.setSpout("testHeartSpout2", new TestHeartSpout2(), 1);
		boolean synthetic = false;
		var replayed = new java.util.ArrayList<String>();
		try (LocalCluster cluster = new LocalCluster()) {
			cluster.submitTopology("test-heart", new Config(), builder.createTopology());
			// Up to 300 polls, each empty one sleeping 100 ms. The loop ends early once the
			// synthetic investor and two replayed entries have both been seen.
			for (int i = 0; i < 300 && !(synthetic && replayed.size() >= 2); i++) {
				CQdpFtdcFieldEntity<?> e = QueueService.rtnDataqueue.poll();
				if (e == null) {
					Thread.sleep(100);
				} else if ("replayed".equals(e.InvestorID)) {
					replayed.add(e.type + " " + e.seq);
				} else {
					synthetic |= "inv000001".equals(e.InvestorID);
				}
			}
		} finally {
			// Runs after try-with-resources has closed the cluster, and also when the loop throws.
			Files.delete(log);
		}
		assertTrue(synthetic);
		// Seq numbers run on across the log lines: 200 and 201 for the two callbacks, with the
		// unmarked line producing none.
		assertEquals("[riskRtnOrder 200, riskRtnTrade 201]", replayed.subList(0, 2).toString());
		CQdpFtdcFieldEntity<?> input = MemDataStruct.rtnDataqueue.poll();
		// The insert request goes to a different queue with the next seq, 202.
		assertEquals("riskRtnPreOrder 202 SHFE", input.type + " " + input.seq + " " + input.ExchangeID);
	}
}
