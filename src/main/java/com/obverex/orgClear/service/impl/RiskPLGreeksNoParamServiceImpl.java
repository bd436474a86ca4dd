/*
 * Registers an empty singleton bean implementing RiskPLGreeksNoParamService, with no fields or
 * methods of its own.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.iceApi.RiskPLGreeksNoParamService;
import javax.inject.Named;
import javax.inject.Singleton;

@Named("riskPLGreeksNoParamService")
@Singleton
public class RiskPLGreeksNoParamServiceImpl implements RiskPLGreeksNoParamService {
}
