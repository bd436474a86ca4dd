package com.obverex.orgClear.service.realrisk;

import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.riskparam.RiskRightDetail;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.RealRiskResult;
import com.obverex.orgClear.iceApi.iceprerisk.CIceInputOrderField;
import com.obverex.orgClear.iceApi.iceprerisk.CIceRspInfoField;
import com.obverex.orgClear.iceApi.icetrader.CIceInvestorAccountDepositNtfField;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Pre-trade risk on the memory tables of MemDataStruct; created with new, it needs neither Spring nor
 * Redis. Every change of the memory tables runs under one lock (this class), so a check and its freeze
 * are one step. Keys: input orders and orders "B#I#UserOrderLocalID", trades "B#I#TradeID".
 */
public class PreRiskCalcServiceImpl implements PreRiskCalcService {
	/** Entity type of an exchange's refusal synced over Kafka. */
	private static final String ERR = "riskRtnPreOrderErr";

	public PreRiskCalcServiceImpl() {
	}

	/**
	 * Applies a return to the memory positions and capital, by entity type.
	 * riskRtnTrade: an open adds the volume at the trade price to the position of its direction; a close
	 * reduces the opposite position, its open cost in proportion, and realises close profit; commission
	 * from the instrument's fee rates; the position is marked to the trade price (margin = volume × price ×
	 * multiplier × margin rate) and the capital recalculated.
	 * riskRtnOrder: the order is kept; for an order that passed the check, the freeze of the volume that
	 * left the book (traded or cancelled) since its last return is released.
	 * riskRtnPreOrder: an order the lock holder accepted (Kafka sync): kept and its funds frozen, with no
	 * check and no answer; riskRtnPreOrderErr: one the exchange refused there: dropped and its freeze released.
	 */
	@Override
	public void chkPreRiskAction(CQdpFtdcFieldEntity<Object> entity, RealRiskResult riskResult, String remark) {
		synchronized (PreRiskCalcServiceImpl.class) {
			if (entity.object instanceof CIceTradeField) {
				trade((CIceTradeField) entity.object);
			} else if (entity.object instanceof CIceOrderField) {
				CIceOrderField o = (CIceOrderField) entity.object;
				String key = o.BrokerID + "#" + o.InvestorID + "#" + o.UserOrderLocalID;
				CIceOrderField old = MemDataStruct.orderTable.put(key, o);
				CIceInputOrderField in = MemDataStruct.inputOrderTable.get(key);
				if (in != null) {
					freeze(in, (old == null ? in.Volume : pending(old)) - pending(o), -1);
				}
			} else if (ERR.equals(entity.type)) {
				release((CIceInputOrderField) entity.object);
			} else if (entity.object instanceof CIceInputOrderField) {
				CIceInputOrderField in = (CIceInputOrderField) entity.object;
				MemDataStruct.inputOrderTable.put(key(in), in);
				freeze(in, in.Volume, 1);
			}
		}
	}

	/**
	 * The order check; the result goes into riskResult and answers the Ice callback on the entity.
	 * Refused (ErrorID, reason): 1 no instrument or capital account in memory; 2 the order opens
	 * (OffsetFlag "0") and the investor holds a no-opening right (rightTable "B#I", RightType "1") for
	 * every instrument or for this one; 3 its margin (opens only: price × volume × multiplier × long or
	 * short margin rate) and fee (amount × fee rate + volume × fee per lot) exceed the available funds.
	 * Accepted (0): margin and fee are frozen, the order is kept for saving and, on the lock holder of
	 * deploy model 2, queued for Kafka. flag: 1 from the Ice server; the rule does not depend on it.
	 */
	@Override
	public void chkPreRiskActionByInput(CQdpFtdcFieldEntity<Object> entity, RealRiskResult riskResult, int flag) {
		CIceInputOrderField o = (CIceInputOrderField) entity.object;
		CIceRspInfoField rsp = new CIceRspInfoField();
		synchronized (PreRiskCalcServiceImpl.class) {
			OperInstrument ins = MemDataStruct.instrumentTable.get(o.ExchangeID + "#" + o.InstrumentID);
			RedisAccountCapital cap = capital(o.BrokerID, o.InvestorID);
			RiskRightDetail right = MemDataStruct.rightTable.get(o.BrokerID + "#" + o.InvestorID);
			if (ins == null || cap == null) {
				result(riskResult, 1, "无此合约或资金账户");
			} else if ("0".equals(o.OffsetFlag) && right != null && "1".equals(right.getRightType())
					&& (PsUtil.isNullOrBlank(right.getInstrumentID()) || right.getInstrumentID().equals(o.InstrumentID))) {
				result(riskResult, 2, "禁止开仓");
			} else if (cost(ins, o, o.Volume, true).add(cost(ins, o, o.Volume, false)).compareTo(recalc(cap)) > 0) {
				result(riskResult, 3, "可用资金不足");
			} else {
				result(riskResult, 0, "正确");
				MemDataStruct.inputOrderTable.put(key(o), o);
				freeze(o, o.Volume, 1);
				sync(entity);
			}
			rsp.ErrorID = riskResult.ErrorID;
			rsp.ErrorMsg = riskResult.ErrorMsg;
		}
		if (entity.reqOrderRspCallBack != null) {
			entity.reqOrderRspCallBack.ice_response(rsp);
		}
	}

