package com.obverex.riskPlatform;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.riskPlatform.service.MarketDataReceiveThread;
import com.obverex.riskPlatform.spout.RiskJniMarketDataReceiveSpout;
import com.obverex.riskPlatform.spout.RiskRtnReceiveSpout;
import com.obverex.riskPlatform.spout.RiskSwitchDaySpout;
import com.obverex.riskPlatform.util.RiskServiceFactory;

import jqmarket.struct.CQdFtdcDepthMarketDataField;

/** resources/marketdata.csv via the jqmarket stand-in to Redis and riskMarket; RiskSwitchDaySpout. */
class MarketFeedAndDaySwitchTest extends BaseCalcFixture {

	@BeforeAll
	static void setUp() throws Exception {
		start("base.sql");
	}

	@Test
	void csvQuotesReachRedisAndMovePositionProfit() throws Exception {
		send(trade("inv001", "ag1612", "0", "0", 4000, 10, "1"));
		CQdFtdcDepthMarketDataField noInstrument = new CQdFtdcDepthMarketDataField();
		noInstrument.InstrumentStatus = "init"; // a quote the receiver fails on must not stop it
		QueueService.marketDataFieldList.put("#", noInstrument);
		MarketDataReceiveThread receiver = new MarketDataReceiveThread(); // as RiskRtnReceiveSpout.open starts the feed
		receiver.setDaemon(true);
		receiver.start();
		new RiskJniMarketDataReceiveSpout().start();
		for (int i = 0; i < 300 && !(last("CFFEX#IF1612") == 3480 && last("SHFE#ag1612") == 3950); i++) {
			Thread.sleep(100);
		}
		assertEquals(3480, last("CFFEX#IF1612")); // last 0 in the file: the pre-settlement price

		// RiskRtnReceiveSpout's push; its open() would also start the Ice client, so the fields it sets are set here
		RiskRtnReceiveSpout spout = new RiskRtnReceiveSpout();
		for (Object[] f : new Object[][] { { "collector", soc }, { "gson", RiskServiceFactory.getGson() },
				{ "globalCacheService", RiskServiceFactory.getFrameworkCacheService() }, { "qdpMdOpen", "true" } }) {
			Field field = RiskRtnReceiveSpout.class.getDeclaredField((String) f[0]);
			field.setAccessible(true);
			field.set(spout, f[1]);
		}
		cache("isIceStarted", "true");
		spout.nextTuple();
		assertEquals(3, out.size()); // the trade's, then the held instrument to each investor
		bolt.execute(tuple(out.get(1).toArray()), boc);
		bolt.execute(tuple(out.get(2).toArray()), boc); // inv002 holds nothing
		assertEquals(-7500, redis.getPosition("0001#inv001#SHFE#ag1612#0").getPositionProfit().intValue()); // (3950 - 4000) x 10 x 15
	}

	@Test
	void newTradingDayReloadsAndTheCapitalStartsAfresh() {
		send(trade("inv002", "IF1612", "0", "0", 3500, 1, "7"));
		jdbc.update("INSERT INTO t_trading_day VALUES ('20261219')");
		jdbc.update("UPDATE t_capital_account SET PreBalance = 401000 WHERE AccountID = 'inv002'");
		set("RiskStormTopology.SwithTime", "00:00");
		set("RiskStormTopology.SwithTimePl", "0");
		RiskSwitchDaySpout spout = new RiskSwitchDaySpout();
		spout.open(null, null, null);
		spout.nextTuple();
		assertEquals("20261219", QueueService.tradingday);
		send(rtn("riskInvestorMoneyIO", "inv002", "Amount:500,AmountDirection:'1'"));
		// the reloaded account; the long carried in at 3500 with its margin, yesterday's commission gone
		capital("inv002", "401000 500 0 0 0 0 210000 0 0 401500 191500");
	}

	static int last(String instrument) {
		MarketDataSnapshot m = redis.get("marketdata:" + instrument, MarketDataSnapshot.class);
		return m == null ? 0 : m.getLastPrice().intValue();
	}
}
