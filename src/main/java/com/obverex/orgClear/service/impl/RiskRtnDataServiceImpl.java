package com.obverex.orgClear.service.impl;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Hashtable;
import java.util.function.Consumer;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.topology.BasicOutputCollector;
import org.apache.storm.tuple.Values;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RiskRtnDataService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.iceApi.icetrader.CIceInvestorAccountDepositNtfField;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;

/**
 * Positions and capital of the counter's investors, kept in Redis (positiondata, positionKey,
 * posiInstrumentdata, accountCapitaldata, and pendingOrder:&lt;B&gt;#&lt;I&gt; for the open orders still
 * waiting). Each change is emitted as (BrokerID, InvestorID, rtnObj); rtnObj is the JSON of a
 * CQdpFtdcFieldEntity&lt;Object&gt; whose object is the account's RedisAccountCapital after the change and
 * object2 the RedisInvestorPosition it touched (null for money in/out). object2 keeps the type T: a
 * reader binding CQdpFtdcFieldEntity&lt;RedisAccountCapital&gt; reads object as the capital, one binding
 * CQdpFtdcFieldEntity&lt;RedisInvestorPosition&gt; reads object2 as the position (the other payload then
 * only fills the fields both share).
 */
@Named("riskRtnDataService")
@Singleton
public class RiskRtnDataServiceImpl implements RiskRtnDataService {
	private static final Log logger = LogFactory.getLog(RiskRtnDataServiceImpl.class);
	private static final Type PENDING = new TypeToken<Hashtable<String, CIceOrderField>>() {}.getType();

	@Inject
	private RiskRedisDao redis;
	@Inject
	private Gson gson;
	@Inject
	private UtilGetRedisDataService utilGetRedisDataService;

	/**
	 * A trade: an open ("0") adds its volume to the position of its direction at the trade price
	 * (OpenCost += price × volume × multiple); a close reduces the opposite position (a sell closes the
	 * long, a buy the short) and realises close profit = close value − the held open cost of those lots
	 * (OpenCost × volume / position) for a long, the reverse for a short. Commission = fee rate × value
	 * + fee per lot × volume (open or close rates). The position is marked at the trade price, then the
	 * capital is recalculated; emits riskCapitalTrade (envelope Direction = the trade's direction).
	 */
	@Override
	public void calcRiskBaseOfrtnTrade(BasicOutputCollector collector, String BrokerID, String InvestorID, CQdpFtdcFieldEntity<?> dataObj) {
		CIceTradeField t = (CIceTradeField) dataObj.object;
		CapitalAccount acc = account(BrokerID, InvestorID);
		OperInstrument inst = acc == null ? null : instrument(t.ExchangeID, t.InstrumentID);
		if (inst == null) {
			return;
		}
		boolean open = "0".equals(t.OffsetFlag);
		RedisInvestorPosition p = position(acc, InvestorID, inst, open ? t.Direction : opposite(t.Direction));
		if (p.getHedgeFlag() == null) {
			p.setHedgeFlag(t.HedgeFlag);
		}
		BigDecimal price = BigDecimal.valueOf(t.TradePrice);
		BigDecimal vol = BigDecimal.valueOf(t.TradeVolume);
		BigDecimal value = price.multiply(vol).multiply(BigDecimal.valueOf(inst.getVolumeMultiple()));
		if (open) {
			p.setOpenCost(p.getOpenCost().add(value));
			p.setPosition(p.getPosition() + t.TradeVolume);
		} else {
			BigDecimal cost = p.getPosition() == 0 ? value
					: p.getOpenCost().multiply(vol).divide(BigDecimal.valueOf(p.getPosition()), 4, RoundingMode.HALF_UP);
			p.setCloseProfit(p.getCloseProfit().add("0".equals(p.getDirection()) ? value.subtract(cost) : cost.subtract(value)));
			p.setOpenCost(p.getOpenCost().subtract(cost));
			p.setPosition(p.getPosition() - t.TradeVolume);
		}
		p.setCommission(p.getCommission().add(fee(inst, open, value, vol)));
		mark(p, inst, price);
		redis.savePosition(p);
		emit(collector, "riskCapitalTrade", capital(acc, InvestorID, null), p, t.Direction);
	}

