package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.RiskAccountParameterCalcuService;
import javax.inject.Named;
import javax.inject.Singleton;
import org.apache.storm.topology.BasicOutputCollector;

@Named("riskAccountParameterCalcuService")
@Singleton
public class RiskAccountParameterCalcuServiceImpl implements RiskAccountParameterCalcuService {

	@Override
	public void calcRiskAccountParameter(BasicOutputCollector collector, String BrokerID, String InvestorID, CQdpFtdcFieldEntity<?> dataObj) {
		throw new UnsupportedOperationException("not done");
	}
}
