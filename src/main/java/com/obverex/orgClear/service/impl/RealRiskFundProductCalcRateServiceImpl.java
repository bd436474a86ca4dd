/*
 * Injectable singleton realRiskFundProductCalcRateService for its interface; the class body is
 * empty.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.service.realrisk.RealRiskFundProductCalcRateService;
import javax.inject.Named;
import javax.inject.Singleton;

@Named("realRiskFundProductCalcRateService")
@Singleton
public class RealRiskFundProductCalcRateServiceImpl implements RealRiskFundProductCalcRateService {
}
