/*
 * Drives the fund net value and fund-product index bolts and spouts directly, feeding one bolt's
 * emitted tuples into the next. balance writes two accounts' capital, runs it through the fund net
 * bolt and the fan-out bolt, and returns one tuple per index id. position writes inv001's
 * holdings, and results decodes index tuples into "id:level:value" strings. One static list
 * collects every emit, and run and next clear it before each call. The environment, flags and all
 * seven bolts are set up once, and the stored fund net is reset before each test.
 */
package com.obverex.riskPlatform;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.topology.BasicOutputCollector;
import org.apache.storm.topology.IBasicBolt;
import org.apache.storm.topology.base.BaseRichSpout;
import org.apache.storm.tuple.Tuple;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductGroupMrgn;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.service.impl.RiskRedisDao;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import com.obverex.riskPlatform.bolt.*;
import com.obverex.riskPlatform.configure.RiskConfigureProperties;
import com.obverex.riskPlatform.spout.*;
import com.obverex.riskPlatform.util.RiskServiceFactory;

/** Fund net value and the fund-product indices 1/2, 8, 9, 10, 12 through their bolts and spouts. */
class RiskFundIndexTest {
	static JdbcTemplate jdbc;
	static RiskRedisDao dao;
	/**
	 * Both collectors append every emit here; run and next clear it first and return a copy, so
	 * one call's result survives the next call.
	 */
	static final List<List<Object>> out = new ArrayList<>();
	/**
	 * Only the one-argument emit is overridden; it records the values and returns null task ids.
	 */
	static final BasicOutputCollector boc = new BasicOutputCollector(null) {
		@Override
		public List<Integer> emit(List<Object> t) {
			out.add(t);
			return null;
		}
	};
	static final SpoutOutputCollector soc = new SpoutOutputCollector(null) {
		@Override
		public List<Integer> emit(List<Object> t) {
			out.add(t);
			return null;
		}
	};
	/**
	 * Shared by all tests; start prepares each of them once.
	 */
	static IBasicBolt netBolt = new RiskFundNetCalBolt(), allRate = new RiskFundNetCalAllRateBolt(), rate = new RiskFundNetCalRateBolt(),
			drawdown = new RiskDayMaxDrawdowStopLossBolt(), portfolio = new RiskPortfolioIndexCalBolt(),
			allPosi = new RiskMarketPositionAllRatioBolt(), posi = new RiskMarketPositionRatioBolt();

	@BeforeAll
	static void start() throws Exception {
		// Both properties are set before the environment starts.
		RiskConfigureProperties.getProperties().setProperty("RiskStormData.SaveDataBaseTimes", "0");
		RiskConfigureProperties.getProperties().setProperty("RiskStormParam.TransferTimes", "0");
		jdbc = RiskTestEnv.startWithData("base.sql", "fund.sql");
		RiskServiceFactory.getRiskInitsDataService().initsAllRedisData();
		dao = com.dev.framework.core.util.ApplicationUtils.getService(RiskRedisDao.class);
		// Both flags are set before any bolt is prepared.
		MemDataStruct.StartAfterRisk = true;
		RiskServiceFactory.getFrameworkCacheService().put("riskstorm.cache.isIceStarted", "true");
		for (IBasicBolt b : List.of(netBolt, allRate, rate, drawdown, portfolio, allPosi, posi)) {
			b.prepare(null, null);
		}
	}

	static List<List<Object>> run(IBasicBolt bolt, List<List<Object>> in) {
		// Each value list becomes a proxy tuple whose getters return v.get(index), so one run's
		// output can go straight into the next, as in run(allRate, net).
		out.clear();
		for (List<Object> v : in) {
			bolt.execute((Tuple) Proxy.newProxyInstance(Tuple.class.getClassLoader(), new Class<?>[] { Tuple.class },
					(p, m, a) -> v.get((Integer) a[0])), boc);
		}
		return new ArrayList<>(out);
	}

	static List<List<Object>> next(BaseRichSpout spout) {
		out.clear();
		// The spout is opened again on every call and then asked once.
		spout.open(null, null, soc);
		spout.nextTuple();
		return new ArrayList<>(out);
	}

	/** inv001's balance changes: its capital through the fund net bolt and the fan-out bolt; returns the fan-out tuples. */
	static List<List<Object>> balance(long inv001, long inv002) {
		RedisAccountCapital c = null;
		for (String inv : List.of("inv002", "inv001")) {
			c = new RedisAccountCapital();
			c.setBrokerID("0001");
			c.setInvestorID(inv);
			c.setAccountID(inv);
			c.setBalance(BigDecimal.valueOf(inv.equals("inv001") ? inv001 : inv002));
			dao.saveCapital(c);
		}
		String json = GlobalRiskObj.gson.toJson(new CQdpFtdcFieldEntity<>("20261218", "riskCapitalTrade", "0001", "inv001", "", "", "", "0", c));
		List<List<Object>> net = run(netBolt, List.of(List.of("0001", "inv001", json)));
		// The net bolt must map inv001 to fund F001 at position 1.
		assertEquals("F001", net.get(0).get(1));
		// The fan-out bolt turns the net tuple into one tuple per index id.
		return run(allRate, net);
	}

