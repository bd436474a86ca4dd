/*
 * Applies self-trade control. Payloads tagged as capital trade or capital self-trade are parsed as
 * trade fields and passed to the service, which may emit through the collector. JSON syntax errors
 * are logged, so a malformed tuple is acked rather than failed. Any other tag is acked with no
 * work.
 */
package com.obverex.riskPlatform.bolt;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.RiskSelfTradeControlService;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.riskPlatform.util.RiskServiceFactory;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.task.TopologyContext;
import org.apache.storm.topology.BasicOutputCollector;
import org.apache.storm.topology.OutputFieldsDeclarer;
import org.apache.storm.topology.base.BaseBasicBolt;
import org.apache.storm.tuple.Fields;
import org.apache.storm.tuple.Tuple;

public class RiskSelfTradeControlBolt extends BaseBasicBolt {
	private static final long serialVersionUID = 1L;
	//风控对敲风控
	private transient RiskSelfTradeControlService riskSelfTradeControlService;
	/**
	 * Set in prepare from the factory; transient like the service field.
	 */
	private transient Gson gson;
	
	private final Log logger = LogFactory.getLog(getClass());
	
	@Override
    public void prepare(Map stormConf, TopologyContext context) {
        super.prepare(stormConf, context);
        riskSelfTradeControlService = RiskServiceFactory.getRiskSelfTradeControlService();
        gson = RiskServiceFactory.getGson();
        
		//初始化ICE变量
		GlobalRiskObj.initApp();
    }

	
	@Override
	public void declareOutputFields(OutputFieldsDeclarer declarer) {
		declarer.declare(new Fields("BrokerID","InvestorID","tplId","rtnObj"));
	}

	@Override
	public void execute(Tuple input, BasicOutputCollector collector) {
		String BrokerID = input.getString(0);
		String InvestorID = input.getString(1);
		// The payload is taken from the third input field.
		String rtnObj = input.getString(2);
		
		String type = "";
		
		CQdpFtdcFieldEntity<?> dataObj;
		try {
			// The TypeToken binds the payload as CIceTradeField for both accepted tags.
			dataObj = gson.fromJson(rtnObj,
					new TypeToken<CQdpFtdcFieldEntity<CIceTradeField>>(){}.getType());
			if(dataObj != null){
				type = dataObj.type;
		    	// Both tags are matched ignoring case; a null tag matches neither and does no
		    	// work.
		    	if("riskCapitalTrade".equalsIgnoreCase(type) 
		    			|| "riskCapitalSelfTrade".equalsIgnoreCase(type)
		    			){
		    		// Broker and investor ids come from the tuple, not from the parsed trade.
		    		riskSelfTradeControlService.calcRiskSelfTradeControl(collector,BrokerID,InvestorID, dataObj);
		    	}
			}
		} catch (JsonSyntaxException e) {
			// Only JsonSyntaxException is caught; other runtime exceptions from the service leave
			// execute.
			logger.error(e);
		}
		

	}
	

}
