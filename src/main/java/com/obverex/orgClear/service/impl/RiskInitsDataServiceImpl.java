package com.obverex.orgClear.service.impl;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.entity.sync.SyncInvestor;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RiskInitsDataService;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import com.obverex.riskPlatform.service.ServiceFactory;

@Named("riskInitsDataService")
@Singleton
public class RiskInitsDataServiceImpl implements RiskInitsDataService {
	private static final Log logger = LogFactory.getLog(RiskInitsDataServiceImpl.class);

	@Inject
	private JdbcTemplate jdbcTemplate;
	@Inject
	private RiskRedisDao redis;
	@Inject
	private FrameworkCacheService cache;

	/**
	 * Reads the reference tables for the current trading day into QueueService's tables and into
	 * Redis (instrument, capitalAccount, investorAccount, fundAccounts, fundProduct, riskIdxParam with the
	 * latest UpdateTime of its rows in riskIdxParamTime, and tradingday keys). Returns false when the tables
	 * cannot be read or hold no trading day. At a start with post-trade risk on (no trading day known in this
	 * process yet) Redis is emptied first: the counter replays the whole day, so what an earlier run of the day
	 * computed goes.
	 */
	@Override
	public boolean initsAllRedisData() {
		try {
			String tradingday = getTradingday();
			if (tradingday == null) {
				logger.error("initsAllRedisData: t_trading_day is empty");
				return false;
			}
			if (MemDataStruct.StartAfterRisk && QueueService.tradingday.isEmpty()) {
				ServiceFactory.getRedisService().flushDB();
			}
			for (InstClient c : query("SELECT * FROM t_inst_client", InstClient.class)) {
				QueueService.instClientTable.put(c.getInstClientID(), c);
			}
			for (OperInstrument i : query("SELECT * FROM t_instrument", OperInstrument.class)) {
				QueueService.instrumentTable.put(i.getExchID() + "#" + i.getInstrumentID(), i);
				QueueService.instrumentTableNoExchId.put(i.getInstrumentID(), i);
				redis.put("instrument:" + i.getExchID() + "#" + i.getInstrumentID(), i);
			}
			for (SyncInvestor i : query("SELECT * FROM t_investor", SyncInvestor.class)) {
				QueueService.investorTable.put(i.getBrokerageFirmID() + "#" + i.getTraderID(), i);
			}
			redis.put("riskIdxParamTime", jdbcTemplate.queryForObject("SELECT MAX(UpdateTime) FROM t_risk_fund_product_idx", String.class));
			List<CapitalAccount> accounts = query("SELECT * FROM t_capital_account", CapitalAccount.class);
			for (CapitalAccount a : accounts) {
				QueueService.capitalAccountTable.put(a.getInstClientID() + "#" + a.getAccountID(), a);
				redis.put("capitalAccount:" + a.getInstClientID() + "#" + a.getAccountID(), a);
				redis.put("investorAccount:" + a.getInstClientID() + "#" + a.getInnerAccountID(), a);
			}
			for (FundProduct f : query("SELECT * FROM t_fund_product", FundProduct.class)) {
				String key = f.getInstClientID() + "#" + f.getFundProductID();
				QueueService.fundProductTable.put(key, f);
				redis.put("fundProduct:" + key, f);
				List<CapitalAccount> fundAccounts = new ArrayList<CapitalAccount>();
				for (CapitalAccount a : accounts) {
					if (f.getInstClientID().equals(a.getInstClientID()) && f.getFundProductID().equals(a.getFundProductID())) {
						fundAccounts.add(a);
					}
				}
				redis.put("fundAccounts:" + key, fundAccounts);
				redis.put("riskIdxParam:" + key, jdbcTemplate.query(
						"SELECT * FROM t_risk_fund_product_idx WHERE BrokerID = ? AND FundProductID = ? ORDER BY IdxID",
						new BeanPropertyRowMapper<TmpRiskFundProductIdx>(TmpRiskFundProductIdx.class), f.getInstClientID(),
						f.getFundProductID()));
			}
			QueueService.tradingday = tradingday;
			MemDataStruct.tradingday = tradingday;
			cache.put("riskstorm.cache.tradingday", tradingday);
			return true;
		} catch (Exception e) {
			logger.error("initsAllRedisData: reference data not loaded", e);
			return false;
		}
	}

	/** The current trading day: the latest row of t_trading_day, or null when there is none. */
	@Override
	public String getTradingday() {
		return jdbcTemplate.queryForObject("SELECT MAX(TradingDay) FROM t_trading_day", String.class);
	}

	private <T> List<T> query(String sql, Class<T> type) {
		return jdbcTemplate.query(sql, new BeanPropertyRowMapper<T>(type));
	}
}
