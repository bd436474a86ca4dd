package com.obverex.orgClear.service.realrisk;

/**
 * Pre-trade margin-ratio indices (no members used yet).
 */
public interface RealRiskFundProductCalcRateService {
}
