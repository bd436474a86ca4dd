/*
 * Registers RealRiskMarketPositionRatioService as the singleton named
 * realRiskMarketPositionRatioService; the body declares no members.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.service.realrisk.RealRiskMarketPositionRatioService;
import javax.inject.Named;
import javax.inject.Singleton;

@Named("realRiskMarketPositionRatioService")
@Singleton
public class RealRiskMarketPositionRatioServiceImpl implements RealRiskMarketPositionRatioService {
}
