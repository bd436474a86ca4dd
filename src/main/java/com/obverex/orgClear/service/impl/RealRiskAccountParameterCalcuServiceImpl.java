/*
 * Binds RealRiskAccountParameterCalcuService under the name realRiskAccountParameterCalcuService
 * as one shared instance; its body declares nothing of its own.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.service.realrisk.RealRiskAccountParameterCalcuService;
import javax.inject.Named;
import javax.inject.Singleton;

@Named("realRiskAccountParameterCalcuService")
@Singleton
public class RealRiskAccountParameterCalcuServiceImpl implements RealRiskAccountParameterCalcuService {
}
