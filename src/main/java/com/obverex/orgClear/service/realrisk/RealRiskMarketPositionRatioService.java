package com.obverex.orgClear.service.realrisk;

/**
 * Pre-trade market-position indices (no members used yet).
 */
public interface RealRiskMarketPositionRatioService {
}
