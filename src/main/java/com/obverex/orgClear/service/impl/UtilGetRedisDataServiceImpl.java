package com.obverex.orgClear.service.impl;

import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.iceApi.QueueService;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import org.springframework.beans.DirectFieldAccessor;
import org.springframework.jdbc.core.JdbcTemplate;
import java.util.Collection;
import java.util.List;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Named("utilGetRedisDataService")
@Singleton
public class UtilGetRedisDataServiceImpl implements UtilGetRedisDataService {
	private static final Type ORDERS = new TypeToken<Hashtable<String, CIceOrderField>>() {}.getType();
	private static final Type TRADES = new TypeToken<Hashtable<String, CIceTradeField>>() {}.getType();

	@Inject
	private RiskRedisDao redisDao;
	@Inject
	private JdbcTemplate jdbcTemplate;
	@Inject
	private RiskPLGreeksServiceImpl plGreeksService;

	/** Futures are product class "1"; anything else (options, unknown) is not. */
	@Override
	public boolean isFutures(String ProductClass) {
		return "1".equals(ProductClass);
	}

	/** The snapshot under marketdata:<ExchID>#<InstrumentID>, or null. */
	@Override
	public MarketDataSnapshot getmarketdata(String ExchID, String InstrumentID) {
		return redisDao.get("marketdata:" + ExchID + "#" + InstrumentID, MarketDataSnapshot.class);
	}

	@Override
	public void savemarketdata(MarketDataSnapshot marketdata) {
		redisDao.put("marketdata:" + marketdata.getExchID() + "#" + marketdata.getInstrumentID(), marketdata);
	}

	/** The table under marketdataByProduct:<ExchID>#<ProductID>, or null when none is cached. */
	@Override
	public Hashtable<String, MarketDataSnapshot> getmarketdataByProductID(String ExchID, String ProductID) {
		return redisDao.get("marketdataByProduct:" + ExchID + "#" + ProductID,
				new TypeToken<Hashtable<String, MarketDataSnapshot>>() {}.getType());
	}

	@Override
	public void savemarketdataByProduct(String ExchID, String ProductID, Hashtable<String, MarketDataSnapshot> marketdataTable) {
		redisDao.put("marketdataByProduct:" + ExchID + "#" + ProductID, marketdataTable);
	}

	/** The seq saved under currQueueId, 0 when none is saved yet (the counter then sends every return). */
	@Override
	public int getCurrQueueId() {
		Integer seq = redisDao.get("currQueueId", Integer.class);
		return seq == null ? 0 : seq;
	}

	@Override
	public void saveCurrQueueId(int seq) {
		redisDao.put("currQueueId", seq);
	}

	/** The cached snapshot of every instrument of QueueService.instrumentTable into t_market_data (the trading day's rows replaced). */
	@Override
	public void saveRiskMarketDataToDb() {
		List<Object> rows = new ArrayList<Object>();
		for (OperInstrument i : QueueService.instrumentTable.values()) {
			MarketDataSnapshot md = getmarketdata(i.getExchID(), i.getInstrumentID());
			if (md != null) {
				rows.add(md);
			}
		}
		replaceDay(QueueService.tradingday, "t_market_data", "ExchID,InstrumentID,ProductID,PreSettlementPrice,PreClosePrice,OpenPrice,HighestPrice,LowestPrice,"
				+ "ClosePrice,LastPrice,Volume,Turnover,OpenInterest,BidPrice1,BidVolume1,AskPrice1,AskVolume1,UpdateTime", rows);
	}

	/** The cached orders (orderdata:<BrokerID>#<InnerAccountID> of every capital account) into t_order_dtl (the trading day's rows replaced). */
	@Override
	public void saveOrderDtlToDB() {
		replaceDay(QueueService.tradingday, "t_order_dtl", "BrokerID,InvestorID,UserOrderLocalID,OrderSysID,ExchangeID,InstrumentID,Direction,OffsetFlag,HedgeFlag,"
				+ "LimitPrice,Volume,VolumeTraded,VolumeRemain,VolumeCancled,OrderStatus,InsertTime,CancelTime", accountTables("orderdata:", ORDERS));
	}

	/** The cached trades (tradedata:<BrokerID>#<InnerAccountID> of every capital account) into t_trade_dtl (the trading day's rows replaced). */
	@Override
	public void saveTradeDtlToDB() {
		replaceDay(QueueService.tradingday, "t_trade_dtl", "BrokerID,InvestorID,TradeID,OrderSysID,UserOrderLocalID,ExchangeID,InstrumentID,Direction,OffsetFlag,"
				+ "HedgeFlag,TradePrice,TradeVolume,TradeTime", accountTables("tradedata:", TRADES));
	}