	/** The CTP side fills the same memory tables, so the check is the same. */
	@Override
	public void chkPreRiskActionByInputCtp(CQdpFtdcFieldEntity<Object> entity, RealRiskResult riskResult) {
		chkPreRiskActionByInput(entity, riskResult, 2);
	}

	/**
	 * The exchange refused an order that passed the check: the kept order is dropped and its whole
	 * freeze released (nothing happens for an order not kept here); the lock holder of deploy model 2
	 * queues the refusal for Kafka.
	 */
	@Override
	public void chkPreRiskActionByInputErr(String errorMsg, CIceInputOrderField InputOrder, RealRiskResult riskResult, int flag) {
		synchronized (PreRiskCalcServiceImpl.class) {
			CIceInputOrderField in = release(InputOrder);
			if (in != null) {
				sync(new CQdpFtdcFieldEntity<Object>(MemDataStruct.tradingday, ERR, in.BrokerID, in.InvestorID, in.ExchangeID, "",
						in.InstrumentID, in.Direction, in));
			}
		}
	}

	/** The exchange took the order: its freeze stays until its returns release it, so nothing changes here. */
	@Override
	public void chkPreRiskActionByInputRsp(CIceInputOrderField InputOrder, RealRiskResult riskResult, int flag) {
	}

	@Override
	public void chkPreRiskActionByInputErrCtp(String errorMsg, CIceInputOrderField InputOrder, RealRiskResult riskResult) {
		chkPreRiskActionByInputErr(errorMsg, InputOrder, riskResult, 2);
	}

	@Override
	public void chkPreRiskActionByInputRspCtp(CIceInputOrderField InputOrder, RealRiskResult riskResult) {
		chkPreRiskActionByInputRsp(InputOrder, riskResult, 2);
	}

	/** Money in (AmountDirection "1") adds to Deposit, out ("2") to Withdraw; the capital is recalculated. */
	@Override
	public void InvestorAccountMoneyIo(CQdpFtdcFieldEntity<Object> entity) {
		CIceInvestorAccountDepositNtfField d = (CIceInvestorAccountDepositNtfField) entity.object;
		synchronized (PreRiskCalcServiceImpl.class) {
			RedisAccountCapital cap = capital(d.BrokerID, d.InvestorID);
			if (cap == null) {
				return;
			}
			BigDecimal amount = BigDecimal.valueOf(d.Amount);
			if ("1".equals(d.AmountDirection)) {
				cap.setDeposit(nz(cap.getDeposit()).add(amount));
			} else {
				cap.setWithdraw(nz(cap.getWithdraw()).add(amount));
			}
			recalc(cap);
		}
	}

