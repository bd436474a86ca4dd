package com.obverex.orgClear.iceApi;

/**
 * Profit/loss and Greeks without parameters (no members used yet).
 */
public interface RiskPLGreeksNoParamService {
}
