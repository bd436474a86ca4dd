package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.riskstorm.RiskStormStatus;
import com.obverex.orgClear.service.RiskStormStatusService;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;
import org.springframework.jdbc.core.JdbcTemplate;

@Named("riskStormStatusService")
@Singleton
public class RiskStormStatusServiceImpl implements RiskStormStatusService {

	@Inject
	private JdbcTemplate jdbcTemplate;

	/** Adds one row to t_risk_storm_status, e.g. ("2", "ice", "ice连接成功", time, ""). */
	@Override
	public void saveRiskStormStatus(RiskStormStatus status) {
		jdbcTemplate.update("INSERT INTO t_risk_storm_status (status, StatusType, info, UpdateTime, remark) VALUES (?, ?, ?, ?, ?)",
				status.getStatus(), status.getType(), status.getInfo(), status.getUpdateTime(), status.getRemark());
	}
}
