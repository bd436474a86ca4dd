package com.obverex.riskPlatform.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Hashtable;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.dev.framework.core.util.ApplicationUtils;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.service.impl.RiskRedisDao;
import com.obverex.riskPlatform.RiskTestEnv;
import com.obverex.riskPlatform.configure.RiskConfigureProperties;
import com.obverex.riskPlatform.iceApi.QdamIceTraderApiI;
import com.obverex.riskPlatform.util.RiskServiceFactory;

/** Job: RiskStormTopology starts in a local cluster against jedis-mock, in-memory H2 and an Ice counter; a start drops an earlier run's results; a failed submission ends it. */
class RiskStormTopologyStartTest {

	@Test
	void startsTopologyOnTheReferenceData() throws Exception {
		RiskTestEnv.startWithData("base.sql");
		RiskConfigureProperties.getProperties().setProperty("RiskServerSocket.port", "");
		// the counter at the endpoint of IceConfig.ini: the login must succeed or the Ice thread ends the JVM
		Ice.Communicator counter = Ice.Util.initialize(new String[] {"--Ice.Package.icetrader=com.obverex.orgClear.iceApi"});
		Ice.ObjectAdapter adapter = counter.createObjectAdapterWithEndpoints("QdpFtdcRisk.Server", "tcp -h 127.0.0.1 -p 10000");
		adapter.add(new QdamIceTraderApiI(), counter.stringToIdentity("QdpFtdcRiskApi"));
		adapter.activate();

		RiskServiceFactory.getFrameworkCacheService().put("riskstorm.cache.orderdata:0001#inv001", "{L0:{}}"); // an earlier run's
		RiskStormTopology.main(new String[0]);

		RiskRedisDao redis = ApplicationUtils.getService(RiskRedisDao.class);
		assertEquals("20261218", RiskServiceFactory.getFrameworkCacheService().get("riskstorm.cache.tradingday"));
		assertEquals(300, redis.getInstrument("CFFEX", "IF1612").getVolumeMultiple());
		assertEquals("F001", redis.getAccountOfInvestor("0001", "inv002").getFundProductID());
		assertEquals(2, redis.getIdxParams("0001", "F001").size());

		// returns queued on the counter side pass the receive spout and the save bolt of the running topology
		QueueService.rtnDataqueue.add(order("S1", "L1", 7));
		QueueService.rtnDataqueue.add(order("", "L2", 8));
		Hashtable<String, CIceOrderField> orders = null;
		for (int i = 0; orders == null || orders.size() < 2; i++) {
			assertTrue(i < 600, "returns not saved");
			Thread.sleep(100);
			orders = redis.get("orderdata:0001#inv001", new TypeToken<Hashtable<String, CIceOrderField>>() {}.getType());
		}
		assertEquals("S1", orders.get("L1").OrderSysID);
		assertEquals(Set.of("L1", "L2"), orders.keySet());
		assertEquals(8, RiskServiceFactory.getUtilGetRedisDataService().getCurrQueueId());
		counter.destroy();
	}

	/** RiskStormTopology in a JVM of its own, on a test environment of its own, with the worker count in args[0]. */
	public static class Own {
		public static void main(String[] args) throws Exception {
			RiskTestEnv.startWithData("base.sql");
			RiskConfigureProperties.getProperties().setProperty("RiskStorm.numworkers", args[0]);
			RiskStormTopology.main(new String[0]);
		}
	}

	@Test
	void aClusterThatRefusesTheTopologyEndsTheProgramWithAnError() throws Exception {
		Process p = RiskTestEnv.ownJvm(Own.class, "2").start();
		String out = new String(p.getInputStream().readAllBytes()); // no nimbus on this machine
		assertEquals(255, p.waitFor());
		assertFalse(out.contains("StormService Start is Success!"));
	}

	private static CQdpFtdcFieldEntity<Object> order(String orderSysID, String localID, int seq) {
		CIceOrderField o = new CIceOrderField();
		o.BrokerID = "0001";
		o.InvestorID = "inv001";
		o.ExchangeID = "SHFE";
		o.InstrumentID = "ag1612";
		o.OrderSysID = orderSysID;
		o.UserOrderLocalID = localID;
		CQdpFtdcFieldEntity<Object> e = new CQdpFtdcFieldEntity<Object>("20261218", "riskRtnOrder", "0001", "inv001", "SHFE", "",
				"ag1612", "0", o);
		e.seq = seq;
		return e;
	}
}