	/**
	 * An order: an open order with volume remaining and not finished (status not 0 all traded, 2/4 not
	 * queueing, 5 cancelled) is pending (kept by UserOrderLocalID), anything else leaves the pending list. Frozen margin = Σ over
	 * the pending orders of remaining volume × limit price × multiple × margin rate of its direction;
	 * frozen commission = the open fee of that value. Emits riskCapitalOrder with the position the
	 * order opens into or closes.
	 */
	@Override
	public void calcRiskBaseOfrtnOrder(BasicOutputCollector collector, String BrokerID, String InvestorID, CQdpFtdcFieldEntity<?> dataObj) {
		CIceOrderField o = (CIceOrderField) dataObj.object;
		CapitalAccount acc = account(BrokerID, InvestorID);
		OperInstrument inst = acc == null ? null : instrument(o.ExchangeID, o.InstrumentID);
		if (inst == null) {
			return;
		}
		String key = "pendingOrder:" + BrokerID + "#" + InvestorID;
		Hashtable<String, CIceOrderField> pending = redis.get(key, PENDING);
		if (pending == null) {
			pending = new Hashtable<String, CIceOrderField>();
		}
		if ("0".equals(o.OffsetFlag) && o.VolumeRemain > 0 && ",0,2,4,5,".indexOf("," + o.OrderStatus + ",") < 0) {
			pending.put(o.UserOrderLocalID, o);
		} else {
			pending.remove(o.UserOrderLocalID);
		}
		redis.put(key, pending);
		BigDecimal margin = BigDecimal.ZERO;
		BigDecimal fee = BigDecimal.ZERO;
		for (CIceOrderField e : pending.values()) {
			OperInstrument i = redis.getInstrument(e.ExchangeID, e.InstrumentID);
			BigDecimal vol = BigDecimal.valueOf(e.VolumeRemain);
			BigDecimal value = BigDecimal.valueOf(e.LimitPrice).multiply(vol).multiply(BigDecimal.valueOf(i.getVolumeMultiple()));
			margin = margin.add(value.multiply(ratio(i, e.Direction)));
			fee = fee.add(fee(i, true, value, vol));
		}
		BigDecimal frozenMargin = margin;
		BigDecimal frozenFee = fee;
		RedisAccountCapital cap = capital(acc, InvestorID, c -> {
			c.setFrozenMargin(frozenMargin);
			c.setFrozenCommission(frozenFee);
		});
		String dir = "0".equals(o.OffsetFlag) ? o.Direction : opposite(o.Direction);
		emit(collector, "riskCapitalOrder", cap, position(acc, InvestorID, inst, dir), o.Direction);
	}

	/** Money in/out: AmountDirection "1" adds Amount to Deposit, otherwise to Withdraw; emits riskCapitalMoneyIO. */
	@Override
	public void calcRiskBaseOfrtnMoneyIO(BasicOutputCollector collector, String BrokerID, String InvestorID, CQdpFtdcFieldEntity<?> dataObj) {
		CIceInvestorAccountDepositNtfField m = (CIceInvestorAccountDepositNtfField) dataObj.object;
		CapitalAccount acc = account(BrokerID, InvestorID);
		if (acc == null) {
			return;
		}
		BigDecimal amount = BigDecimal.valueOf(m.Amount);
		RedisAccountCapital cap = capital(acc, InvestorID, c -> {
			if ("1".equals(m.AmountDirection)) {
				c.setDeposit(c.getDeposit().add(amount));
			} else {
				c.setWithdraw(c.getWithdraw().add(amount));
			}
		});
		emit(collector, "riskCapitalMoneyIO", cap, null, "");
	}

	/**
	 * A quote: each position of the investor in the instrument (long and short) is marked to the last
	 * price, which for a last price of 0 is the pre-settlement price of a futures product and the
	 * pre-close price otherwise (as MarketDataReceiveThread does); emits riskCapitalMarket per position.
	 */
	@Override
	public void calcRiskBaseOfrtnMarket(BasicOutputCollector collector, String BrokerID, String InvestorID, CQdpFtdcFieldEntity<?> dataObj) {
		MarketDataSnapshot md = (MarketDataSnapshot) dataObj.object;
		BigDecimal last = md.getLastPrice();
		if (last == null || last.signum() == 0) {
			last = utilGetRedisDataService.isFutures(md.getProductClass()) ? md.getPreSettlementPrice() : md.getPreClosePrice();
		}
		for (String dir : new String[] { "0", "1" }) {
			RedisInvestorPosition p = redis.getPosition(RiskRedisDao.positionKey(BrokerID, InvestorID, md.getExchID(), md.getInstrumentID(), dir));
			CapitalAccount acc = p == null ? null : account(BrokerID, InvestorID);
			if (acc == null) {
				continue;
			}
			mark(roll(p), redis.getInstrument(p.getExchangeID(), p.getInstrumentID()), last);
			redis.savePosition(p);
			emit(collector, "riskCapitalMarket", capital(acc, InvestorID, null), p, dir);
		}
	}

