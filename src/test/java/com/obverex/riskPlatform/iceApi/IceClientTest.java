/*
 * Exercises the Ice login paths of the risk client and server against TradingCounterStub, on the
 * Redis and H2 that RiskTestEnv fills from base.sql. Each client test starts a counter that
 * accepts two logins and destroys it in a finally block. Outcomes are read from the cache flag
 * riskstorm.cache.isIceStarted and from rows of t_ice_connect_info counted by WarnInfo. One test
 * runs QdpFtdcRiskClient in child JVMs on a file H2 database inside a temporary folder, so the
 * close rows of successive runs add up. The last test pairs IceServerThread with a TestIceClient
 * child JVM and matches the lines both sides print.
 */
package com.obverex.riskPlatform.iceApi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.riskPlatform.RiskTestEnv;
import com.obverex.riskPlatform.configure.RiskSystemConfigProperties;
import com.obverex.riskPlatform.util.RiskServiceFactory;
import counter.TradingCounterStub;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.jdbc.core.JdbcTemplate;

/** Jobs 3 and 4: QdpFtdcRiskClient against the counter (login, refused login also through TraderPreRiskSC, shutdown hook); QdpFtdcRiskServer with TestIceClient. */
class IceClientTest {
	static JdbcTemplate db;

	@BeforeAll
	static void start() throws Exception {
		db = RiskTestEnv.startWithData("base.sql");
	}

	/**
	 * Counts connection rows whose WarnInfo equals the text exactly, so a message that carries a
	 * suffix is a different value.
	 */
	static int rows(String warnInfo) {
		return db.queryForObject("SELECT COUNT(*) FROM t_ice_connect_info WHERE WarnInfo = ?", Integer.class, warnInfo);
	}

