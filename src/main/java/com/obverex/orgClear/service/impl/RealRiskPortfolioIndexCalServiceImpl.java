/*
 * Provides the realRiskPortfolioIndexCalService singleton binding for its interface, with an empty
 * class body.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.service.realrisk.RealRiskPortfolioIndexCalService;
import javax.inject.Named;
import javax.inject.Singleton;

@Named("realRiskPortfolioIndexCalService")
@Singleton
public class RealRiskPortfolioIndexCalServiceImpl implements RealRiskPortfolioIndexCalService {
}
