/*
 * Feeds TestStream.impData a temporary log of order callbacks, then checks the order table it
 * fills and the windowed count over the list. Both fields are static, so their contents outlive
 * the test within the JVM.
 */
package com.obverex.riskPlatform.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;

/** The steps of TestStream.main: the latest state of each order, counted in a window for an investor. */
class TestStreamTest {
	@Test
	@SuppressWarnings("unchecked")
	void countsLatestOrdersInWindow(@TempDir Path dir) throws Exception {
		Path log = dir.resolve("nohup.out");
		// Order 1 is written twice with identical content, order 3 is one second later, and order
		// 4 belongs to investor02, which the filter excludes.
		Files.writeString(log, String.join("\n", order("investor01", "1", "10:30:00"), order("investor01", "1", "10:30:00"),
				order("investor01", "2", "10:30:00"), order("investor01", "3", "10:30:01"), order("investor02", "4", "10:30:00")));
		TestStream.impData(log.toString());
		Map<String, CIceOrderField> orders = (Map<String, CIceOrderField>) field("orderTable").get(null);
		assertEquals(4, orders.size()); // order 1 once, in its latest state
		((List<CIceOrderField>) field("list").get(null)).addAll(orders.values());
		Method count = TestStream.class.getDeclaredMethod("getCountByOrder", Map.class, String.class, int.class);
		count.setAccessible(true);
		// Trace: investor01 has orders 1, 2 and 3. With window 1 from 10:30:00, the two at
		// 10:30:00 count and order 3 at 10:30:01 does not, giving 2.
		assertEquals(2, count.invoke(null, Map.of("InvestorID", "investor01"), "10:30:00", 1));
	}

	private static String order(String investor, String sysId, String time) {
		// Each line is the marker OnRtnOrder: followed by a JSON object holding the three fields
		// the test varies.
		return "OnRtnOrder:{\"InvestorID\":\"" + investor + "\",\"OrderSysID\":\"" + sysId + "\",\"InsertTime\":\"" + time + "\"}";
	}

	private static Field field(String name) throws Exception {
		Field f = TestStream.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
