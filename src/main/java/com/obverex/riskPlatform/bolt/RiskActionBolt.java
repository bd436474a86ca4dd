/*
 * Storm bolt that passes each four-field tuple (broker ID, fund product ID, risk calculation ID,
 * payload string) unchanged to RiskActionCalcService along with the collector. The service decides
 * what, if anything, goes out on the three declared fields. The service reference is transient and
 * set in prepare.
 */
package com.obverex.riskPlatform.bolt;

import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.RiskActionCalcService;
import com.obverex.riskPlatform.util.RiskServiceFactory;

import java.util.Map;

import org.apache.storm.task.TopologyContext;
import org.apache.storm.topology.BasicOutputCollector;
import org.apache.storm.topology.OutputFieldsDeclarer;
import org.apache.storm.topology.base.BaseBasicBolt;
import org.apache.storm.tuple.Fields;
import org.apache.storm.tuple.Tuple;

public class RiskActionBolt extends BaseBasicBolt {
	private static final long serialVersionUID = 1L;
	private transient RiskActionCalcService riskActionCalcService;

	public void prepare(Map stormConf, TopologyContext context) {
		super.prepare(stormConf, context);
		riskActionCalcService = RiskServiceFactory.getRiskActionCalcService();
		GlobalRiskObj.initApp();
	}

	public void declareOutputFields(OutputFieldsDeclarer declarer) {
		declarer.declare(new Fields("BrokerID", "InvestorID", "rtnObj"));
		
	}

	@Override
	public void execute(Tuple input, BasicOutputCollector collector) {
		String BrokerID = input.getString(0);//机构代码
		String FundProductID = input.getString(1);//产品代码
		String InpttplId=input.getString(2);//风控计算ID
		String rtnObj = input.getString(3);//对象
		 // The payload goes through as a raw string and is not decoded here. No handler surrounds
		 // the call, so any exception from the service leaves execute.
		 riskActionCalcService.RiskActionCalc(collector,BrokerID, FundProductID,InpttplId,rtnObj);
	}
}
