/*
 * Registers an injectable singleton named riskRtnMarketReceiveService that implements its
 * interface with an empty body.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.iceApi.RiskRtnMarketReceiveService;
import javax.inject.Named;
import javax.inject.Singleton;

@Named("riskRtnMarketReceiveService")
@Singleton
public class RiskRtnMarketReceiveServiceImpl implements RiskRtnMarketReceiveService {
}
