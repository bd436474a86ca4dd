/*
 * Runs the pre-trade risk check in process. After Redis and the MemDataStruct memory tables are
 * loaded, IceClientThread serves QdamIcePreRiskApi on port 10001 and the tests call it through a
 * proxy. The ordered tests share the memory state. An accepted order freezes margin and fee until
 * an error response releases them. Orders beyond funds, orders under a no-opening right and orders
 * for an unknown instrument are refused with distinct ErrorIDs. Returns and a deposit then change
 * position and capital, which the save spouts write to the t_pre tables; the last test checks that
 * a second server on the busy endpoint reports a failure.
 */
package com.obverex.riskPlatform.iceApi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.iceprerisk.CIceInputOrderField;
import com.obverex.orgClear.iceApi.iceprerisk.CIceRspInfoField;
import com.obverex.orgClear.iceApi.iceprerisk.CIceRspInfoFieldHolder;
import com.obverex.orgClear.iceApi.iceprerisk.QdamIcePreRiskApiPrx;
import com.obverex.orgClear.iceApi.iceprerisk.QdamIcePreRiskApiPrxHelper;
import com.obverex.orgClear.iceApi.icetrader.CIceInvestorAccountDepositNtfField;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.riskPlatform.RiskTestEnv;
import com.obverex.riskPlatform.configure.RiskConfigureProperties;
import com.obverex.riskPlatform.spout.RiskDmsRightDetailParamChgSpout;
import com.obverex.riskPlatform.spout.RiskRtnOrderTradeToSaveDbSpout;
import com.obverex.riskPlatform.spout.RiskSaveDataToDB_PosiCapti_Spout;
import com.obverex.riskPlatform.util.RiskServiceFactory;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import org.apache.storm.spout.SpoutOutputCollector;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.springframework.jdbc.core.JdbcTemplate;

