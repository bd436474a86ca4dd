package com.obverex.orgClear.service.realrisk;

/**
 * Pre-trade account-parameter indices (no members used yet).
 */
public interface RealRiskAccountParameterCalcuService {
}
