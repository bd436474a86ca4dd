/*
 * Storm bolt that hands each four-field tuple's broker ID, second ID, risk calculation ID and
 * payload string to RiskActionCalcService.SaveRiskActionSendMsg. The service gets no collector, so
 * this bolt's execute emits nothing itself. The service is transient and set in prepare.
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

public class RiskFundNetCalSaveMsgBolt extends BaseBasicBolt {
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
		String InvestorID = input.getString(1);//产品代码
		String InpttplId=input.getString(2);//风控计算ID
		String rtnObj = input.getString(3);//对象
		// Only a null payload is skipped; an empty string still reaches the service. Either way
		// the tuple is acked when execute returns.
		if(rtnObj!=null){
			riskActionCalcService.SaveRiskActionSendMsg(BrokerID, InvestorID,InpttplId,rtnObj);	
		}
		
	}
}
