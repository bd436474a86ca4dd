package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.riskstorm.RiskStormStatus;
import com.obverex.orgClear.service.RiskStormStatusService;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;
import org.springframework.dao.DataAccessResourceFailureException;
import org.springframework.jdbc.core.JdbcTemplate;

@Named("riskStormStatusService")
@Singleton
public class RiskStormStatusServiceImpl implements RiskStormStatusService {

	@Inject
	private JdbcTemplate jdbcTemplate;

	/** Adds one row to t_risk_storm_status, e.g. ("2", "ice", "ice连接成功", time, ""). */
	@Override
	public void saveRiskStormStatus(RiskStormStatus status) {
		insert(jdbcTemplate, "INSERT INTO t_risk_storm_status (status, StatusType, info, UpdateTime, remark) VALUES (?, ?, ?, ?, ?)",
				status.getStatus(), status.getType(), status.getInfo(), status.getUpdateTime(), status.getRemark());
	}

	/**
	 * Runs the insert, again while H2 refuses connections (up to a second): on Ctrl-C H2 closes the database in
	 * its own exit hook beside the hooks that save their rows; WRITE_DELAY=0 of jdbc.url stores the row in the
	 * database reopened after that.
	 */
	static void insert(JdbcTemplate jdbc, String sql, Object... args) {
		for (int i = 1;; i++) {
			try {
				jdbc.update(sql, args);
				return;
			} catch (DataAccessResourceFailureException e) {
				if (i == 20) {
					throw e;
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException x) {
					throw e;
				}
			}
		}
	}
}