	static void position(String exch, String inst, String product, String dir, int vol, long price, int mult, double rate) {
		RedisInvestorPosition p = new RedisInvestorPosition();
		p.setBrokerID("0001");
		p.setInvestorID("inv001");
		p.setAccountID("inv001");
		p.setExchangeID(exch);
		p.setInstrumentID(inst);
		p.setProductID(product);
		p.setDirection(dir);
		p.setPosition(vol);
		p.setVolumeMultiple(mult);
		p.setLastPrice(BigDecimal.valueOf(price));
		// Margin is volume × price × multiplier × rate, e.g. 20 × 5000 × 15 × 0.1 = 150,000; vol ×
		// price × mult is a long, and the rate makes it a double.
		p.setUseMargin(BigDecimal.valueOf(vol * price * mult * rate));
		dao.savePosition(p);
	}

	/** Asserts the index results: "IdxID:level:value" each. */
	static void results(List<List<Object>> res, String... expected) {
		// Order and count must match, so results with no expected strings asserts that nothing was
		// emitted.
		assertEquals(List.of(expected), res.stream().map(t -> {
			TmpRiskFundProductIdx r = GlobalRiskObj.gson.fromJson((String) t.get(3), TmpRiskFundProductIdx.class);
			// Each tuple must start with broker 0001, fund F001 and its own index id.
			assertEquals(List.of("0001", "F001", r.getIdxID()), t.subList(0, 3));
			// Trailing zeros are stripped, so a stored 0.570 prints as 0.57.
			return r.getIdxID() + ":" + r.getRiskLevel() + ":" + r.getCurrValue().stripTrailingZeros().toPlainString();
		}).collect(Collectors.toList()));
	}

	static RedisFundProductNet net(List<Object> t) {
		CQdpFtdcFieldEntity<RedisFundProductNet> e = GlobalRiskObj.gson.fromJson((String) t.get(3),
				new TypeToken<CQdpFtdcFieldEntity<RedisFundProductNet>>() {}.getType());
		assertEquals("riskFundNet", e.type);
		return e.object;
	}

	@BeforeEach
	void newDay() {
		// Stores null under the fund net key so that no test starts from another test's net value
		// or peak.
		dao.put("fundNetdata:0001#F001", null);
	}

	@Test
	void netValueDrawdownAndFilteredIds() {
		List<List<Object>> fan = balance(620000, 400000); // net 1,020,000 / 1,000,000 shares
		assertEquals(List.of("1", "10", "11", "12", "2"), fan.stream().map(t -> t.get(2)).collect(Collectors.toList()));
		assertEquals(new BigDecimal("1.0200"), net(fan.get(0)).getFundNetValue());
		results(run(drawdown, fan)); // drawdown 0
		// A balance of 960,000 gives a net of 0.96 under the 1.02 peak, at level 1.
		results(run(drawdown, balance(560000, 400000)), "10:1:0.058824"); // (1.02 - 0.96) / 1.02
		fan = balance(500000, 400000);
		// The peak stays 1.0200 while the net falls.
		assertEquals(new BigDecimal("1.0200"), net(fan.get(0)).getMaxfundNetValue());
		results(run(drawdown, fan), "10:2:0.117647"); // (1.02 - 0.90) / 1.02
		results(run(rate, fan.subList(1, 4))); // 10, 11, 12: not margin ratios
		results(run(portfolio, fan.subList(0, 3))); // 1, 10, 11: not the portfolio index
	}

