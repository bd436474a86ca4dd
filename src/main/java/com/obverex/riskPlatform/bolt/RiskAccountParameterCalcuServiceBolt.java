/*
 * Storm bolt that takes a tuple of broker ID, investor ID and JSON string and decodes the JSON
 * into a CQdpFtdcFieldEntity holding a RedisAccountCapital. It passes that entity, with the output
 * collector, to RiskAccountParameterCalcuService, which decides what to emit on the four declared
 * fields. Gson and the service are transient, so each worker task gets them in prepare, and
 * execute relies on prepare having run. Malformed JSON is logged and the tuple is dropped.
 */
package com.obverex.riskPlatform.bolt;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.RiskAccountParameterCalcuService;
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

public class RiskAccountParameterCalcuServiceBolt extends BaseBasicBolt {
	private static final long serialVersionUID = 1L;
	private final Log logger = LogFactory.getLog(this.getClass());
	/**
	 * Transient because the bolt is serialized when the topology is submitted; it is null until
	 * prepare sets it.
	 */
	private transient Gson gson;
	private transient RiskAccountParameterCalcuService riskAccountParameterCalcuService;

	public void prepare(Map stormConf, TopologyContext context) {
		super.prepare(stormConf, context);
		riskAccountParameterCalcuService = RiskServiceFactory.getRiskAccountParameterCalcuService();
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
			
				// The TypeToken keeps the generic argument, so the inner object is built as
				// RedisAccountCapital rather than a map.
				CQdpFtdcFieldEntity<?> dataObj = gson.fromJson(rtnObj,new TypeToken<CQdpFtdcFieldEntity<RedisAccountCapital>>() {}.getType());
				if (dataObj != null) {
					//调用风控参数计算逻辑
					riskAccountParameterCalcuService.calcRiskAccountParameter(collector,BrokerID, InvestorID, dataObj);
				}
			
		} catch (JsonSyntaxException e) {
			logger.error(e);
		}
	}
}
