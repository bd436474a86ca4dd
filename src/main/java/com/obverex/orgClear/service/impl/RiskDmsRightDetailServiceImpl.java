package com.obverex.orgClear.service.impl;

import com.google.gson.Gson;
import com.obverex.orgClear.entity.riskparam.RiskRightDetail;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.service.RiskDmsRightDetailService;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;
import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.tuple.Values;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

@Named("riskDmsRightDetailService")
@Singleton
public class RiskDmsRightDetailServiceImpl implements RiskDmsRightDetailService {

	@Inject
	private JdbcTemplate jdbcTemplate;
	@Inject
	private Gson gson;
	/** Latest UpdateTime seen in the DMS right table ("" before the first look). */
	private String lastTime = "";

	/**
	 * Emits every right of the DMS right table t_dms_right_detail whose UpdateTime is later than the latest one
	 * seen (the first look takes them all) as (BrokerID, InvestorID, "dms", RiskRightDetail JSON); the action bolt
	 * hands it to the trading side and to MemDataStruct.rightTable. With pre-trade risk on and post-trade off (no
	 * bolts) the right goes to MemDataStruct.rightTable here.
	 */
	@Override
	public void chkRiskDmsRightDetailIsNewParam(SpoutOutputCollector collector) {
		for (RiskRightDetail r : jdbcTemplate.query("SELECT * FROM t_dms_right_detail WHERE UpdateTime > ? ORDER BY UpdateTime",
				new BeanPropertyRowMapper<RiskRightDetail>(RiskRightDetail.class), lastTime)) {
			if (RiskFundIdxSpoutHelper.on(true)) {
				MemDataStruct.rightTable.put(r.getBrokerID() + "#" + r.getInvestorID(), r);
			}
			collector.emit(new Values(r.getBrokerID(), r.getInvestorID(), RiskActionCalcServiceImpl.DMS, gson.toJson(r)));
			lastTime = r.getUpdateTime();
		}
	}
}
