package com.obverex.orgClear.service.realrisk;

/**
 * Pre-trade positions and capital from returns (no members used yet).
 */
public interface RealRiskRtnDataService {
}
