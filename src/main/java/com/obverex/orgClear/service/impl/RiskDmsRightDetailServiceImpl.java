package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.service.RiskDmsRightDetailService;
import javax.inject.Named;
import javax.inject.Singleton;
import org.apache.storm.spout.SpoutOutputCollector;

@Named("riskDmsRightDetailService")
@Singleton
public class RiskDmsRightDetailServiceImpl implements RiskDmsRightDetailService {

	@Override
	public void chkRiskDmsRightDetailIsNewParam(SpoutOutputCollector collector) {
		throw new UnsupportedOperationException("not done");
	}
}
