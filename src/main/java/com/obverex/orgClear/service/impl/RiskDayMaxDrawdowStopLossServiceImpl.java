package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.RiskDayMaxDrawdowStopLossService;
import java.math.BigDecimal;
import java.text.ParseException;
import javax.inject.Named;
import javax.inject.Singleton;
import org.apache.storm.topology.BasicOutputCollector;

@Named("riskDayMaxDrawdowStopLossService")
@Singleton
public class RiskDayMaxDrawdowStopLossServiceImpl implements RiskDayMaxDrawdowStopLossService {

	@Override
	public void calcRiskDayMaxDrawdowStopLoss(BasicOutputCollector collector, String BrokerID, String FundProductID, BigDecimal MaxfundNetValue, BigDecimal FundNetValue, CQdpFtdcFieldEntity<?> dataObj) throws ParseException {
		throw new UnsupportedOperationException("not done");
	}
}
