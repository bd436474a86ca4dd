/*
 * Storm bolt that decodes the third tuple field as a CQdpFtdcFieldEntity holding an
 * OperInvestorRiskValue. Only when the entity type is "riskInvestorRiskValue", in any case, does
 * it pass broker ID, investor ID, entity and collector to RiskLargeAndFrequentCancleOrderService.
 * Gson and the service are transient and set in prepare; bad JSON is logged and the tuple is
 * dropped.
 */
package com.obverex.riskPlatform.bolt;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.sync.OperInvestorRiskValue;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.RiskLargeAndFrequentCancleOrderService;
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

public class RiskLargeAndFrequentBolt extends BaseBasicBolt {
	private static final long serialVersionUID = 1L;
	private transient Gson gson;
	private transient RiskLargeAndFrequentCancleOrderService riskLargeAndFrequentCancleOrderService;
	private final Log logger = LogFactory.getLog(this.getClass());
	public void prepare(Map stormConf, TopologyContext context) {
		super.prepare(stormConf, context);
		riskLargeAndFrequentCancleOrderService=RiskServiceFactory.getRiskLargeAndFrequentCancleOrderService();
		gson = RiskServiceFactory.getGson();
		GlobalRiskObj.initApp();
	}

	public void declareOutputFields(OutputFieldsDeclarer declarer) {
		declarer.declare(new Fields("BrokerID", "InvestorID", "tplId", "rtnObj"));
		
	}

	@SuppressWarnings("unchecked")
	public void execute(Tuple input, BasicOutputCollector collector) {
		String BrokerID = input.getString(0);
		String InvestorID = input.getString(1);
		String rtnObj = input.getString(2);
		String type = "";
		try {
				// The TypeToken fixes the wrapped type, so the entity's object is built as
				// OperInvestorRiskValue.
				CQdpFtdcFieldEntity<?> dataObj = gson.fromJson(rtnObj,new TypeToken<CQdpFtdcFieldEntity<OperInvestorRiskValue>>() {}.getType());	
				if (dataObj != null) {
					type = dataObj.type;
					// Other entity types, such as "riskCapitalTrade", produce no call and no
					// output.
					if ("riskInvestorRiskValue".equalsIgnoreCase(type)) {
							riskLargeAndFrequentCancleOrderService.calcRiskLargeAndFrequentControl(collector, BrokerID, InvestorID, dataObj);
					}//end if type	
				}//end if
		} catch (JsonSyntaxException e) {
			// execute then returns normally, so the tuple is acked even though the decode failed.
			logger.error(e);
		}
	}
}