	/** The cached positions of every institution client into t_investor_position (the trading day's rows replaced). */
	@Override
	public void saveInverstorPositionToDb() {
		replaceDay(QueueService.tradingday, "t_investor_position", "BrokerID,InvestorID,AccountID,FundProductID,ExchangeID,ProductID,InstrumentID,Direction,HedgeFlag,"
				+ "Position,OpenCost,LastPrice,VolumeMultiple,UseMargin,PositionProfit,CloseProfit,Commission", positions());
	}

	/** The cached capital of every capital account into t_account_capital (the trading day's rows replaced). */
	@Override
	public void saveInverstorAccCapitalToDb() {
		List<Object> rows = new ArrayList<Object>();
		for (CapitalAccount a : QueueService.capitalAccountTable.values()) {
			RedisAccountCapital c = redisDao.getCapital(a.getInstClientID(), a.getInnerAccountID(), a.getAccountID());
			if (c != null) {
				rows.add(c);
			}
		}
		replaceDay(QueueService.tradingday, "t_account_capital", "BrokerID,InvestorID,AccountID,FundProductID,PreBalance,Deposit,Withdraw,CloseProfit,PositionProfit,"
				+ "Commission,CurrMargin,FrozenMargin,FrozenCommission,Balance,Available,RiskDegree", rows);
	}

	/**
	 * Combined positions into t_comb_position (the trading day's rows replaced): per investor and instrument holding
	 * both sides, the long and short positions and CombPosition = the lots paired, the smaller of the two.
	 */
	@Override
	public void saveInverstorCombPositionToDb() {
		Map<String, Object[]> comb = new LinkedHashMap<String, Object[]>();
		for (RedisInvestorPosition p : positions()) {
			Object[] r = comb.computeIfAbsent(p.getBrokerID() + "#" + p.getInvestorID() + "#" + p.getExchangeID() + "#" + p.getInstrumentID(),
					k -> new Object[] { QueueService.tradingday, p.getBrokerID(), p.getInvestorID(), p.getAccountID(), p.getExchangeID(),
							p.getInstrumentID(), 0, 0, 0 });
			r["0".equals(p.getDirection()) ? 6 : 7] = p.getPosition();
			r[8] = Math.min((Integer) r[6], (Integer) r[7]);
		}
		comb.values().removeIf(r -> (Integer) r[8] <= 0);
		replaceRows(QueueService.tradingday, "t_comb_position", "BrokerID,InvestorID,AccountID,ExchangeID,InstrumentID,LongPosition,ShortPosition,CombPosition",
				new ArrayList<Object[]>(comb.values()));
	}

	/**
	 * Per-trade position profit into t_position_dtl_profit (the trading day's rows replaced): the cached open trades of
	 * each position less the closes of that side, taken from the earliest open first (by TradeTime, TradeID); each lot
	 * still held earns (last price − open price) × volume × multiple for a long, the reverse for a short, at the last
	 * price of the cached position. A close trade closes the opposite side (a sell the long).
	 */
	@Override
	public void calcPositionDtlProfit() {
		List<CIceTradeField> trades = accountTables("tradedata:", TRADES);
		trades.sort(Comparator.comparing((CIceTradeField t) -> t.TradeTime).thenComparing(t -> t.TradeID));
		Map<String, List<CIceTradeField>> opens = new LinkedHashMap<String, List<CIceTradeField>>();
		Map<String, Integer> closed = new HashMap<String, Integer>();
		for (CIceTradeField t : trades) {
			boolean open = "0".equals(t.OffsetFlag);
			String key = RiskRedisDao.positionKey(t.BrokerID, t.InvestorID, t.ExchangeID, t.InstrumentID,
					open == "0".equals(t.Direction) ? "0" : "1");
			if (open) {
				opens.computeIfAbsent(key, k -> new ArrayList<CIceTradeField>()).add(t);
			} else {
				closed.merge(key, t.TradeVolume, Integer::sum);
			}
		}
		List<Object[]> rows = new ArrayList<Object[]>();
		for (Map.Entry<String, List<CIceTradeField>> e : opens.entrySet()) {
			RedisInvestorPosition p = redisDao.getPosition(e.getKey());
			if (p == null || p.getLastPrice() == null) {
				continue;
			}
			int toClose = closed.getOrDefault(e.getKey(), 0);
			for (CIceTradeField t : e.getValue()) {
				int vol = t.TradeVolume - Math.min(toClose, t.TradeVolume);
				toClose -= t.TradeVolume - vol;
				if (vol > 0) {
					BigDecimal diff = p.getLastPrice().subtract(BigDecimal.valueOf(t.TradePrice))
							.multiply(BigDecimal.valueOf((long) vol * p.getVolumeMultiple()));
					rows.add(new Object[] { QueueService.tradingday, t.BrokerID, t.InvestorID, t.ExchangeID, t.InstrumentID, p.getDirection(),
							t.TradeID, t.TradePrice, vol, p.getLastPrice(), "0".equals(p.getDirection()) ? diff : diff.negate() });
				}
			}
		}
		replaceRows(QueueService.tradingday, "t_position_dtl_profit", "BrokerID,InvestorID,ExchangeID,InstrumentID,Direction,TradeID,OpenPrice,Volume,LastPrice,"
				+ "PositionProfit", rows);
	}