	/**
	 * Balance = PreBalance + Deposit − Withdraw + CloseProfit + PositionProfit − Commission;
	 * Available = Balance − CurrMargin − FrozenMargin − FrozenCommission; then the risk degree.
	 */
	public static void balance(RedisAccountCapital c) {
		c.setBalance(c.getPreBalance().add(c.getDeposit()).subtract(c.getWithdraw()).add(c.getCloseProfit())
				.add(c.getPositionProfit()).subtract(c.getCommission()));
		c.setAvailable(c.getBalance().subtract(c.getCurrMargin()).subtract(c.getFrozenMargin()).subtract(c.getFrozenCommission()));
		riskDegree(c);
	}

	/** RiskDegree = CurrMargin / Balance (scale 4; 0 for a zero balance). */
	public static void riskDegree(RedisAccountCapital c) {
		c.setRiskDegree(c.getBalance().signum() == 0 ? BigDecimal.ZERO : c.getCurrMargin().divide(c.getBalance(), 4, RoundingMode.HALF_UP));
	}

	/** The emitted JSON: envelope of the position (or blank) with the given direction, object the capital, object2 the position. */
	public String capitalJson(String type, RedisAccountCapital cap, RedisInvestorPosition p, String direction) {
		CQdpFtdcFieldEntity<Object> e = new CQdpFtdcFieldEntity<Object>(QueueService.tradingday, type, cap.getBrokerID(),
				cap.getInvestorID(), p == null ? "" : p.getExchangeID(), p == null ? "" : p.getProductID(),
				p == null ? "" : p.getInstrumentID(), direction, cap);
		e.object2 = p;
		return gson.toJson(e);
	}

	private void emit(BasicOutputCollector collector, String type, RedisAccountCapital cap, RedisInvestorPosition p, String direction) {
		collector.emit(new Values(cap.getBrokerID(), cap.getInvestorID(), capitalJson(type, cap, p, direction)));
	}

	private CapitalAccount account(String brokerID, String investorID) {
		CapitalAccount acc = redis.getAccountOfInvestor(brokerID, investorID);
		if (acc == null) {
			logger.error("no capital account for investor " + brokerID + "#" + investorID);
		}
		return acc;
	}

	private OperInstrument instrument(String exchangeID, String instrumentID) {
		OperInstrument inst = redis.getInstrument(exchangeID, instrumentID);
		if (inst == null) {
			logger.error("unknown instrument " + exchangeID + "#" + instrumentID);
		}
		return inst;
	}

	/** The cached position (rolled into the trading day), or a new empty one. */
	private RedisInvestorPosition position(CapitalAccount acc, String investorID, OperInstrument inst, String direction) {
		RedisInvestorPosition p = redis.getPosition(RiskRedisDao.positionKey(acc.getInstClientID(), investorID, inst.getExchID(),
				inst.getInstrumentID(), direction));
		if (p == null) {
			p = new RedisInvestorPosition();
			p.setBrokerID(acc.getInstClientID());
			p.setInvestorID(investorID);
			p.setAccountID(acc.getAccountID());
			p.setFundProductID(acc.getFundProductID());
			p.setExchangeID(inst.getExchID());
			p.setProductID(inst.getProductID());
			p.setInstrumentID(inst.getInstrumentID());
			p.setDirection(direction);
			p.setVolumeMultiple(inst.getVolumeMultiple());
			p.setOpenCost(BigDecimal.ZERO);
			p.setUseMargin(BigDecimal.ZERO);
			p.setPositionProfit(BigDecimal.ZERO);
			p.setCloseProfit(BigDecimal.ZERO);
			p.setCommission(BigDecimal.ZERO);
			p.setTradingDay(QueueService.tradingday);
		}
		return roll(p);
	}

