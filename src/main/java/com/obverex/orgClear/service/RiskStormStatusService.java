package com.obverex.orgClear.service;

import com.obverex.orgClear.entity.riskstorm.RiskStormStatus;

/**
 * Status records of the storm/Ice side.
 */
public interface RiskStormStatusService {

	/** Saves a status record (table t_risk_storm_status). */
	void saveRiskStormStatus(RiskStormStatus status);
}
