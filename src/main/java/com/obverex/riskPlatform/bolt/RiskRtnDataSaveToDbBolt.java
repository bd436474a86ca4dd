/*
 * Saves detail records for trades and orders. The type tag picks the payload class; the instrument
 * is then looked up by exchange and instrument id through UtilGetRedisDataService, and the record
 * is saved with that instrument's product id. execute never uses the collector, so nothing is
 * emitted even though three output fields are declared. Exceptions raised after the tag is read
 * are logged and swallowed.
 */
package com.obverex.riskPlatform.bolt;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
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

//1.风控基础数据	
public class RiskRtnDataSaveToDbBolt extends BaseBasicBolt {
	private static final long serialVersionUID = 1L;

	/**
	 * Used only by the catch block to record failures from parsing, casting or saving.
	 */
	private final Log logger = LogFactory.getLog(getClass());
	//保存明细流水数据服务
	private transient UtilGetRedisDataService utilGetRedisDataService;
	private transient Gson gson;
	
	
	@Override
    public void prepare(Map stormConf, TopologyContext context) {
        super.prepare(stormConf, context);
        // 初始化基础数据
        utilGetRedisDataService = RiskServiceFactory.getUtilGetRedisDataService();
		
        gson = RiskServiceFactory.getGson();
        
		//初始化ICE变量
		GlobalRiskObj.initApp();
    }

	
	@Override
	public void declareOutputFields(OutputFieldsDeclarer declarer) {
		declarer.declare(new Fields("BrokerID","InvestorID", "rtnObj"));
	}

	@Override
	public void execute(Tuple input, BasicOutputCollector collector) {
		String BrokerID = input.getString(0);
		String InvestorID = input.getString(1);
		String rtnObj = input.getString(2);
		
		//解析接收的数据
    	String type = "";
    	
        CQdpFtdcFieldEntity<?> dataObj;
        // The first pass only reads the tag; it sits outside the try, so a parse error here leaves
        // execute.
        CQdpFtdcFieldEntity<?> tmpdataObj = gson.fromJson(rtnObj, CQdpFtdcFieldEntity.class);
    	if (tmpdataObj != null) {
    		type = tmpdataObj.type;
    		// The try covers the typed re-parse, the cast of the payload object, the instrument
    		// lookup and both saves, so a failure in any of them is logged and the tuple is still
    		// acked.
    		try {
    			//保存明细数据
		    	if("riskRtnTrade".equalsIgnoreCase(type)){
		    		//成交响应
		    		dataObj = gson.fromJson(rtnObj,
		    				new TypeToken<CQdpFtdcFieldEntity<CIceTradeField>>(){}.getType());
		    		//取得成交数据
		    		CIceTradeField Trade = (CIceTradeField)dataObj.object; 
		    		// The lookup supplies the product id that the save needs; a trade with no
		    		// matching instrument is skipped silently.
		    		OperInstrument inst = utilGetRedisDataService.getInstrument(Trade.ExchangeID, 
		    				Trade.InstrumentID);

					if (inst == null) {
						return;
					}
					// The product id comes from the instrument record, not from the trade itself.
					utilGetRedisDataService.saveRedisTradeDtl(Trade, inst.getProductID());
					return;
		    	}else if("riskRtnOrder".equalsIgnoreCase(type)){
		    		//委托响应
		    		dataObj = gson.fromJson(rtnObj,
	    					new TypeToken<CQdpFtdcFieldEntity<CIceOrderField>>(){}.getType());
		    		//取得委托数据
		    		CIceOrderField order = (CIceOrderField)dataObj.object;
		    		// The order branch does the same lookup by exchange and instrument id as the
		    		// trade branch.
		    		OperInstrument inst = utilGetRedisDataService
									.getInstrument(order.ExchangeID, order.InstrumentID);
		    		
		    		// A guard is used here instead of an early return; either way the order is
		    		// saved only when the instrument exists.
		    		if(inst != null){
		    			
		    			//保存委托明细数据
		    			utilGetRedisDataService.saveRedisOrderDtl(order, inst.getProductID());
		    		}
		    		// Both branches end the method; any other tag reaches the end of the try
		    		// without work.
		    		return;
		    	}
    		}catch(Exception e){
    			//处理异常情况
    			logger.error(e);
    		}
    	}

	}
	
}
