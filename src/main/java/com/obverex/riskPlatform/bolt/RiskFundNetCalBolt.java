/*
 * Storm bolt that decodes the third tuple field as a CQdpFtdcFieldEntity holding a
 * RedisAccountCapital. When the entity type is one of four capital event types, it passes the
 * exchange, product and instrument IDs plus the entity to RiskFundProductCalcService's net-value
 * calculation along with the collector. Other types are dropped without output.
 */
package com.obverex.riskPlatform.bolt;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.RiskFundProductCalcService;
import com.obverex.riskPlatform.util.RiskServiceFactory;

import java.util.Map;

import org.apache.storm.task.TopologyContext;
import org.apache.storm.topology.BasicOutputCollector;
import org.apache.storm.topology.OutputFieldsDeclarer;
import org.apache.storm.topology.base.BaseBasicBolt;
import org.apache.storm.tuple.Fields;
import org.apache.storm.tuple.Tuple;

public class RiskFundNetCalBolt extends BaseBasicBolt {
	private static final long serialVersionUID = 1L;
	private transient Gson gson;
	private transient RiskFundProductCalcService riskFundProductCalcService;

	public void prepare(Map stormConf, TopologyContext context) {
		super.prepare(stormConf, context);
		riskFundProductCalcService=RiskServiceFactory.getRiskFundProductCalcService();
		gson = RiskServiceFactory.getGson();
		GlobalRiskObj.initApp();
	}

	public void declareOutputFields(OutputFieldsDeclarer declarer) {
		declarer.declare(new Fields("BrokerID", "InvestorID", "rtnObj"));
		
	}

	@SuppressWarnings("unchecked")
	public void execute(Tuple input, BasicOutputCollector collector) {
		String BrokerID = input.getString(0);
		String InvestorID = input.getString(1);
		String rtnObj = input.getString(2);
		String type = "";
		// No exception handler surrounds this decode, so a JsonSyntaxException leaves execute
		// instead of being logged; a null or empty string yields null and is skipped below.
		CQdpFtdcFieldEntity<?> dataObj = gson.fromJson(rtnObj,new TypeToken<CQdpFtdcFieldEntity<RedisAccountCapital>>() {}.getType());
		
			if (dataObj != null) {
				type = dataObj.type;
				// Type matching ignores case: "RISKCAPITALTRADE" passes, while "riskCapitalParam"
				// is dropped.
				if ("riskCapitalOrder".equalsIgnoreCase(type) 
							|| "riskCapitalTrade".equalsIgnoreCase(type) 
								|| "riskCapitalMoneyIO".equalsIgnoreCase(type) 
									|| "riskCapitalMarket".equalsIgnoreCase(type)) {
						
									// These IDs are top-level fields of the entity, not fields of
									// the wrapped RedisAccountCapital.
									String ExchangeID=dataObj.ExchangeID;
									String ProductID=dataObj.ProductID;
									String InstrumentID=dataObj.InstrumentID;
									//调用风控净值计算逻辑
									riskFundProductCalcService.calcRiskFundNet(collector,BrokerID, InvestorID,ExchangeID,ProductID,InstrumentID, dataObj);
						
						
				}//end if type
			}//end if dataObj		
	}
}
