package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.service.realrisk.RiskUtilCommDataService;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;
import org.springframework.jdbc.core.JdbcTemplate;

@Named("riskUtilCommDataService")
@Singleton
public class RiskUtilCommDataServiceImpl implements RiskUtilCommDataService {

	@Inject
	private JdbcTemplate jdbcTemplate;
	@Inject
	private UtilGetRedisDataServiceImpl util;

	/** Queues an order the lock holder accepted for BeforeRiskCalcSpout, which applies it to the memory tables. */
	@Override
	public void insertrtnOrderToQueue(CQdpFtdcFieldEntity<?> entity) {
		MemDataStruct.rtnDataqueue.add(entity);
	}

	/** The memory input orders (those that passed the check and stand) into t_pre_input_order for the trading day. */
	@Override
	public void saveInputOrderDtlToDB() {
		util.replaceDay(MemDataStruct.tradingday, "t_pre_input_order", "BrokerID,InvestorID,UserOrderLocalID,UserID,ExchangeID,InstrumentID,Direction,OffsetFlag,"
				+ "HedgeFlag,LimitPrice,Volume,FrontID,SessionID,RequestID,InsertTime,preSequenceNo", MemDataStruct.inputOrderTable.values());
	}

	/** The memory orders (last return of each) into t_pre_order for the trading day. */
	@Override
	public void saveOrderDtlToDB() {
		util.replaceDay(MemDataStruct.tradingday, "t_pre_order", "BrokerID,InvestorID,UserOrderLocalID,OrderSysID,ExchangeID,InstrumentID,Direction,OffsetFlag,"
				+ "LimitPrice,Volume,OrderStatus,VolumeTraded,VolumeCancled,InsertTime", MemDataStruct.orderTable.values());
	}

	/** The memory trades into t_pre_trade for the trading day. */
	@Override
	public void saveTradeDtlToDB() {
		util.replaceDay(MemDataStruct.tradingday, "t_pre_trade", "BrokerID,InvestorID,TradeID,OrderSysID,UserOrderLocalID,ExchangeID,InstrumentID,Direction,OffsetFlag,"
				+ "TradePrice,TradeVolume,TradeTime", MemDataStruct.tradeTable.values());
	}

	/** The memory positions into t_pre_position for the trading day. */
	@Override
	public void saveInverstorPositionToDb() {
		util.replaceDay(MemDataStruct.tradingday, "t_pre_position", "BrokerID,InvestorID,AccountID,FundProductID,ExchangeID,ProductID,InstrumentID,Direction,HedgeFlag,"
				+ "Position,OpenCost,LastPrice,VolumeMultiple,UseMargin,PositionProfit,CloseProfit,Commission", MemDataStruct.positionTable.values());
	}

	/** The memory capital into t_pre_capital for the trading day. */
	@Override
	public void saveInverstorAccCapitalToDb() {
		util.replaceDay(MemDataStruct.tradingday, "t_pre_capital", "BrokerID,InvestorID,AccountID,FundProductID,PreBalance,Deposit,Withdraw,CloseProfit,PositionProfit,"
				+ "Commission,CurrMargin,FrozenMargin,FrozenCommission,Balance,Available,RiskDegree", MemDataStruct.accountCapitalTable.values());
	}

	/**
	 * Combined positions into t_pre_comb_position for the trading day: for each investor and instrument
	 * holding both a long and a short memory position, the paired volume is the smaller of the two.
	 */
	@Override
	public void saveInverstorCombPositionToDb() {
		List<Object[]> rows = new ArrayList<Object[]>();
		for (RedisInvestorPosition l : MemDataStruct.positionTable.values()) {
			RedisInvestorPosition s = MemDataStruct.positionTable.get(RiskRedisDao.positionKey(l.getBrokerID(), l.getInvestorID(),
					l.getExchangeID(), l.getInstrumentID(), "1"));
			if ("0".equals(l.getDirection()) && s != null && l.getPosition() > 0 && s.getPosition() > 0) {
				rows.add(new Object[] { MemDataStruct.tradingday, l.getBrokerID(), l.getInvestorID(), l.getAccountID(), l.getExchangeID(),
						l.getInstrumentID(), l.getPosition(), s.getPosition(), Math.min(l.getPosition(), s.getPosition()) });
			}
		}
		util.replaceRows(MemDataStruct.tradingday, "t_pre_comb_position", "BrokerID,InvestorID,AccountID,ExchangeID,InstrumentID,LongPosition,ShortPosition,CombPosition", rows);
	}

	/**
	 * Copies the margin and fee rates of the trading side's commodity table into the pre-trade side's instruments
	 * (MemDataStruct.instrumentTable), as RiskStromDataService.UpdSyncTbCommdOfMrgnFee does for the calculation.
	 */
	@Override
	public void UpdSyncTbCommdOfMrgnFee() {
		RiskStromDataServiceImpl.copyTbCommdRates(jdbcTemplate, MemDataStruct.instrumentTable);
	}
}
