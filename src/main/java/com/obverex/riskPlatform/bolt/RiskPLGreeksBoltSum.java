/*
 * Sums profit-and-loss and Greek results: each tuple carries a JSON group object, and its five
 * slots are passed in order, with the collector, to the service's summing method. prepare sets up
 * the service and the global risk objects. execute decodes with GlobalRiskObj's Gson rather than
 * the field set in prepare.
 */
package com.obverex.riskPlatform.bolt;

import com.google.gson.Gson;
import com.obverex.orgClear.entity.riskstorm.CGroupObjectEntity;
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
public class RiskPLGreeksBoltSum extends BaseBasicBolt{
	private static final long serialVersionUID = 1L;
	//计算地址风控盈亏及希腊值指标
	private transient RiskPLGreeksService  riskPLGreeksService;
	private transient Gson gson;
	
	@Override
    public void prepare(Map stormConf, TopologyContext context) {
        super.prepare(stormConf, context);
        riskPLGreeksService = RiskServiceFactory.getRiskPLGreeksService();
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
		// The template id is read here but is not passed to the summing call.
		String tplId = input.getString(2);
		String rtnObj = input.getString(3);
		
		//解析接收的数据
		CGroupObjectEntity dataObj = GlobalRiskObj.gson.fromJson(rtnObj, CGroupObjectEntity.class);
		// 汇总风控盈亏与希腊值
		riskPLGreeksService.sumRiskPLGreeksIdx(collector,dataObj.object1, dataObj.object2,
				dataObj.object3, dataObj.object4, dataObj.object5);
	}

	

}
