package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.service.realrisk.RealRiskFundProductCalcService;
import java.math.BigDecimal;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Named("realRiskFundProductCalcService")
@Singleton
public class RealRiskFundProductCalcServiceImpl implements RealRiskFundProductCalcService {

	@Inject
	private RiskFundProductCalcRateServiceImpl rateService;

	/**
	 * Pre-trade side (RiskSaveFundDataToDBSpout, pre-trade risk on and the lock held): every fund of
	 * MemDataStruct.fundProductTable gets its net value recalculated from memory ({@link #refreshNet}) and
	 * saved into t_real_fund_net_value for the trading day.
	 */
	@Override
	public void SaveFundNetToDb() {
		for (FundProduct f : MemDataStruct.fundProductTable.values()) {
			RedisFundProductNet net = refreshNet(f.getInstClientID(), f.getFundProductID(), null);
			if (net != null) {
				rateService.saveNet("t_real_fund_net_value", net);
			}
		}
	}

	/**
	 * A fund's net value from the memory capital of its accounts (MemDataStruct.accountCapitalTable), by the
	 * rules of {@link RiskFundProductCalcServiceImpl#buildNet}, kept in MemDataStruct.fundNetTable.
	 * othersIncome null keeps the day's other income.
	 */
	public synchronized RedisFundProductNet refreshNet(String brokerID, String fundID, BigDecimal othersIncome) {
		String key = brokerID + "#" + fundID;
		FundProduct fund = MemDataStruct.fundProductTable.get(key);
		RedisFundProductNet net = fund == null ? null : RiskFundProductCalcServiceImpl.buildNet(fund, accounts(brokerID),
				a -> MemDataStruct.accountCapitalTable.get(brokerID + "#" + a.getInnerAccountID() + "#" + a.getAccountID()),
				MemDataStruct.fundNetTable.get(key), othersIncome, MemDataStruct.tradingday);
		if (net != null) {
			MemDataStruct.fundNetTable.put(key, net);
		}
		return net;
	}

	/** The memory capital accounts of a broker. */
	static Iterable<CapitalAccount> accounts(String brokerID) {
		return () -> MemDataStruct.capitalAccountTable.values().stream().filter(a -> brokerID.equals(a.getInstClientID())).iterator();
	}
}
