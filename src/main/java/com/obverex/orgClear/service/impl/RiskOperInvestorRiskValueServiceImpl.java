package com.obverex.orgClear.service.impl;

import java.util.Hashtable;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.apache.storm.spout.SpoutOutputCollector;

import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.sync.OperInvestorRiskValue;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RiskOperInvestorRiskValueService;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;

@Named("riskOperInvestorRiskValueService")
@Singleton
public class RiskOperInvestorRiskValueServiceImpl implements RiskOperInvestorRiskValueService {
	@Inject
	private RiskRedisDao redisDao;
	@Inject
	private RiskAccountParameterCalcuServiceImpl accountRules;

	/**
	 * For every capital account, the day's counts from its order detail (riskstorm.cache.orderdata:<B>#<I>, one entry
	 * per order): orders; cancels (OrderStatus "5"); large orders, whose Volume reaches the LargeVolume of the first
	 * large-order row (IdxType A3) of t_risk_large_frequent_param covering the investor (none: no order is large).
	 * Emitted as riskInvestorRiskValue with the OperInvestorRiskValue as payload.
	 */
	@Override
	public void initInvestorRiskValue(SpoutOutputCollector collector) {
		for (CapitalAccount a : QueueService.capitalAccountTable.values()) {
			String brokerID = a.getInstClientID(), investorID = a.getInnerAccountID();
			int large = Integer.MAX_VALUE;
			for (TmpRiskFundProductIdx row : accountRules.rows(RiskLargeAndFrequentCancleOrderServiceImpl.TABLE, brokerID, investorID)) {
				if ("A3".equals(row.getIdxType()) && large == Integer.MAX_VALUE) {
					large = row.getLargeVolume();
				}
			}
			OperInvestorRiskValue value = new OperInvestorRiskValue();
			value.setBrokerID(brokerID);
			value.setInvestorID(investorID);
			value.setTradingDay(QueueService.tradingday);
			Hashtable<String, CIceOrderField> orders = redisDao.get("orderdata:" + brokerID + "#" + investorID,
					new TypeToken<Hashtable<String, CIceOrderField>>() {}.getType());
			if (orders != null) {
				for (CIceOrderField o : orders.values()) {
					value.setOrderCount(value.getOrderCount() + 1);
					value.setCancelCount(value.getCancelCount() + ("5".equals(o.OrderStatus) ? 1 : 0));
					value.setLargeOrderCount(value.getLargeOrderCount() + (o.Volume >= large ? 1 : 0));
				}
			}
			accountRules.emit(collector, "riskInvestorRiskValue", brokerID, investorID, value);
		}
	}
}
