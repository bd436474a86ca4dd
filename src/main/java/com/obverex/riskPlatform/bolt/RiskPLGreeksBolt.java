/*
 * Parses an account-capital payload for one investor and hands its exchange, product and
 * instrument keys, with the parsed entity, to the service that computes profit-and-loss and Greek
 * indicators. There is no type-tag filter here, so every non-null payload reaches the service. The
 * service receives the collector and does any emitting itself.
 */
package com.obverex.riskPlatform.bolt;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.RiskPLGreeksService;
import com.obverex.riskPlatform.util.RiskServiceFactory;

import java.util.Map;

import org.apache.storm.task.TopologyContext;
import org.apache.storm.topology.BasicOutputCollector;
import org.apache.storm.topology.OutputFieldsDeclarer;
import org.apache.storm.topology.base.BaseBasicBolt;
import org.apache.storm.tuple.Fields;
import org.apache.storm.tuple.Tuple;

//风控盈亏及希腊值
public class RiskPLGreeksBolt extends BaseBasicBolt{
	private static final long serialVersionUID = 1L;
	//计算地址风控盈亏及希腊值指标
	private transient RiskPLGreeksService  riskPLGreeksService;
	private transient Gson gson;
	
	@Override
    public void prepare(Map stormConf, TopologyContext context) {
        super.prepare(stormConf, context);
        // Service and Gson are transient and set here per task, because the bolt instance is
        // serialized before deployment.
        riskPLGreeksService = RiskServiceFactory.getRiskPLGreeksService();
        gson = RiskServiceFactory.getGson();
        
		//初始化ICE变量
		GlobalRiskObj.initApp();
    }

	
	@Override
	public void declareOutputFields(OutputFieldsDeclarer declarer) {
		// Tuples the service emits must match this four-field schema.
		declarer.declare(new Fields("BrokerID","InvestorID","tplId","rtnObj"));		
	}

	@Override
	public void execute(Tuple input, BasicOutputCollector collector) {
		String BrokerID = input.getString(0);
		String InvestorID = input.getString(1);
		// Only three input positions are read, with the JSON third, so the upstream stream must
		// place the payload there.
		String rtnObj = input.getString(2);
		
		//解析接收的数据
		String type = "";
		// The TypeToken keeps the payload type as RedisAccountCapital instead of an untyped
		// structure.
		CQdpFtdcFieldEntity<?> dataObj = gson.fromJson(rtnObj,
    			new TypeToken<CQdpFtdcFieldEntity<RedisAccountCapital>>(){}.getType());
		// Empty input makes Gson return null, and the tuple is then acked with no calculation.
		if (dataObj != null) {
			String ExchangeID = dataObj.ExchangeID;
    		String ProductID = dataObj.ProductID;
    		String InstrumentID = dataObj.InstrumentID;
    		//计算风控盈亏及希腊值指标
    		riskPLGreeksService.calcRiskPLGreeksIdx(collector,BrokerID, InvestorID,
    				ExchangeID, ProductID, InstrumentID, dataObj);
	    }
	}

}
