package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.riskparam.RiskRightDetail;
import com.obverex.orgClear.iceApi.RiskActionCalcService;
import javax.inject.Named;
import javax.inject.Singleton;
import org.apache.storm.topology.BasicOutputCollector;

@Named("riskActionCalcService")
@Singleton
public class RiskActionCalcServiceImpl implements RiskActionCalcService {

	@Override
	public void riskRightToTrade(RiskRightDetail right, String object3) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void riskMessageToTrade(String object2, String object3, String object4, String object5) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void SaveRiskActionDetailToDB() {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void SaveRiskActionSendMsg(String BrokerID, String InvestorID, String tplId, String rtnObj) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void RiskActionCalc(BasicOutputCollector collector, String BrokerID, String FundProductID, String tplId, String rtnObj) {
		throw new UnsupportedOperationException("not done");
	}
}