	private static void trade(CIceTradeField t) {
		MemDataStruct.tradeTable.put(t.BrokerID + "#" + t.InvestorID + "#" + t.TradeID, t);
		OperInstrument ins = MemDataStruct.instrumentTable.get(t.ExchangeID + "#" + t.InstrumentID);
		RedisAccountCapital cap = capital(t.BrokerID, t.InvestorID);
		if (ins == null || cap == null) {
			return;
		}
		boolean open = "0".equals(t.OffsetFlag);
		String dir = open ? t.Direction : ("0".equals(t.Direction) ? "1" : "0");
		RedisInvestorPosition p = MemDataStruct.positionTable.computeIfAbsent(
				t.BrokerID + "#" + t.InvestorID + "#" + t.ExchangeID + "#" + t.InstrumentID + "#" + dir, k -> {
					RedisInvestorPosition n = new RedisInvestorPosition();
					n.setBrokerID(t.BrokerID);
					n.setInvestorID(t.InvestorID);
					n.setAccountID(cap.getAccountID());
					n.setFundProductID(cap.getFundProductID());
					n.setExchangeID(t.ExchangeID);
					n.setProductID(ins.getProductID());
					n.setInstrumentID(t.InstrumentID);
					n.setDirection(dir);
					n.setHedgeFlag(t.HedgeFlag);
					n.setVolumeMultiple(ins.getVolumeMultiple());
					n.setOpenCost(BigDecimal.ZERO);
					n.setCloseProfit(BigDecimal.ZERO);
					n.setCommission(BigDecimal.ZERO);
					n.setTradingDay(MemDataStruct.tradingday);
					return n;
				});
		BigDecimal price = BigDecimal.valueOf(t.TradePrice);
		BigDecimal amount = price.multiply(BigDecimal.valueOf((long) t.TradeVolume * ins.getVolumeMultiple()));
		if (open) {
			p.setPosition(p.getPosition() + t.TradeVolume);
			p.setOpenCost(p.getOpenCost().add(amount));
		} else {
			BigDecimal cost = p.getPosition() == 0 ? BigDecimal.ZERO : p.getOpenCost()
					.multiply(BigDecimal.valueOf(t.TradeVolume)).divide(BigDecimal.valueOf(p.getPosition()), 4, RoundingMode.HALF_UP);
			BigDecimal profit = "0".equals(dir) ? amount.subtract(cost) : cost.subtract(amount);
			p.setPosition(p.getPosition() - t.TradeVolume);
			p.setOpenCost(p.getOpenCost().subtract(cost));
			p.setCloseProfit(p.getCloseProfit().add(profit));
			cap.setCloseProfit(nz(cap.getCloseProfit()).add(profit));
		}
		BigDecimal fee = amount.multiply(nz(open ? ins.getOpenFeeRate() : ins.getCloseFeeRate()))
				.add(BigDecimal.valueOf(t.TradeVolume).multiply(nz(open ? ins.getOpenFeeAmt() : ins.getCloseFeeAmt())));
		p.setCommission(p.getCommission().add(fee));
		cap.setCommission(nz(cap.getCommission()).add(fee));
		BigDecimal value = price.multiply(BigDecimal.valueOf((long) p.getPosition() * ins.getVolumeMultiple()));
		p.setLastPrice(price);
		p.setUseMargin(value.multiply(nz("0".equals(dir) ? ins.getLongMarginRatio() : ins.getShortMarginRatio())));
		p.setPositionProfit("0".equals(dir) ? value.subtract(p.getOpenCost()) : p.getOpenCost().subtract(value));
		recalc(cap);
	}

	/** Drops the kept order and releases its freeze; returns it, or null when it was not kept. */
	private static CIceInputOrderField release(CIceInputOrderField o) {
		CIceInputOrderField in = MemDataStruct.inputOrderTable.remove(key(o));
		if (in != null) {
			freeze(in, in.Volume, -1);
		}
		return in;
	}

	/** On the lock holder of deploy model 2, queues the entry for RiskSyncKafkaDataSpout to publish. */
	private static void sync(CQdpFtdcFieldEntity<?> entity) {
		if ("2".equals(MemDataStruct.preRiskDeployModel) && GlobalRiskObj.bgLockMutex) {
			MemDataStruct.rtnDataqueue_kafka.add(entity);
		}
	}

	/** Adds (sign 1) or releases (sign -1) the margin and fee of volume lots of the order. */
	private static void freeze(CIceInputOrderField o, int volume, int sign) {
		OperInstrument ins = MemDataStruct.instrumentTable.get(o.ExchangeID + "#" + o.InstrumentID);
		RedisAccountCapital cap = capital(o.BrokerID, o.InvestorID);
		if (ins == null || cap == null || volume == 0) {
			return;
		}
		BigDecimal s = BigDecimal.valueOf(sign);
		cap.setFrozenMargin(nz(cap.getFrozenMargin()).add(cost(ins, o, volume, true).multiply(s)));
		cap.setFrozenCommission(nz(cap.getFrozenCommission()).add(cost(ins, o, volume, false).multiply(s)));
		recalc(cap);
	}

