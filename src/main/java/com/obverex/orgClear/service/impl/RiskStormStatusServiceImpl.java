package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.riskstorm.RiskStormStatus;
import com.obverex.orgClear.service.RiskStormStatusService;
import javax.inject.Named;
import javax.inject.Singleton;

@Named("riskStormStatusService")
@Singleton
public class RiskStormStatusServiceImpl implements RiskStormStatusService {

	@Override
	public void saveRiskStormStatus(RiskStormStatus status) {
		throw new UnsupportedOperationException("not done");
	}
}
