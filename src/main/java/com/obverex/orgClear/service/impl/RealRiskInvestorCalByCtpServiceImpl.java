/*
 * Copies the positions, account capitals, orders and trades that RiskInvestorCalByCtpServiceImpl
 * returns into MemDataStruct's static tables, keyed by broker and investor plus an identifier for
 * each kind. Each row is written with put, so a later row with the same key replaces an earlier
 * one, and rows missing from this read stay in the tables.
 */
package com.obverex.orgClear.service.impl;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.apache.storm.spout.SpoutOutputCollector;

import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.service.realrisk.RealRiskInvestorCalByCtpService;
import com.obverex.orgClear.util.PsUtil;

@Named("realRiskInvestorCalByCtpService")
@Singleton
public class RealRiskInvestorCalByCtpServiceImpl implements RealRiskInvestorCalByCtpService {

	@Inject
	private RiskInvestorCalByCtpServiceImpl ctp;

	/**
	 * The CTP rows that RiskInvestorCalByCtpService reads go into the memory tables for pre-trade risk:
	 * positionTable (key BrokerID#InvestorID#ExchangeID#InstrumentID#Direction), accountCapitalTable
	 * (BrokerID#InvestorID#AccountID), orderTable (BrokerID#InvestorID#OrderSysID, UserOrderLocalID before the
	 * exchange numbers it) and tradeTable (BrokerID#InvestorID#TradeID). Nothing is emitted.
	 */
	@Override
	public void getPositionOrderTradeAccount(SpoutOutputCollector collector) {
		// Builds the key with RiskRedisDao's position key, so memory and cache keys for the same
		// position agree.
		for (RedisInvestorPosition p : ctp.positions()) {
			MemDataStruct.positionTable.put(RiskRedisDao.positionKey(p.getBrokerID(), p.getInvestorID(), p.getExchangeID(),
					p.getInstrumentID(), p.getDirection()), p);
		}
		for (RedisAccountCapital c : ctp.capitals()) {
			MemDataStruct.accountCapitalTable.put(c.getBrokerID() + "#" + c.getInvestorID() + "#" + c.getAccountID(), c);
		}
		// An order read before the exchange numbers it is stored under its UserOrderLocalID. Once
		// a later read carries its OrderSysID, it is stored under a new key, and the entry under
		// the local ID remains.
		for (CIceOrderField o : ctp.orders()) {
			MemDataStruct.orderTable.put(o.BrokerID + "#" + o.InvestorID + "#"
					+ (PsUtil.isNullOrBlank(o.OrderSysID) ? o.UserOrderLocalID : o.OrderSysID), o);
		}
		for (CIceTradeField t : ctp.trades()) {
			MemDataStruct.tradeTable.put(t.BrokerID + "#" + t.InvestorID + "#" + t.TradeID, t);
		}
	}
}