	static boolean listening() {
		try (Socket s = new Socket("127.0.0.1", 10000)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	static CompletableFuture<Integer> runClient(Ice.Application client) {
		// Runs the application's main on the common pool with the name Client and the
		// config.client file, so a caller can wait with a timeout; the future holds main's exit
		// status.
		return CompletableFuture.supplyAsync(() -> client.main("Client", new String[0], "config.client"));
	}

	@Test
	void refusedLoginEndsTheClientWithItsMessage() throws Exception {
		Ice.Communicator counter = TradingCounterStub.start("resources/counter-returns.txt", "0001,risk01,111111", "0002,risk02,222222");
		// The second password differs from 222222, the one the counter holds for 0002/risk02, so
		// that login is refused; the finally block restores 222222 for the other tests.
		GlobalRiskObj.ice_userpwd = new String[] {"111111", "wrong"};
		try {
			int refused = 0;
			for (Ice.Application app : new Ice.Application[] {new QdpFtdcRiskClient(), new TraderPreRiskSC()}) {
				// Setting the flag to true first shows that the refusal itself turns it back to
				// false.
				RiskServiceFactory.getFrameworkCacheService().put("riskstorm.cache.isIceStarted", "true"); // an earlier login's
				assertEquals(-1, runClient(app).get(30, TimeUnit.SECONDS));
				// Refusal rows accumulate across the two applications: 1 after QdpFtdcRiskClient,
				// 2 after TraderPreRiskSC.
				assertEquals(++refused, rows("RiskStorm启动失败：unknown broker, user or password: 0002/risk02"));
				assertEquals("false", RiskServiceFactory.getFrameworkCacheService().get("riskstorm.cache.isIceStarted"));
			}
			assertFalse(GlobalRiskObj.iceIsConnect);
		} finally {
			GlobalRiskObj.ice_userpwd = new String[] {"111111", "222222"};
			counter.destroy();
		}
	}

	@Test
	void clientLogsInWaitsAndItsShutdownHookRecordsTheClose() throws Exception {
		Ice.Communicator counter = TradingCounterStub.start("resources/counter-returns.txt", "0001,risk01,111111", "0002,risk02,222222");
		try {
			QdpFtdcRiskClient client = new QdpFtdcRiskClient();
			CompletableFuture<Integer> status = runClient(client);
			// Polls the login flag every 100 ms and fails after 300 tries, about 30 seconds.
			for (int i = 0; !"true".equals(RiskServiceFactory.getFrameworkCacheService().get("riskstorm.cache.isIceStarted")); i++) {
				assertTrue(i < 300, "no login");
				Thread.sleep(100);
			}
			assertEquals(1, rows("交易连接正常"));
			assertEquals(2, GlobalRiskObj.SessionID[1]);
			// Half a second later main has still not returned, so a successful login leaves the
			// client waiting rather than ending.
			Thread.sleep(500);
			assertFalse(status.isDone());
			// Runs the client's shutdown hook on this thread; after it, main returns 0 and one
			// RiskStorm关闭 row exists.
			client.new ShutdownHook().run();
			assertEquals(0, status.get(30, TimeUnit.SECONDS));
			assertEquals(1, rows("RiskStorm关闭"));
		} finally {
			counter.destroy();
		}
	}

	/** QdpFtdcRiskClient in a JVM of its own, on the test's Redis (port in args[0]) and the settings' jdbc.url. */
	public static class Own {
		/**
		 * args[0] carries the test JVM's Redis port, set before the client's main so the child
		 * uses the same jedis-mock server.
		 */
		public static void main(String[] args) {
			RiskSystemConfigProperties.setProperty("redisManager.port", args[0]);
			QdpFtdcRiskClient.main(new String[0]);
		}
	}

	@Test
	void stoppedLikeCtrlCTheClientKeepsItsCloseRow(@TempDir Path dir) throws Exception {
		Ice.Communicator counter = TradingCounterStub.start("resources/counter-returns.txt", "0001,risk01,111111", "0002,risk02,222222");
		Properties settings = new Properties(); // the test JVM's jdbc.url is RiskTestEnv's
		settings.load(IceClientTest.class.getResourceAsStream("/frameworkConfig.properties"));
		// Rebases the settings' relative file URL onto the temporary folder by dropping its
		// leading jdbc:h2:file:. part: a setting of jdbc:h2:file:./db/risk would give
		// jdbc:h2:file:<dir>/db/risk, the file the child opens from its working directory dir.
		String url = "jdbc:h2:file:" + dir + settings.getProperty("jdbc.url").substring("jdbc:h2:file:.".length());
		try {
			for (int run = 1; run <= 3; run++) {
				// Each run starts a new child JVM in dir; because the database file persists, the
				// RiskStorm关闭 count after run n must be n, one row per stopped client.
				Process client = RiskTestEnv.ownJvm(Own.class, RiskSystemConfigProperties.getProperty("redisManager.port"))
						.directory(dir.toFile()).start();
				BufferedReader r = new BufferedReader(new InputStreamReader(client.getInputStream()));
				for (String line = ""; !line.contains("ServiceStart is Success!"); line = r.readLine()) {
					assertTrue(line != null, "no login");
				}
				try (Connection c = DriverManager.getConnection(url, "sa", "")) { // as the README's h2 helper, while it runs
					assertTrue(c.createStatement().executeQuery("SELECT * FROM t_ice_connect_info WHERE ConnectType = 'ice_suc'").next());
				}
				client.destroy(); // SIGTERM: the JVM runs its shutdown hooks as on Ctrl-C
				client.waitFor();
				try (Connection c = DriverManager.getConnection(url, "sa", "")) {
					ResultSet rows = c.createStatement().executeQuery("SELECT COUNT(*) FROM t_ice_connect_info WHERE WarnInfo = 'RiskStorm关闭'");
					rows.next();
					assertEquals(run, rows.getInt(1));
				}
			}
		} finally {
			counter.destroy();
		}
	}

	@Test
	void testIceClientLogsInToQdpFtdcRiskServerRunByIceServerThread() throws Exception {
		// System.out is swapped for an auto-flushing buffer so the server's printed lines can be
		// searched; finally restores the original.
		PrintStream out = System.out;
		ByteArrayOutputStream server = new ByteArrayOutputStream();
		System.setOut(new PrintStream(server, true));
		new IceServerThread().start();
		// Waits up to 100 tries of 100 ms for the server's port to accept connections.
		for (int i = 0; !listening(); i++) {
			assertTrue(i < 100, "QdpFtdcRiskServer not listening");
			Thread.sleep(100);
		}
		Process client = RiskTestEnv.ownJvm(TestIceClient.class).start();
		try (BufferedReader r = new BufferedReader(new InputStreamReader(client.getInputStream()))) {
			String line;
			// Echoes the child's combined output until its success line or the end of the stream;
			// a null line means the child ended first.
			while ((line = r.readLine()) != null && !line.contains("ServiceStart is Success!")) {
				out.println("TestIceClient: " + line);
			}
			assertTrue(line != null, "TestIceClient ended without logging in");
			for (int i = 0; !server.toString().contains("SubscribeUserTopic is ok!"); i++) { // printed after the reply
				assertTrue(i < 50, "QdpFtdcRiskServer did not log the login");
				Thread.sleep(100);
			}
		} finally {
			client.destroy();
			System.setOut(out);
			// Ice.Application keeps one static communicator per process; destroying it stops what
			// was set up on it in this JVM.
			Ice.Application.communicator().destroy();
		}
	}
}
