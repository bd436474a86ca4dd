/*
 * Storm bolt that fans a net-value tuple out by risk index. It looks up the indexes configured for
 * the fund product and, for each one except IDs 8 and 9, emits broker ID, product ID, index ID and
 * the unchanged payload, so downstream bolts can filter on the tplId field.
 */
package com.obverex.riskPlatform.bolt;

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

public class RiskFundNetCalAllRateBolt  extends BaseBasicBolt {
	private static final long serialVersionUID = 1L;
	private transient UtilGetRedisDataService utilGetRedisDataService;
	
	public void prepare(Map stormConf, TopologyContext context) {
		super.prepare(stormConf, context);
		utilGetRedisDataService=RiskServiceFactory.getUtilGetRedisDataService();
		GlobalRiskObj.initApp();
	}

	public void declareOutputFields(OutputFieldsDeclarer declarer) {
		declarer.declare(new Fields("BrokerID", "InvestorID", "tplId", "rtnObj"));
		
	}

	@SuppressWarnings("unchecked")
	public void execute(Tuple input, BasicOutputCollector collector) {
		String BrokerID = input.getString(0);
		String FundProductId = input.getString(1); 
		String rtnObj=input.getString(2);
		List<TmpRiskFundProductIdx> listtpl=utilGetRedisDataService.getRiskIndexParamTableByFundId(BrokerID, FundProductId);
		for(TmpRiskFundProductIdx tpl:listtpl){
			//过滤产品风控指标ID：8:单日最大回撤止损，9清盘线检查
			if((",8,9,").indexOf("," + tpl.getIdxID() + ",") != -1 &&!PsUtil.isNullOrBlank(tpl.getIdxID())){
				// Commas on both sides make the match exact: "8" becomes ",8," and is skipped,
				// while "18" becomes ",18," and is emitted; a blank ID never matches and is
				// emitted.
				continue;
			}
			// The input had three fields; the output adds the index ID as the third field, which
			// moves the payload to the fourth.
			collector.emit(new Values(BrokerID,FundProductId,tpl.getIdxID(),rtnObj));
		}	
	}
}