	/** The cached positions of every institution client. */
	private List<RedisInvestorPosition> positions() {
		List<RedisInvestorPosition> list = new ArrayList<RedisInvestorPosition>();
		for (String brokerID : QueueService.instClientTable.keySet()) {
			list.addAll(redisDao.getPositions(brokerID, null));
		}
		return list;
	}

	/** The values of the cached tables <prefix><BrokerID>#<InnerAccountID> of every capital account. */
	private <T> List<T> accountTables(String prefix, Type type) {
		List<T> list = new ArrayList<T>();
		for (CapitalAccount a : QueueService.capitalAccountTable.values()) {
			Hashtable<String, T> table = redisDao.get(prefix + a.getInstClientID() + "#" + a.getInnerAccountID(), type);
			if (table != null) {
				list.addAll(table.values());
			}
		}
		return list;
	}

	/** Replaces the trading day's rows of the table by the objects, one column per field named in cols. */
	public void replaceDay(String tradingday, String table, String cols, Collection<?> objects) {
		String[] names = cols.split(",");
		List<Object[]> rows = new ArrayList<Object[]>();
		for (Object o : objects) {
			DirectFieldAccessor fields = new DirectFieldAccessor(o);
			Object[] r = new Object[names.length + 1];
			r[0] = tradingday;
			for (int i = 0; i < names.length; i++) {
				r[i + 1] = fields.getPropertyValue(names[i]);
			}
			rows.add(r);
		}
		replaceRows(tradingday, table, cols, rows);
	}

	/** Replaces the trading day's rows of the table; each row holds TradingDay, then the cols. */
	public void replaceRows(String tradingday, String table, String cols, List<Object[]> rows) {
		jdbcTemplate.update("DELETE FROM " + table + " WHERE TradingDay = ?", tradingday);
		jdbcTemplate.batchUpdate("INSERT INTO " + table + " (TradingDay," + cols + ") VALUES (?" + ",?".repeat(cols.split(",").length) + ")",
				rows);
	}

	/** PL and Greeks of every account and fund product into t_risk_pl_greeks (RiskPLGreeksServiceImpl.savePlGreeks). */
	@Override
	public void saveInverstorPlGreeksIdxToDb() {
		plGreeksService.savePlGreeks();
	}

	/** The fund product of the cached capital account, or null when the account is unknown. */
	@Override
	public String getFundProductId(String BrokerID, String AccountID) {
		CapitalAccount account = redisDao.getCapitalAccount(BrokerID, AccountID);
		return account == null ? null : account.getFundProductID();
	}

	/** The cached index parameter rows of the fund product (empty when none). */
	@Override
	public List<TmpRiskFundProductIdx> getRiskIndexParamTableByFundId(String BrokerID, String FundProductID) {
		return redisDao.getIdxParams(BrokerID, FundProductID);
	}

	@Override
	public OperInstrument getInstrument(String ExchangeID, String InstrumentID) {
		return redisDao.getInstrument(ExchangeID, InstrumentID);
	}

	/**
	 * Adds the trade to tradedata:<BrokerID>#<InvestorID>, keyed by TradeID (a repeated trade
	 * replaces itself). The product id is not stored: the trade names its instrument.
	 */
	@Override
	public void saveRedisTradeDtl(CIceTradeField Trade, String ProductID) {
		putDtl("tradedata:" + Trade.BrokerID + "#" + Trade.InvestorID, TRADES, Trade.TradeID, Trade);
	}

	/**
	 * Puts the order into orderdata:<BrokerID>#<InvestorID>, keyed by UserOrderLocalID (set from the
	 * order's first return on, unlike OrderSysID); a later return of the order replaces the earlier.
	 */
	@Override
	public void saveRedisOrderDtl(CIceOrderField Order, String ProductID) {
		putDtl("orderdata:" + Order.BrokerID + "#" + Order.InvestorID, ORDERS, Order.UserOrderLocalID, Order);
	}

	private <T> void putDtl(String key, Type type, String id, T dtl) {
		Hashtable<String, T> table = redisDao.get(key, type);
		if (table == null) {
			table = new Hashtable<String, T>();
		}
		table.put(id, dtl);
		redisDao.put(key, table);
	}
}