	@Test
	void marginRatiosAndParameterChange() {
		// Zero-lot positions carry no margin, so the rate bolt reports nothing.
		position("SHFE", "ag1612", "ag", "0", 0, 5000, 15, 0.1);
		position("CFFEX", "IF1612", "IF", "1", 0, 3500, 300, 0.2);
		results(run(rate, balance(600000, 400000)));
		position("SHFE", "ag1612", "ag", "0", 20, 5000, 15, 0.1); // margin 150,000
		position("CFFEX", "IF1612", "IF", "1", 2, 3500, 300, 0.2); // margin 420,000
		// Index 1 is total margin over balance: (150,000 + 420,000) / 1,000,000 = 0.57; index 2's
		// 0.15 matches ag's 150,000 / 1,000,000.
		results(run(rate, balance(600000, 400000)), "1:1:0.57", "2:1:0.15");
		position("SHFE", "ag1612", "ag", "0", 30, 5000, 15, 0.1); // 225,000
		position("CFFEX", "IF1612", "IF", "1", 4, 3500, 300, 0.2); // 840,000
		// (225,000 + 840,000) / 1,000,000 = 1.065 and 225,000 / 1,000,000 = 0.225, both now at
		// level 2.
		results(run(rate, balance(600000, 400000)), "1:2:1.065", "2:2:0.225");
		Hashtable<String, RedisFundProductGroupMrgn> margins = dao.get("fundSingledata:0001#F001",
				new TypeToken<Hashtable<String, RedisFundProductGroupMrgn>>() {}.getType());
		// Redis keeps margins per product under the fund; ag holds the 225,000 written last.
		assertEquals(0, new BigDecimal(225000).compareTo(margins.get("ag").getMargin()));
		// changed after the start's load, before the spouts' first look
		jdbc.update("UPDATE t_risk_fund_product_idx SET LimitValue = 1.2, UpdateTime = '2026-12-18 10:00:00' WHERE IdxID = '1'");
		RiskFunNetIdxParamChkChgSpout spout = new RiskFunNetIdxParamChkChgSpout();
		List<List<Object>> recalc = next(spout);
		// The recalculation tuple carries an empty index id.
		assertEquals(List.of("0001", "F001", ""), recalc.get(0).subList(0, 3));
		// With index 1's limit raised to 1.2, 1.065 drops to level 1; index 2 is unchanged.
		results(run(rate, recalc), "1:1:1.065", "2:2:0.225");
		// A second look finds no further change.
		assertEquals(0, next(spout).size());
		assertEquals(0, next(new RiskDayMaxDrawdowStopLossSpout()).size()); // family 10 as loaded
	}

	@Test
	void positionRatios() {
		// The fund balance of 1,000,000 is the base of index 9.
		balance(600000, 400000);
		String[][] steps = { { "1000", "1000" }, { "150", "2000" }, { "100", "5000" } };
		List<List<Object>> res = new ArrayList<>();
		for (String[] s : steps) {
			MarketDataSnapshot md = new MarketDataSnapshot();
			md.setOpenInterest(new BigDecimal(s[0]));
			dao.put("marketdata:SHFE#ag1612", md);
			position("SHFE", "ag1612", "ag", "0", 20, Long.parseLong(s[1]), 15, 0.1);
			CQdpFtdcFieldEntity<RedisInvestorPosition> e = new CQdpFtdcFieldEntity<>("20261218", "riskCapitalMarket", "0001", "inv001", "SHFE",
					"ag", "ag1612", "0", null);
			e.object2 = dao.getPosition("0001#inv001#SHFE#ag1612#0");
			List<List<Object>> fan = run(allPosi, List.of(List.of("0001", "inv001", GlobalRiskObj.gson.toJson(e))));
			// Each position update fans out to indices 8 and 9.
			assertEquals(List.of("8", "9"), fan.stream().map(t -> t.get(2)).collect(Collectors.toList()));
			// Step 1 gives 20 / 1000 = 0.02 and 300,000 / 1,000,000 = 0.3 and emits nothing, so
			// only steps 2 and 3 appear.
			res.addAll(run(posi, fan));
		}
		// 8: 20 lots / open interest; 9: 20 x last x 15 / 1,000,000
		results(res, "8:1:0.133333", "9:1:0.6", "8:2:0.2", "9:2:1.5");
	}

	@Test
	void portfolioOtherIncomeAndSave() {
		results(run(portfolio, balance(960000, 40000))); // no start value loaded yet
		// The start-value spout emits a tuple for index 12.
		List<List<Object>> start = next(new RiskPortfolioIndexSpout());
		assertEquals("12", start.get(0).get(2));
		results(run(portfolio, start)); // 1,000,000 against 1,000,000
		// Index 12 is the fall from the 1,000,000 start: (1,000,000 − 960,000) / 1,000,000 = 0.04;
		// 920,000 gives 0.08 at level 2.
		results(run(portfolio, balance(560000, 400000)), "12:1:0.04");
		results(run(portfolio, balance(520000, 400000)), "12:2:0.08");
		jdbc.update("INSERT INTO t_fund_others_income VALUES ('20261218', '0001', 'F001', 40000)");
		List<List<Object>> income = next(new RiskFundOthersInComeSpout());
		assertEquals(new BigDecimal("0.9600"), net(income.get(0)).getFundNetValue()); // (920,000 + 40,000) / 1,000,000
		assertEquals(0, next(new RiskFundOthersInComeSpout()).size()); // unchanged
		// 1,000,000 plus 40,000 other income is a gain, so nothing is flagged.
		results(run(portfolio, balance(600000, 400000)));
		next(new RiskSaveFundDataToDBSpout());
		assertEquals(new BigDecimal("1.0400"), jdbc.queryForObject(
				"SELECT FundNetValue FROM t_fund_net_value WHERE TradingDay = '20261218' AND FundProductID = 'F001'", BigDecimal.class));
		// Saved as (1,000,000 − 1,040,000) / 1,000,000 = −0.04.
		assertEquals(-0.04, jdbc.queryForObject("SELECT CurrValue FROM t_fund_idx_value WHERE IdxID = '12'", Double.class));
	}
}
