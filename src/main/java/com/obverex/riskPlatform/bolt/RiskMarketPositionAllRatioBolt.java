/*
 * Storm bolt that fans a position tuple out by fund risk index. For trade, market or parameter
 * capital events it reads the position record from the entity's object2, maps its account ID to a
 * fund product ID and loads that product's risk indexes. It then emits broker ID, investor ID,
 * index ID and the unchanged payload only for index 8, index 9 or a blank index.
 */
package com.obverex.riskPlatform.bolt;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.riskPlatform.util.RiskServiceFactory;

import java.util.List;
import java.util.Map;

import org.apache.storm.task.TopologyContext;
import org.apache.storm.topology.BasicOutputCollector;
import org.apache.storm.topology.OutputFieldsDeclarer;
import org.apache.storm.topology.base.BaseBasicBolt;
import org.apache.storm.tuple.Fields;
import org.apache.storm.tuple.Tuple;
import org.apache.storm.tuple.Values;

public class RiskMarketPositionAllRatioBolt extends BaseBasicBolt {
	private static final long serialVersionUID = 1L;
	private transient Gson gson;
	private transient UtilGetRedisDataService utilGetRedisDataService;
	
	public void prepare(Map stormConf, TopologyContext context) {
		super.prepare(stormConf, context);
		utilGetRedisDataService=RiskServiceFactory.getUtilGetRedisDataService();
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
		String rtnObj=input.getString(2);
		String type = "";
			// No exception handler surrounds this decode, so malformed JSON throws out of execute.
			CQdpFtdcFieldEntity<?> dataObj = gson.fromJson(rtnObj,new TypeToken<CQdpFtdcFieldEntity<RedisInvestorPosition>>() {}.getType());
				if (dataObj != null) {
					type = dataObj.type;
					if ("riskCapitalTrade".equalsIgnoreCase(type) 
						|| "riskCapitalMarket".equalsIgnoreCase(type) 
							|| "riskCapitalParam".equalsIgnoreCase(type)) {
							// The position is taken from object2, not object, and the account ID
							// on it, rather than the tuple's investor ID, drives the product
							// lookup.
							RedisInvestorPosition srcPosObj = (RedisInvestorPosition) dataObj.object2;
							String FundProductId=utilGetRedisDataService.getFundProductId(BrokerID, srcPosObj.getAccountID());
							List<TmpRiskFundProductIdx> listtpl=utilGetRedisDataService.getRiskIndexParamTableByFundId(BrokerID, FundProductId);
							for(TmpRiskFundProductIdx tpl:listtpl){
								//过滤产品风控指标ID：8:单日最大回撤止损，9清盘线检查
								if((",8,9,").indexOf("," + tpl.getIdxID() + ",") != -1 || PsUtil.isNullOrBlank(tpl.getIdxID())){
									// Example: index "9" and a blank index are emitted, while "3"
									// is not; the emitted second field is the investor ID, not the
									// product ID.
									collector.emit(new Values(BrokerID,InvestorID,tpl.getIdxID(),rtnObj));
								}
							}	
						}//end if type	
					}//end if
	}
}
