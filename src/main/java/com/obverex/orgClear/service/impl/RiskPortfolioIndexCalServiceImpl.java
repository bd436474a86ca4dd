package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.RiskPortfolioIndexCalService;
import java.text.ParseException;
import javax.inject.Named;
import javax.inject.Singleton;
import org.apache.storm.topology.BasicOutputCollector;

@Named("riskPortfolioIndexCalService")
@Singleton
public class RiskPortfolioIndexCalServiceImpl implements RiskPortfolioIndexCalService {

	@Override
	public void calcRiskPortfolioIndex(BasicOutputCollector collector, String BrokerID, String InvestorID, CQdpFtdcFieldEntity<?> dataObj) throws ParseException {
		throw new UnsupportedOperationException("not done");
	}
}
