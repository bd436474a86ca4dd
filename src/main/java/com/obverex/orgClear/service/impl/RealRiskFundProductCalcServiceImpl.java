package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.service.realrisk.RealRiskFundProductCalcService;
import javax.inject.Named;
import javax.inject.Singleton;

@Named("realRiskFundProductCalcService")
@Singleton
public class RealRiskFundProductCalcServiceImpl implements RealRiskFundProductCalcService {

	@Override
	public void SaveFundNetToDb() {
		throw new UnsupportedOperationException("not done");
	}
}
