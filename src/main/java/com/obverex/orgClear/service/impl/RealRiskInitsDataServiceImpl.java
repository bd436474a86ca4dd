/*
 * Loads instruments, capital accounts and fund products from the database into MemDataStruct's
 * static maps, then sets its trading day from RiskInitsDataService. The maps are filled with put
 * only, so a reload overwrites entries with the same key but keeps entries whose rows have been
 * deleted.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.RiskInitsDataService;
import com.obverex.orgClear.service.realrisk.RealRiskInitsDataService;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

@Named("realRiskInitsDataService")
@Singleton
public class RealRiskInitsDataServiceImpl implements RealRiskInitsDataService {

	@Inject
	private JdbcTemplate jdbcTemplate;
	@Inject
	private RiskInitsDataService riskInitsDataService;

	/**
	 * Fills MemDataStruct's instrumentTable (ExchID#InstrumentID), capitalAccountTable
	 * (BrokerID#AccountID) and fundProductTable (BrokerID#FundProductID) from the reference tables,
	 * and sets its trading day. A table that cannot be read throws.
	 */
	@Override
	public void initsAllMemoData() {
		// A later row with the same exchange and instrument replaces the earlier entry.
		for (OperInstrument i : jdbcTemplate.query("SELECT * FROM t_instrument", new BeanPropertyRowMapper<OperInstrument>(OperInstrument.class))) {
			MemDataStruct.instrumentTable.put(i.getExchID() + "#" + i.getInstrumentID(), i);
		}
		for (CapitalAccount a : jdbcTemplate.query("SELECT * FROM t_capital_account", new BeanPropertyRowMapper<CapitalAccount>(CapitalAccount.class))) {
			// InstClientID serves as the broker part of the key, matching how
			// RealRiskFundProductCalcServiceImpl filters accounts by broker.
			MemDataStruct.capitalAccountTable.put(a.getInstClientID() + "#" + a.getAccountID(), a);
		}
		for (FundProduct f : jdbcTemplate.query("SELECT * FROM t_fund_product", new BeanPropertyRowMapper<FundProduct>(FundProduct.class))) {
			MemDataStruct.fundProductTable.put(f.getInstClientID() + "#" + f.getFundProductID(), f);
		}
		// Set last, so the trading day changes only after all three tables have loaded; an
		// exception in any query leaves the previous trading day in place.
		MemDataStruct.tradingday = riskInitsDataService.getTradingday();
	}
}
