package com.obverex.riskPlatform;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;

import com.github.fppt.jedismock.RedisServer;
import com.obverex.riskPlatform.configure.RiskSystemConfigProperties;
import com.obverex.riskPlatform.util.RiskServiceFactory;

/**
 * Test environment in the test JVM: a jedis-mock Redis on a free port and an in-memory H2, pointed at
 * through RiskSystemConfigProperties before the Spring context starts; base.sql holds one institution,
 * a fund product with two accounts, two instruments and index parameters.
 */
public final class RiskTestEnv {
	private static RedisServer redis;

	private RiskTestEnv() {
	}

	public static synchronized void start() throws Exception {
		if (redis == null) {
			redis = RedisServer.newRedisServer().start();
			RiskSystemConfigProperties.setProperty("redisManager.host", "127.0.0.1");
			RiskSystemConfigProperties.setProperty("redisManager.port", String.valueOf(redis.getBindPort()));
			RiskSystemConfigProperties.setProperty("jdbc.url", "jdbc:h2:mem:risk;MODE=MySQL;DB_CLOSE_DELAY=-1");
		}
	}

	/** A JVM of its own on the test classpath that runs main with args; its output and errors in one stream. */
	public static ProcessBuilder ownJvm(Class<?> main, String... args) {
		List<String> command = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), main.getName()));
		command.addAll(List.of(args));
		return new ProcessBuilder(command).redirectErrorStream(true);
	}

	/** Starts the environment, loads the Spring context and runs the given classpath SQL scripts. */
	public static JdbcTemplate startWithData(String... scripts) throws Exception {
		start();
		RiskServiceFactory.getRiskInitsDataService();
		JdbcTemplate jdbc = com.dev.framework.core.util.ApplicationUtils.getService(JdbcTemplate.class);
		for (String script : scripts) {
			org.springframework.jdbc.datasource.init.ScriptUtils.executeSqlScript(
					jdbc.getDataSource().getConnection(), new org.springframework.core.io.ClassPathResource(script));
		}
		return jdbc;
	}
}
