package com.obverex.orgClear.iceApi;

import com.obverex.orgClear.entity.riskparam.RiskRightDetail;

import org.apache.storm.topology.BasicOutputCollector;

/**
 * Actions on index results: warnings and rights for the trading side, details and messages saved.
 */
public interface RiskActionCalcService {

	/** Hands a right (e.g. no opening) to the trading side. */
	void riskRightToTrade(RiskRightDetail right, String object3);

	/** Hands a warning message to the trading side. */
	void riskMessageToTrade(String object2, String object3, String object4, String object5);

	/** Saves the action details of the trading day to the database. */
	void SaveRiskActionDetailToDB();

	/** Saves the message of an index result (rtnObj) to the database. */
	void SaveRiskActionSendMsg(String BrokerID, String InvestorID, String tplId, String rtnObj);

	/** Decides the action of an index result (rtnObj): a warning queues a message, a limit queues a right. */
	void RiskActionCalc(BasicOutputCollector collector, String BrokerID, String FundProductID, String tplId, String rtnObj);
}
