package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.service.realrisk.RealRiskInitsDataService;
import javax.inject.Named;
import javax.inject.Singleton;

@Named("realRiskInitsDataService")
@Singleton
public class RealRiskInitsDataServiceImpl implements RealRiskInitsDataService {

	@Override
	public void initsAllMemoData() {
		throw new UnsupportedOperationException("not done");
	}
}
