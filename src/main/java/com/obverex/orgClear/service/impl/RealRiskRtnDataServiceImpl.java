/*
 * Named singleton realRiskRtnDataService implementing RealRiskRtnDataService; the class declares
 * nothing itself.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.service.realrisk.RealRiskRtnDataService;
import javax.inject.Named;
import javax.inject.Singleton;

@Named("realRiskRtnDataService")
@Singleton
public class RealRiskRtnDataServiceImpl implements RealRiskRtnDataService {
}
