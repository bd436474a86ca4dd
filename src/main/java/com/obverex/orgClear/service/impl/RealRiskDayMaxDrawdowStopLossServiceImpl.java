/*
 * Exposes RealRiskDayMaxDrawdowStopLossService for injection under
 * realRiskDayMaxDrawdowStopLossService as a single instance; no members are declared here.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.service.realrisk.RealRiskDayMaxDrawdowStopLossService;
import javax.inject.Named;
import javax.inject.Singleton;

@Named("realRiskDayMaxDrawdowStopLossService")
@Singleton
public class RealRiskDayMaxDrawdowStopLossServiceImpl implements RealRiskDayMaxDrawdowStopLossService {
}
