/*
 * Receives per-investor tuples, parses the JSON payload as a position record, and passes capital
 * trade, market and parameter events to the service that computes risk market value and position
 * ratio. prepare fetches the service and a shared Gson from RiskServiceFactory and initialises the
 * global risk objects for each task. execute then reads four string fields by position and gives
 * the collector to the service, which does any emitting.
 */
package com.obverex.riskPlatform.bolt;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.RiskMarketPositionRatioService;
import com.obverex.riskPlatform.util.RiskServiceFactory;

import java.util.Map;

import org.apache.storm.task.TopologyContext;
import org.apache.storm.topology.BasicOutputCollector;
import org.apache.storm.topology.OutputFieldsDeclarer;
import org.apache.storm.topology.base.BaseBasicBolt;
import org.apache.storm.tuple.Fields;
import org.apache.storm.tuple.Tuple;

//10.风控市价	
//11.风控持仓比例
public class RiskMarketPositionRatioBolt extends BaseBasicBolt{
	private static final long serialVersionUID = 1L;
	//计算风控持仓比例
	private transient RiskMarketPositionRatioService  riskMarketPositionRatioService;
	/**
	 * Transient because Storm serializes the bolt before it runs on a worker; prepare rebuilds it
	 * there.
	 */
	private transient Gson gson;
	
	@Override
    public void prepare(Map stormConf, TopologyContext context) {
        super.prepare(stormConf, context);
        // 初始化风控持仓比例服务
        riskMarketPositionRatioService = RiskServiceFactory.getRiskMarketPositionRatioService();
        gson = RiskServiceFactory.getGson();
       
		//初始化ICE变量
		GlobalRiskObj.initApp();
    }

	@Override
	public void declareOutputFields(OutputFieldsDeclarer declarer) {
		// Any tuple the service emits on this collector must supply these four values in this
		// order.
		declarer.declare(new Fields("BrokerID","InvestorID","tplId","rtnObj"));
	}

	@Override
	public void execute(Tuple input, BasicOutputCollector collector) {
		// Fields are read by position, so the upstream bolt must emit broker, investor, template
		// id and JSON in this order.
		String BrokerID = input.getString(0);
		String InvestorID = input.getString(1);
		String tplId = input.getString(2);
		String rtnObj = input.getString(3);
		
		//解析接收的数据
		String type = "";
		// The TypeToken keeps the generic argument, so the payload is built as
		// RedisInvestorPosition; Gson returns null for empty input, and the check below then skips
		// the tuple.
		CQdpFtdcFieldEntity<?> dataObj = gson.fromJson(rtnObj,
    			new TypeToken<CQdpFtdcFieldEntity<RedisInvestorPosition>>(){}.getType());
		if (dataObj != null) {
	    	type = dataObj.type;
	    	// The tag is compared ignoring case; any other tag, or a null one, does no work, and
	    	// BaseBasicBolt still acks the tuple when execute returns.
	    	if("riskCapitalTrade".equalsIgnoreCase(type) 
	    			|| "riskCapitalMarket".equalsIgnoreCase(type)
	    			|| "riskCapitalParam".equalsIgnoreCase(type)
	    			){
	    		String ExchangeID = dataObj.ExchangeID;
	    		String ProductID = dataObj.ProductID;
	    		String InstrumentID = dataObj.InstrumentID;
	    		//计算风控持仓比例
	    		riskMarketPositionRatioService.calcRiskMarketPositionRatio(collector,BrokerID, InvestorID,
	    				ExchangeID, ProductID, InstrumentID, dataObj,tplId);
	    	}
    	
		}
	}

}
