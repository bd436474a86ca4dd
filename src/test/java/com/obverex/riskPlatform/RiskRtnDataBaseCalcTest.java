/*
 * Sends trade, order, deposit and quote returns through the base bolt and checks the capital and
 * positions they leave in Redis. It then runs the periodic save spouts and the CTP-driven
 * calculation and checks what reaches the database. setUp loads the base and CTP data, marks Ice
 * started, sets the save and CTP timing properties to 0 and turns the CTP calculation on before
 * any test. Capital is compared through the fixture's eleven-field string, and count takes a table
 * with its WHERE clause.
 */
package com.obverex.riskPlatform;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.apache.storm.topology.base.BaseRichSpout;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.riskPlatform.bolt.RiskRtnDataSaveToDbBolt;
import com.obverex.riskPlatform.spout.RiskInvestorCalByCtpSpout;
import com.obverex.riskPlatform.spout.RiskRtnOrderTradeToSaveDbSpout;
import com.obverex.riskPlatform.spout.RiskSaveDataToDB_PosiCapti_Spout;
import com.obverex.riskPlatform.spout.RiskSaveMarketDataSpout;
import com.obverex.riskPlatform.util.RiskServiceFactory;

/** Returns and quotes through RiskRtnDataBusinBolt into Redis, the periodic save spouts, CTP mode. */
class RiskRtnDataBaseCalcTest extends BaseCalcFixture {

	@BeforeAll
	static void setUp() throws Exception {
		start("base.sql", "ctp.sql");
		cache("isIceStarted", "true");
		set("RiskStormData.SaveDataBaseTimes", "0");
		set("RiskStormSaveMarketData.saveTimes", "0");
		set("RiskCtpCalService.isStart", "true");
		set("RiskCtpCalService.calTimes", "0");
		MemDataStruct.StartAfterRisk = true;
	}

	@Test
	void openCloseOrderDepositQuotesThenSaves() {
		RiskRtnDataSaveToDbBolt detail = new RiskRtnDataSaveToDbBolt();
		detail.prepare(null, null);
		for (String rtn : new String[] { trade("inv001", "ag1612", "0", "0", 4000, 10, "1"), trade("inv001", "ag1612", "1", "1", 4050, 4, "2"),
				rtn("riskRtnOrder", "inv001", "ExchangeID:'SHFE',InstrumentID:'ag1612',Direction:'0',OffsetFlag:'0',LimitPrice:3990,"
						+ "VolumeRemain:2,OrderStatus:'3',UserOrderLocalID:'3'"),
				rtn("riskInvestorMoneyIO", "inv001", "Amount:100000,AmountDirection:'1'"), quote("inv001", "ag1612", 4100, 0),
				quote("inv001", "ag1612", 3950, 0) }) {
			send(rtn);
			// Each return also goes through the detail save bolt in the same tuple shape, so the
			// order and trade save spout has rows to write.
			detail.execute(tuple("0001", "inv001", rtn), null);
		}
		// ag1612 x15, margin 0.1, fee 0.00005: close profit (4050 - 4000) x 4 x 15; position profit (3950 - 4000) x 6 x 15;
		// commission 0.00005 x (600000 + 243000); margin 6 x 3950 x 15 x 0.1; frozen 2 x 3990 x 15 x 0.1 and its fee;
		// balance 600000 + 100000 + 3000 - 4500 - 42.15; available 698457.85 - 35550 - 11970 - 5.985
		capital("inv001", "600000 100000 0 3000 -4500 42.15 35550 11970 5.985 698457.85 650931.865");
		// The sixth emit; its open cost is 6 lots × 4000 × 15 = 360,000, with the four closed lots
		// taken out.
		RedisInvestorPosition p = emitted(5, RedisInvestorPosition.class).object2; // as RiskMarketPositionAllRatioBolt reads it
		assertEquals(360000, p.getOpenCost().intValue());

		// This quote is cached for the market data save spout.
		cache("marketdata:SHFE#ag1612", "{ExchID:'SHFE',InstrumentID:'ag1612',LastPrice:3950}");
		for (BaseRichSpout s : new BaseRichSpout[] { new RiskRtnOrderTradeToSaveDbSpout(), new RiskSaveDataToDB_PosiCapti_Spout(), new RiskSaveMarketDataSpout() }) {
			// Each spout is opened without a collector and asked once.
			s.open(null, null, null);
			s.nextTuple();
		}
		for (String saved : new String[] { "t_trade_dtl WHERE TradeID = '2'", "t_order_dtl WHERE VolumeRemain = 2",
				"t_account_capital WHERE Balance = 698457.85 AND Available = 650931.865", "t_investor_position WHERE Position = 6",
				"t_position_dtl_profit WHERE TradeID = '1' AND Volume = 6 AND PositionProfit = -4500" }) {
			// replace adds the investor filter, e.g. "t_trade_dtl WHERE InvestorID = 'inv001' AND
			// TradeID = '2'"; saved doubles as the failure message.
			assertEquals(1, count(saved.replace("WHERE", "WHERE InvestorID = 'inv001' AND")), saved);
		}
		assertEquals(1, count("t_market_data WHERE LastPrice = 3950"));
	}

