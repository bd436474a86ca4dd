package com.obverex.orgClear.service.realrisk;

/**
 * Pre-trade day drawdown index (no members used yet).
 */
public interface RealRiskDayMaxDrawdowStopLossService {
}
