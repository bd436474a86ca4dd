/*
 * Starts the test environment, runs SpringMain.main, and checks that the context stored in
 * ApplicationUtils and RiskServiceFactory hand out the very same objects.
 */
package com.obverex.riskPlatform.util;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;
import org.springframework.context.ApplicationContext;

import com.dev.framework.core.util.ApplicationUtils;
import com.google.gson.Gson;
import com.obverex.riskPlatform.RiskTestEnv;

/** Job: SpringMain starts the context, and RiskServiceFactory then serves that context's beans. */
class SpringMainTest {

	@Test
	void factoryServesTheSpringMainContext() throws Exception {
		RiskTestEnv.start();
		SpringMain.main(new String[0]);
		ApplicationContext ctx = ApplicationUtils.getContext();
		assertNotNull(ctx);
		// assertSame demands the identical instance, so a factory that built its own copy would
		// fail here.
		assertSame(ctx.getBean("utilGetRedisDataService"), RiskServiceFactory.getUtilGetRedisDataService());
		assertSame(ctx.getBean(Gson.class), RiskServiceFactory.gson);
	}
}
