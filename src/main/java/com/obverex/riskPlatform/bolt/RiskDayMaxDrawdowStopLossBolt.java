/*
 * Storm bolt that accepts tuples whose risk calculation ID is blank or "10" and decodes the fourth
 * field as a CQdpFtdcFieldEntity holding a RedisFundProductNet. It hands the product ID, maximum
 * net value, current net value and full entity to RiskDayMaxDrawdowStopLossService along with the
 * collector. Gson and the service are transient and set in prepare.
 */
package com.obverex.riskPlatform.bolt;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.RiskDayMaxDrawdowStopLossService;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.riskPlatform.util.RiskServiceFactory;

import java.text.ParseException;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.task.TopologyContext;
import org.apache.storm.topology.BasicOutputCollector;
import org.apache.storm.topology.OutputFieldsDeclarer;
import org.apache.storm.topology.base.BaseBasicBolt;
import org.apache.storm.tuple.Fields;
import org.apache.storm.tuple.Tuple;

public class RiskDayMaxDrawdowStopLossBolt extends BaseBasicBolt {
	private static final long serialVersionUID = 1L;
	private final Log logger = LogFactory.getLog(this.getClass());
	private transient Gson gson;
	private transient RiskDayMaxDrawdowStopLossService riskDayMaxDrawdowStopLossService;

	public void prepare(Map stormConf, TopologyContext context) {
		super.prepare(stormConf, context);
		riskDayMaxDrawdowStopLossService = RiskServiceFactory.getRiskDayMaxDrawdowStopLossService();
		gson = RiskServiceFactory.getGson();
		GlobalRiskObj.initApp();
	}

	public void declareOutputFields(OutputFieldsDeclarer declarer) {
		declarer.declare(new Fields("BrokerID", "InvestorID", "tplId", "rtnObj"));		
	}

	@SuppressWarnings("unchecked")
	public void execute(Tuple input, BasicOutputCollector collector) {
		String BrokerID = input.getString(0);//机构代码
		String InvestorID = input.getString(1);//用户号
		String tplId = input.getString(2);//风控计算ID
		String rtnObj = input.getString(3);//净值数据
		
		//过滤风控ID，只接收单日最大回撤风控计算发送的Tuple
		if (!PsUtil.isNullOrBlank(tplId) && !"10".equalsIgnoreCase(tplId)) {
			// Example: tplId "8" is non-blank and not "10", so the tuple ends here; null, "" or
			// "10" in any letter case go on.
			return;
		}
		String type = "";
		try {
			
				CQdpFtdcFieldEntity<?> dataObj = gson.fromJson(rtnObj,new TypeToken<CQdpFtdcFieldEntity<RedisFundProductNet>>() {}.getType());
				if (dataObj != null) {
					// The decoded net-value record sits in the entity's object field, and its
					// values are unpacked here so the service gets them as separate arguments.
					RedisFundProductNet obj = (RedisFundProductNet) dataObj.object;
					//调用风控参数计算逻辑
					riskDayMaxDrawdowStopLossService.calcRiskDayMaxDrawdowStopLoss(collector,BrokerID, obj.getFundProductID(), obj.getMaxfundNetValue(), obj.getFundNetValue(), dataObj);
				}
			

		} catch (JsonSyntaxException e) {
			logger.error(e);
		} catch (ParseException e) {
			// Parse errors from the service call are only logged, like bad JSON above; execute
			// returns normally, so BaseBasicBolt still acks the tuple.
			logger.error(e);
		}
	}
}