	/** Margin (opens only) or fee of volume lots of the order at its limit price. */
	private static BigDecimal cost(OperInstrument ins, CIceInputOrderField o, int volume, boolean margin) {
		boolean open = "0".equals(o.OffsetFlag);
		BigDecimal amount = BigDecimal.valueOf(o.LimitPrice).multiply(BigDecimal.valueOf((long) volume * ins.getVolumeMultiple()));
		if (margin) {
			return open ? amount.multiply(nz("0".equals(o.Direction) ? ins.getLongMarginRatio() : ins.getShortMarginRatio())) : BigDecimal.ZERO;
		}
		return amount.multiply(nz(open ? ins.getOpenFeeRate() : ins.getCloseFeeRate()))
				.add(BigDecimal.valueOf(volume).multiply(nz(open ? ins.getOpenFeeAmt() : ins.getCloseFeeAmt())));
	}

	/**
	 * CurrMargin and PositionProfit summed over the investor's memory positions; Balance = PreBalance +
	 * Deposit - Withdraw + CloseProfit + PositionProfit - Commission; Available = Balance - CurrMargin -
	 * FrozenMargin - FrozenCommission; RiskDegree = CurrMargin / Balance. Returns Available.
	 */
	private static BigDecimal recalc(RedisAccountCapital cap) {
		BigDecimal margin = BigDecimal.ZERO;
		BigDecimal profit = BigDecimal.ZERO;
		for (RedisInvestorPosition p : MemDataStruct.positionTable.values()) {
			if (p.getBrokerID().equals(cap.getBrokerID()) && p.getInvestorID().equals(cap.getInvestorID())) {
				margin = margin.add(nz(p.getUseMargin()));
				profit = profit.add(nz(p.getPositionProfit()));
			}
		}
		cap.setCurrMargin(margin);
		cap.setPositionProfit(profit);
		BigDecimal balance = nz(cap.getPreBalance()).add(nz(cap.getDeposit())).subtract(nz(cap.getWithdraw()))
				.add(nz(cap.getCloseProfit())).add(profit).subtract(nz(cap.getCommission()));
		cap.setBalance(balance);
		cap.setAvailable(balance.subtract(margin).subtract(nz(cap.getFrozenMargin())).subtract(nz(cap.getFrozenCommission())));
		cap.setRiskDegree(balance.signum() == 0 ? BigDecimal.ZERO : margin.divide(balance, 4, RoundingMode.HALF_UP));
		return cap.getAvailable();
	}

	/**
	 * The capital of the account the investor trades on (accountCapitalTable "B#I#A"); the first use
	 * starts it from the capital account (InnerAccountID = InvestorID) with its PreBalance.
	 */
	private static RedisAccountCapital capital(String brokerID, String investorID) {
		for (RedisAccountCapital cap : MemDataStruct.accountCapitalTable.values()) {
			if (cap.getBrokerID().equals(brokerID) && cap.getInvestorID().equals(investorID)) {
				return cap;
			}
		}
		for (CapitalAccount a : MemDataStruct.capitalAccountTable.values()) {
			if (a.getInstClientID().equals(brokerID) && a.getInnerAccountID().equals(investorID)) {
				RedisAccountCapital cap = new RedisAccountCapital();
				cap.setBrokerID(brokerID);
				cap.setInvestorID(investorID);
				cap.setAccountID(a.getAccountID());
				cap.setFundProductID(a.getFundProductID());
				cap.setPreBalance(a.getPreBalance());
				cap.setTradingDay(MemDataStruct.tradingday);
				recalc(cap);
				MemDataStruct.accountCapitalTable.put(brokerID + "#" + investorID + "#" + a.getAccountID(), cap);
				return cap;
			}
		}
		return null;
	}

	/** Open volume still in the book. */
	private static int pending(CIceOrderField o) {
		return o.Volume - o.VolumeTraded - o.VolumeCancled;
	}

	private static String key(CIceInputOrderField o) {
		return o.BrokerID + "#" + o.InvestorID + "#" + o.UserOrderLocalID;
	}

	private static void result(RealRiskResult r, int errorID, String errorMsg) {
		r.ErrorID = errorID;
		r.ErrorMsg = errorMsg;
		r.RiskMsg = errorMsg;
	}

	private static BigDecimal nz(BigDecimal v) {
		return v == null ? BigDecimal.ZERO : v;
	}
}
