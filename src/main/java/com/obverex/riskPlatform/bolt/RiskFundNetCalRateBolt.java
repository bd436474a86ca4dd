/*
 * Storm bolt that keeps tuples whose risk calculation ID is blank or one of 1–7, 15 or 16, and
 * decodes the fourth field as a CQdpFtdcFieldEntity holding a RedisFundProductNet. For entities of
 * type "riskFundNet" it calls RiskFundProductCalcRateService's margin-rate calculation with the
 * IDs, entity, tplId and collector. Other types are dropped.
 */
package com.obverex.riskPlatform.bolt;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.RiskFundProductCalcRateService;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.riskPlatform.util.RiskServiceFactory;

import java.util.Map;

import org.apache.storm.task.TopologyContext;
import org.apache.storm.topology.BasicOutputCollector;
import org.apache.storm.topology.OutputFieldsDeclarer;
import org.apache.storm.topology.base.BaseBasicBolt;
import org.apache.storm.tuple.Fields;
import org.apache.storm.tuple.Tuple;

public class RiskFundNetCalRateBolt extends BaseBasicBolt {
	private static final long serialVersionUID = 1L;
	private transient Gson gson;
	private transient RiskFundProductCalcRateService riskFundProductCalcRateService;
	
	public void prepare(Map stormConf, TopologyContext context) {
		super.prepare(stormConf, context);
		riskFundProductCalcRateService=RiskServiceFactory.getRiskFundProductCalcRateService();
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
		String tplId = input.getString(2);
		String rtnObj = input.getString(3);
		
		//过滤风控ID，只接收风控ID为1-7、15、16或为空的Tuple
		if (",1,2,3,4,5,6,7,15,16,".indexOf("," + tplId + ",") == -1 && !PsUtil.isNullOrBlank(tplId)) {
			// Example: "9" becomes ",9,", which is absent from the list, so the tuple ends here;
			// "5" becomes ",5," and stays, and the commas keep it from matching inside ",15,".
			return;
		}
		String type = "";
			// No exception handler surrounds this decode, so malformed JSON throws out of execute.
			CQdpFtdcFieldEntity<?> dataObj = gson.fromJson(rtnObj,new TypeToken<CQdpFtdcFieldEntity<RedisFundProductNet>>() {}.getType());
				if (dataObj != null) {
					type = dataObj.type;
					if ("riskFundNet".equalsIgnoreCase(type)) {
						
						// tplId is passed through unchanged, including null or blank values that
						// got past the filter above.
						String ExchangeID=dataObj.ExchangeID;
						String ProductID=dataObj.ProductID;
						String InstrumentID=dataObj.InstrumentID;
							//调用产品保证金率计算逻辑
						riskFundProductCalcRateService.calcRiskFundProductMrgnRate(collector,BrokerID,InvestorID,ExchangeID,ProductID,InstrumentID,dataObj,tplId);
					}//end if type	
				}//end if dataObj
	}
}
