package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RiskFundProductCalcService;
import com.obverex.orgClear.util.DateUtils;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.function.Function;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;
import org.apache.storm.topology.BasicOutputCollector;
import org.apache.storm.tuple.Values;

@Named("riskFundProductCalcService")
@Singleton
public class RiskFundProductCalcServiceImpl implements RiskFundProductCalcService {

	@Inject
	private RiskRedisDao redis;
	@Inject
	private RiskFundIdxHelper helper;

	/**
	 * Fund net value after a capital change (RiskFundNetCalBolt): the fund product of the investor's capital
	 * account gets its net value recalculated ({@link #refreshNet}) and emitted as riskFundNet
	 * (BrokerID, fund id, JSON with the fund id in InvestorID) to RiskFundNetCalAllRateBolt.
	 * An investor without a capital account, or a fund without shares, gives nothing.
	 */
	@Override
	public void calcRiskFundNet(BasicOutputCollector collector, String BrokerID, String InvestorID, String ExchangeID, String ProductID, String InstrumentID, CQdpFtdcFieldEntity<?> dataObj) {
		CapitalAccount account = redis.getAccountOfInvestor(BrokerID, InvestorID);
		RedisFundProductNet net = account == null ? null : refreshNet(BrokerID, account.getFundProductID(), null);
		if (net != null) {
			collector.emit(new Values(BrokerID, net.getFundProductID(), helper.netJson(net, ExchangeID, ProductID, InstrumentID)));
		}
	}

	/**
	 * Recalculates a fund's net value from the cached capital of its accounts ({@link #buildNet}) and keeps it
	 * in fundNetdata:&lt;BrokerID&gt;#&lt;fund&gt;. othersIncome null keeps the day's other income.
	 */
	public synchronized RedisFundProductNet refreshNet(String brokerID, String fundID, BigDecimal othersIncome) {
		FundProduct fund = redis.getFundProduct(brokerID, fundID);
		RedisFundProductNet net = fund == null ? null : buildNet(fund, redis.getFundAccounts(brokerID, fundID),
				a -> redis.getCapital(brokerID, a.getInnerAccountID(), a.getAccountID()), redis.getFundNet(brokerID, fundID),
				othersIncome, QueueService.tradingday);
		if (net != null) {
			redis.saveFundNet(net);
		}
		return net;
	}

	/**
	 * Net value of a fund on a trading day. TotalBalance = the Balance of each of the fund's accounts among
	 * accounts (its PreBalance when it has no capital yet); OthersIncome = othersIncome, or when null the
	 * previous value of the same day (0 on a new day); FundNetValue = (TotalBalance + OthersIncome) / ShareCount,
	 * scale 4 half up; MaxfundNetValue = the highest FundNetValue of the day; PreFundNetValue = the fund's
	 * PreNetValue. Null when the fund has no share count.
	 */
	public static RedisFundProductNet buildNet(FundProduct fund, Iterable<CapitalAccount> accounts,
			Function<CapitalAccount, RedisAccountCapital> capitalOf, RedisFundProductNet old, BigDecimal othersIncome, String day) {
		if (fund.getShareCount() == null || fund.getShareCount().signum() == 0) {
			return null;
		}
		BigDecimal total = BigDecimal.ZERO;
		for (CapitalAccount a : accounts) {
			if (fund.getFundProductID().equals(a.getFundProductID())) {
				RedisAccountCapital cap = capitalOf.apply(a);
				total = total.add(cap != null ? cap.getBalance() : a.getPreBalance());
			}
		}
		boolean sameDay = old != null && day.equals(old.getTradingDay());
		RedisFundProductNet net = new RedisFundProductNet();
		net.setBrokerID(fund.getInstClientID());
		net.setFundProductID(fund.getFundProductID());
		net.setTradingDay(day);
		net.setTotalBalance(total);
		net.setOthersIncome(othersIncome != null ? othersIncome : sameDay ? old.getOthersIncome() : BigDecimal.ZERO);
		net.setShareCount(fund.getShareCount());
		net.setFundNetValue(total.add(net.getOthersIncome()).divide(fund.getShareCount(), 4, RoundingMode.HALF_UP));
		net.setMaxfundNetValue(sameDay ? net.getFundNetValue().max(old.getMaxfundNetValue()) : net.getFundNetValue());
		net.setPreFundNetValue(fund.getPreNetValue());
		net.setUpdateTime(DateUtils.currentTime());
		return net;
	}
}