/** Deploy model 1: TraderPreRiskSC serves the check over Ice; returns, money and the save spouts act on the memory tables. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PreRiskTest {
	static JdbcTemplate db;
	static QdamIcePreRiskApiPrx risk;

	@BeforeAll
	static void start() throws Exception {
		db = RiskTestEnv.startWithData("base.sql");
		// Redis is loaded first, then the memory tables that the check reads and changes.
		RiskServiceFactory.getRiskInitsDataService().initsAllRedisData();
		RiskServiceFactory.getRealRiskInitsDataService().initsAllMemoData();
		RiskConfigureProperties.getProperties().setProperty("RiskIceService.isStart", "false");
		RiskConfigureProperties.getProperties().setProperty("RiskStormData.SaveDataBaseTimes", "0");
		RiskConfigureProperties.getProperties().setProperty("RiskStormParam.TransferTimes", "0");
		MemDataStruct.StartBeforeRisk = true;
		GlobalRiskObj.initApp();
		// The server starts on its own thread; the loop below retries checkedCast every 200 ms on
		// ConnectFailedException, up to 50 tries, until the server answers.
		new IceClientThread().start();
		Ice.ObjectPrx prx = Ice.Util.initialize().stringToProxy("QdamIcePreRiskApi:tcp -h 127.0.0.1 -p 10001");
		for (int i = 0; risk == null; i++) {
			try {
				risk = QdamIcePreRiskApiPrxHelper.checkedCast(prx);
			} catch (Ice.ConnectFailedException e) {
				assertTrue(i < 50, "no pre-risk server");
				Thread.sleep(200);
			}
		}
	}

	/**
	 * Builds the order from lenient Gson JSON with unquoted keys; IF instruments go to CFFEX and
	 * all others to SHFE, always for broker 0001, Direction 0 and limit price 4000. For example,
	 * order("inv001", "ag1612", "0", 2, "1") is an SHFE opening order for 2 lots.
	 */
	static CIceInputOrderField order(String investor, String instrument, String offset, int volume, String localId) {
		return new Gson().fromJson("{BrokerID:'0001',InvestorID:'" + investor + "',ExchangeID:'" + (instrument.startsWith("IF") ? "CFFEX" : "SHFE")
				+ "',InstrumentID:'" + instrument + "',Direction:'0',OffsetFlag:'" + offset + "',LimitPrice:4000,Volume:" + volume
				+ ",UserOrderLocalID:'" + localId + "'}", CIceInputOrderField.class);
	}

	/**
	 * The answer returns through the out-parameter holder; its ErrorID is 0 for an accepted order,
	 * and the tests expect 1, 2 or 3 for the different refusals.
	 */
	static int send(CIceInputOrderField o) {
		CIceRspInfoFieldHolder answer = new CIceRspInfoFieldHolder();
		risk.ReqOrderInsert(1, 1, 1, o, answer);
		return answer.value.ErrorID;
	}

	/**
	 * compareTo ignores scale, so 12000 matches 12000.00, where equals would not.
	 */
	static void assertMoney(String expected, BigDecimal actual) {
		assertEquals(0, new BigDecimal(expected).compareTo(actual), expected + " != " + actual);
	}

	/**
	 * Capital is keyed broker#investor#account, and in these tests the account ID equals the
	 * investor ID.
	 */
	static RedisAccountCapital cap(String investor) {
		return MemDataStruct.accountCapitalTable.get("0001#" + investor + "#" + investor);
	}

	@Test
	@Order(1)
	void acceptedOrderFreezesMarginAndFeeAndAnErrorResponseReleasesThem() {
		CIceInputOrderField o = order("inv001", "ag1612", "0", 2, "1");
		// Worked numbers: available falls from 600000 by the frozen margin of 12000 and a fee of
		// 6, to 587994.
		assertEquals(0, send(o));
		assertMoney("12000", cap("inv001").getFrozenMargin());
		assertMoney("587994", cap("inv001").getAvailable());
		CIceRspInfoField err = new CIceRspInfoField();
		err.ErrorID = 31;
		// An insert response with ErrorID 31 undoes the freeze and puts available back at 600000.
		risk.OnRspReqOrderInsert(1, 1, 2, o, err);
		assertMoney("0", cap("inv001").getFrozenMargin());
		assertMoney("600000", cap("inv001").getAvailable());
	}

	@Test
	@Order(2)
	void refusedBeyondFundsUnderANoOpeningRightAndForAnUnknownInstrument() {
		// Ten IF1612 lots exceed inv001's funds and return 3.
		assertEquals(3, send(order("inv001", "IF1612", "0", 10, "2")));
		// A right row of type 1 for inv002 goes into the database; the spout's single nextTuple
		// then makes the check apply it.
		db.update("INSERT INTO t_dms_right_detail (BrokerID, InvestorID, AccountID, FundProductID, RightType, TradingDay, UpdateTime)"
				+ " VALUES ('0001', 'inv002', 'inv002', 'F001', '1', '20261218', '2026-12-18 09:00:00')");
		RiskDmsRightDetailParamChgSpout dms = new RiskDmsRightDetailParamChgSpout();
		dms.open(null, null, new SpoutOutputCollector(null) {
			@Override
			public List<Integer> emit(List<Object> tuple) {
				return null; // post-trade risk off: no bolt takes it
			}
		});
		dms.nextTuple();
		// Under that right an opening order returns 2, while a closing one with OffsetFlag 1 still
		// passes with 0.
		assertEquals(2, send(order("inv002", "ag1612", "0", 1, "3")));
		assertEquals(0, send(order("inv002", "ag1612", "1", 1, "4")));
		// An instrument that base.sql does not hold returns 1.
		assertEquals(1, send(order("inv001", "ag9999", "0", 1, "5")));
		// Refused orders freeze nothing, so inv001 still has 600000 available.
		assertMoney("600000", cap("inv001").getAvailable());
		assertEquals(1, MemDataStruct.inputOrderTable.size());
	}

	@Test
	@Order(3)
	void returnsAndMoneyChangeTheMemoryAndTheSaveSpoutsWriteIt() {
		CIceInputOrderField o = order("inv001", "ag1612", "0", 2, "6");
		// An insert response with a blank CIceRspInfoField, whose ErrorID is 0, keeps the 12000
		// frozen.
		assertEquals(0, send(o));
		risk.OnRspReqOrderInsert(1, 1, 2, o, new CIceRspInfoField());
		assertMoney("12000", cap("inv001").getFrozenMargin());
		Gson gson = new Gson();
		QdamIceTraderSpiI spi = new QdamIceTraderSpiI();
		// The fully traded order return and then the trade of 2 lots at 4000 turn the freeze into
		// a position of 2 and a current margin of 12000, while available stays at 587994.
		spi.OnRtnOrder(1, gson.fromJson("{BrokerID:'0001',InvestorID:'inv001',UserOrderLocalID:'6',Volume:2,VolumeTraded:2,OrderStatus:'0'}",
				CIceOrderField.class), null);
		spi.OnRtnTrade(2, gson.fromJson("{BrokerID:'0001',InvestorID:'inv001',ExchangeID:'SHFE',InstrumentID:'ag1612',TradeID:'T1',"
				+ "Direction:'0',OffsetFlag:'0',TradePrice:4000,TradeVolume:2}", CIceTradeField.class), null);
		// A position key is broker#investor#exchange#instrument#direction.
		assertEquals(2, MemDataStruct.positionTable.get("0001#inv001#SHFE#ag1612#0").getPosition());
		assertMoney("0", cap("inv001").getFrozenMargin());
		assertMoney("12000", cap("inv001").getCurrMargin());
		assertMoney("587994", cap("inv001").getAvailable());
		// A deposit of 100000 with AmountDirection 1 raises available to 587994 + 100000 = 687994.
		spi.OnRtnInvestorAccountDeposit(3, gson.fromJson("{BrokerID:'0001',InvestorID:'inv001',Amount:100000,AmountDirection:'1'}",
				CIceInvestorAccountDepositNtfField.class), null);
		assertMoney("687994", cap("inv001").getAvailable());

		// The Ice-started flag is set as a login would leave it before the save spouts run.
		RiskServiceFactory.getFrameworkCacheService().put("riskstorm.cache.isIceStarted", "true");
		RiskRtnOrderTradeToSaveDbSpout details = new RiskRtnOrderTradeToSaveDbSpout();
		// Opened with a null collector; each nextTuple here writes to the database, as the queries
		// below check.
		details.open(new HashMap<>(), null, null);
		details.nextTuple();
		RiskSaveDataToDB_PosiCapti_Spout positions = new RiskSaveDataToDB_PosiCapti_Spout();
		positions.open(new HashMap<>(), null, null);
		positions.nextTuple();
		// Two input orders carry trading day 20261218; the single trade, order, position and
		// capital rows hold the values of the returns above.
		assertEquals(2, db.queryForObject("SELECT COUNT(*) FROM t_pre_input_order WHERE TradingDay = '20261218'", Integer.class));
		assertEquals("T1", db.queryForObject("SELECT TradeID FROM t_pre_trade", String.class));
		assertEquals(2, db.queryForObject("SELECT VolumeTraded FROM t_pre_order", Integer.class));
		assertEquals(2, db.queryForObject("SELECT Position FROM t_pre_position", Integer.class));
		assertMoney("687994", db.queryForObject("SELECT Available FROM t_pre_capital WHERE InvestorID = 'inv001'", BigDecimal.class));
	}

	@Test
	@Order(4)
	void aServerThatCannotStartIsRecordedAsAFailure() {
		String count = "SELECT COUNT(*) FROM t_ice_connect_info WHERE WarnInfo = ?";
		// Success rows counted before the attempt, so the failed start can be shown to add none.
		int started = db.queryForObject(count, Integer.class, "交易连接正常");
		assertEquals(1, new TraderPreRiskSC().runServer(new String[0])); // its adapter is serving already
		assertEquals(1, db.queryForObject(count, Integer.class, "RiskStorm启动失败"));
		assertEquals(started, db.queryForObject(count, Integer.class, "交易连接正常"));
	}
}
