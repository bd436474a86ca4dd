package com.obverex.orgClear.service;

import org.apache.storm.spout.SpoutOutputCollector;

/**
 * Rights set in DMS.
 */
public interface RiskDmsRightDetailService {

	/** Reloads DMS rights changed since the last check and emits them to the action bolt. */
	void chkRiskDmsRightDetailIsNewParam(SpoutOutputCollector collector);
}
