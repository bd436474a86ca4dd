package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.service.RiskStromDataService;
import javax.inject.Named;
import javax.inject.Singleton;
import org.apache.storm.spout.SpoutOutputCollector;

@Named("riskStromDataService")
@Singleton
public class RiskStromDataServiceImpl implements RiskStromDataService {

	@Override
	public void saveIceConnectInfo(String receiveTime, String warnInfo, String remark, String status, String type, String operType) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void chkRiskGreeksParamIsNewParam(SpoutOutputCollector collector) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void chkRiskFuntnetParamIsNewParam(SpoutOutputCollector collector) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void getTmpRiskPortfolioIndex(SpoutOutputCollector collector) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void getTmpRiskDayStopLossEntity(SpoutOutputCollector collector) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void getTmpRiskAccountParameterCalcu(SpoutOutputCollector collector) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void chkRiskMrktPosiParamIsNewParam(SpoutOutputCollector collector) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void getFundOthersInCome(SpoutOutputCollector collector) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void UpdSyncTbCommdOfMrgnFee() {
		throw new UnsupportedOperationException("not done");
	}
}
