package com.obverex.orgClear.service.realrisk;

/**
 * Pre-trade portfolio index (no members used yet).
 */
public interface RealRiskPortfolioIndexCalService {
}
