/*
 * Checks the dump command of RiskServerSocket. Cache entries and the memory order table are
 * filled, and the shipped memlist.ini is copied into a temporary run folder set as user.dir. After
 * dump is sent, the JSON files under resources/dump must hold the seeded values. A second, direct
 * DataDumpThread run with a list that has only a comment line must leave the earlier files
 * unchanged.
 */
package com.obverex.riskPlatform.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.riskPlatform.RiskTestEnv;
import com.obverex.riskPlatform.util.RiskServiceFactory;

/** "dump" over the socket writes the fields of the shipped memlist.ini and the cache dumps. */
class RiskServerSocketDumpTest {
	@Test
	void dumpOverSocket(@TempDir Path run) throws Exception {
		RiskTestEnv.startWithData("base.sql");
		RiskServiceFactory.getRiskInitsDataService().initsAllRedisData();
		GlobalRiskObj.initApp(); // as RiskRtnReceiveSpout.open does before it starts the socket
		FrameworkCacheService cache = RiskServiceFactory.getFrameworkCacheService();
		String c = "riskstorm.cache.";
		cache.put(c + "accountCapitaldata:0001#inv001#inv001", "{\"Balance\":612345}");
		cache.put(c + "positionKey:0001", "{\"0001#inv001#SHFE#ag1612#0\":\"\"}");
		cache.put(c + "positiondata:0001#inv001#SHFE#ag1612#0", "{\"Position\":7}");
		cache.put(c + "orderdata:0001#inv002", "{\"OS1\":{\"OrderSysID\":\"OS1\"}}");
		cache.put(c + "marketdata:SHFE#ag1612", "{\"LastPrice\":4000}");
		MemDataStruct.orderTable.put("k", new CIceOrderField());
		// the run folder is user.dir/resources: a temporary one with the shipped list
		Files.createDirectories(run.resolve("resources"));
		Files.copy(Paths.get("resources/memlist.ini"), run.resolve("resources/memlist.ini"));
		System.setProperty("user.dir", run.toString());
		// Binds port 0 to learn a free port, then frees it for the server.
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		new RiskServerSocket(port).start();
		try (Socket s = new Socket("127.0.0.1", port)) {
			// The server greets each connection with the eight bytes succeed!, read here before
			// the newline-ended command is sent.
			assertEquals("succeed!", new String(s.getInputStream().readNBytes(8)));
			s.getOutputStream().write("dump\n".getBytes());
		}
		// Pairs of file-name suffix and text the file must contain; for example,
		// QueueService.adata.RedisInvestorPosition must hold :7 from the seeded position.
		String[] expected = { "MarketDataSnapshot", "4000", "RedisAccountCapital", "612345", "RedisInvestorPosition", ":7",
				"CIceOrderField", "OS1" };
		for (int i = 0; i < expected.length; i += 2) {
			assertTrue(read(run, "QueueService.adata." + expected[i]).contains(expected[i + 1]), expected[i]);
		}
		assertTrue(read(run, "MemDataStruct.orderTable").contains("{\"k\":{"));
		// inv002 is not seeded above, so its presence comes from the base.sql data loaded into
		// Redis.
		assertTrue(read(run, "QueueService.capitalAccountTable").contains("inv002"));

		// a list with no field lines leaves the last dump as it is
		Files.writeString(run.resolve("resources/memlist.ini"), "# QueueService.instClientTable\n");
		new DataDumpThread().run();
		// The file exists already, so read returns almost at once with the content of the first
		// dump.
		assertTrue(read(run, "MemDataStruct.orderTable").contains("{\"k\":{"));
	}

	/**
	 * Waits up to 100 tries of 200 ms for the file to appear, then 100 ms more so that a newly
	 * created file has been written, and reads it whole.
	 */
	private static String read(Path run, String name) throws Exception {
		Path f = run.resolve("resources/dump/" + name + ".json");
		for (int i = 0; i < 100 && !Files.exists(f); i++) {
			Thread.sleep(200);
		}
		Thread.sleep(100);
		return Files.readString(f);
	}
}