	/**
	 * A position of an earlier trading day enters the day settled: held at its last price (OpenCost = last
	 * price × position × multiple), with no position profit, close profit or commission yet.
	 */
	private static RedisInvestorPosition roll(RedisInvestorPosition p) {
		if (!QueueService.tradingday.equals(p.getTradingDay())) {
			p.setTradingDay(QueueService.tradingday);
			p.setOpenCost(p.getLastPrice().multiply(BigDecimal.valueOf((long) p.getPosition() * p.getVolumeMultiple())));
			p.setPositionProfit(BigDecimal.ZERO);
			p.setCloseProfit(BigDecimal.ZERO);
			p.setCommission(BigDecimal.ZERO);
		}
		return p;
	}

	/**
	 * Marks the position to the price: PositionProfit = value at the price − OpenCost for a long, the
	 * reverse for a short; UseMargin = position × price × multiple × margin rate of the direction.
	 */
	private static void mark(RedisInvestorPosition p, OperInstrument inst, BigDecimal price) {
		BigDecimal value = price.multiply(BigDecimal.valueOf((long) p.getPosition() * p.getVolumeMultiple()));
		p.setLastPrice(price);
		p.setPositionProfit("0".equals(p.getDirection()) ? value.subtract(p.getOpenCost()) : p.getOpenCost().subtract(value));
		p.setUseMargin(value.multiply(ratio(inst, p.getDirection())));
	}

	/**
	 * Loads the account's capital (a new one from the account's PreBalance when none is cached or it is
	 * of an earlier trading day), applies the change, sums CurrMargin, PositionProfit, CloseProfit and
	 * Commission over the investor's positions (rolled into the trading day), applies the balance rule
	 * and saves it.
	 */
	private RedisAccountCapital capital(CapitalAccount acc, String investorID, Consumer<RedisAccountCapital> change) {
		String day = QueueService.tradingday;
		RedisAccountCapital c = redis.getCapital(acc.getInstClientID(), investorID, acc.getAccountID());
		if (c == null || !day.equals(c.getTradingDay())) {
			c = new RedisAccountCapital();
			c.setBrokerID(acc.getInstClientID());
			c.setInvestorID(investorID);
			c.setAccountID(acc.getAccountID());
			c.setFundProductID(acc.getFundProductID());
			c.setPreBalance(acc.getPreBalance());
			c.setDeposit(BigDecimal.ZERO);
			c.setWithdraw(BigDecimal.ZERO);
			c.setFrozenMargin(BigDecimal.ZERO);
			c.setFrozenCommission(BigDecimal.ZERO);
			c.setTradingDay(day);
		}
		if (change != null) {
			change.accept(c);
		}
		BigDecimal margin = BigDecimal.ZERO, positionProfit = BigDecimal.ZERO, closeProfit = BigDecimal.ZERO, commission = BigDecimal.ZERO;
		for (RedisInvestorPosition p : redis.getPositions(acc.getInstClientID(), investorID)) {
			roll(p);
			margin = margin.add(p.getUseMargin());
			positionProfit = positionProfit.add(p.getPositionProfit());
			closeProfit = closeProfit.add(p.getCloseProfit());
			commission = commission.add(p.getCommission());
		}
		c.setCurrMargin(margin);
		c.setPositionProfit(positionProfit);
		c.setCloseProfit(closeProfit);
		c.setCommission(commission);
		balance(c);
		redis.saveCapital(c);
		return c;
	}

	private static String opposite(String direction) {
		return "0".equals(direction) ? "1" : "0";
	}

	private static BigDecimal ratio(OperInstrument inst, String direction) {
		return "0".equals(direction) ? inst.getLongMarginRatio() : inst.getShortMarginRatio();
	}

	/** Fee rate × value + fee per lot × volume, with the open or the close rates; an empty rate counts 0. */
	private static BigDecimal fee(OperInstrument inst, boolean open, BigDecimal value, BigDecimal vol) {
		BigDecimal rate = open ? inst.getOpenFeeRate() : inst.getCloseFeeRate();
		BigDecimal amt = open ? inst.getOpenFeeAmt() : inst.getCloseFeeAmt();
		return (rate == null ? BigDecimal.ZERO : value.multiply(rate)).add(amt == null ? BigDecimal.ZERO : vol.multiply(amt));
	}
}