	@Test
	void shortCloseWithdrawalQuoteAtZeroAndCombPosition() {
		send(trade("inv002", "IF1612", "1", "0", 3500, 2, "4"));
		send(trade("inv002", "IF1612", "0", "1", 3450, 1, "5")); // a buy closes the short
		// IF1612 x300, margin 0.2, fee 2.3 a lot: close profit (3500 - 3450) x 300, the lot left marked at 3450 the same
		capital("inv002", "400000 0 0 15000 15000 6.9 207000 0 0 429993.1 222993.1");
		// Before the withdrawal: margin 1 × 3450 × 300 × 0.2 = 207,000; commission 3 lots × 2.3 =
		// 6.9; balance 400,000 + 15,000 + 15,000 − 6.9 = 429,993.1.
		send(rtn("riskInvestorMoneyIO", "inv002", "Amount:50000,AmountDirection:'2'"));
		send(quote("inv002", "IF1612", 0, 3480)); // last 0: a future's pre-settlement price; 1050000 - 3480 x 300
		// Position profit 6,000; margin 3480 × 300 × 0.2 = 208,800; balance 400,000 − 50,000 +
		// 15,000 + 6,000 − 6.9 = 370,993.1; available 370,993.1 − 208,800.
		capital("inv002", "400000 0 50000 15000 6000 6.9 208800 0 0 370993.1 162193.1");
		// Buying 3 to open leaves 3 long against the 1 short still held.
		send(trade("inv002", "IF1612", "0", "0", 3480, 3, "6"));
		RiskServiceFactory.getUtilGetRedisDataService().saveInverstorCombPositionToDb();
		assertEquals(1, count("t_comb_position WHERE LongPosition = 3 AND ShortPosition = 1 AND CombPosition = 1"));
	}

	@Test
	void ctpRowsGiveTheSameCapitalAndEmitWhatChanged() {
		MemDataStruct.StartBeforeRisk = true;
		RiskInvestorCalByCtpSpout spout = new RiskInvestorCalByCtpSpout();
		spout.open(null, null, soc);
		// inv003's capital and positions come from the CTP rows, not from returns.
		spout.nextTuple();
		capital("inv003", "600000 100000 0 3000 -4500 42.15 35550 11970 5.985 698457.85 650931.865"); // as from the returns above
		assertEquals(6, emitted(0, RedisInvestorPosition.class).object2.getPosition());
		assertEquals(698457.85, MemDataStruct.accountCapitalTable.get("0001#inv003#inv003").getBalance().doubleValue()); // Real
		jdbc.update("UPDATE t_ctp_investor_position SET PositionProfit = 9000");
		spout.nextTuple();
		// The first call after the change emits one tuple and the repeat emits none.
		spout.nextTuple();
		assertEquals(2, out.size()); // only the change
		assertEquals("riskCapitalMarket", emitted(1, RedisAccountCapital.class).type);
	}

	static int count(String where) {
		return jdbc.queryForObject("SELECT COUNT(*) FROM " + where, Integer.class);
	}
}
