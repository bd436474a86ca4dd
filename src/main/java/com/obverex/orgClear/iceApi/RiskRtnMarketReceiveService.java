package com.obverex.orgClear.iceApi;

/**
 * Receipt of market data (no members used yet).
 */
public interface RiskRtnMarketReceiveService {
}
