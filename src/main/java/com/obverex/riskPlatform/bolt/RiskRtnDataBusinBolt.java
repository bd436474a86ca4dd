/*
 * Entry bolt for base risk data. Each tuple's JSON carries a type tag that selects trade, order,
 * deposit/withdrawal or market-snapshot handling. The payload is parsed twice: first untyped to
 * read the tag, then with a TypeToken for the matching field class. The typed entity goes to the
 * matching RiskRtnDataService method together with the collector. The declared output has three
 * fields, with no template id.
 */
package com.obverex.riskPlatform.bolt;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.RiskRtnDataService;
import com.obverex.orgClear.iceApi.icetrader.CIceInvestorAccountDepositNtfField;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.riskPlatform.util.RiskServiceFactory;

import java.util.Map;

import org.apache.storm.task.TopologyContext;
import org.apache.storm.topology.BasicOutputCollector;
import org.apache.storm.topology.OutputFieldsDeclarer;
import org.apache.storm.topology.base.BaseBasicBolt;
import org.apache.storm.tuple.Fields;
import org.apache.storm.tuple.Tuple;

//1.风控基础数据	
/**
Send  riskRtnTrade
Send riskRtnOrder
Send riskInvestorMoneyIO
Send riskMarket

*/
public class RiskRtnDataBusinBolt extends BaseBasicBolt {

	private static final long serialVersionUID = 1L;
	
	//业务数据服务接口
	private transient RiskRtnDataService riskRtnDataService;
	
	/**
	 * Shared Gson from the factory, set in prepare because the field is transient.
	 */
	private transient Gson gson;
	
	@Override
    public void prepare(Map stormConf, TopologyContext context) {
        super.prepare(stormConf, context);
        riskRtnDataService = RiskServiceFactory.getRiskRtnDataService();
		
        gson = RiskServiceFactory.getGson();
        
		//初始化ICE变量
		GlobalRiskObj.initApp();
    }
	
	@Override
	public void declareOutputFields(OutputFieldsDeclarer declarer) {
		
		// Services emitting on this collector must produce broker, investor and JSON in this
		// order.
		declarer.declare(new Fields("BrokerID","InvestorID", "rtnObj"));

	}

	@Override
	public void execute(Tuple input, BasicOutputCollector collector) {
		// Input positions follow the same three-field layout that this bolt declares for output.
		String BrokerID = input.getString(0);
		String InvestorID = input.getString(1);
		String rtnObj = input.getString(2);

    	//解析接收的数据
    	String type = "";
    	
        CQdpFtdcFieldEntity<?> dataObj;
        // The raw class gives Gson no payload type, so this pass is used only to read the tag, and
        // each branch parses the same string again with a TypeToken.
        CQdpFtdcFieldEntity<?> tmpdataObj = gson.fromJson(rtnObj, CQdpFtdcFieldEntity.class);
    	if (tmpdataObj != null) {
    		type = tmpdataObj.type;
 
	    	// Tags are compared ignoring case; an unknown or null tag matches no branch, and the
	    	// tuple is acked with nothing emitted.
	    	if("riskRtnTrade".equalsIgnoreCase(type)){
	    		//成交响应
	    		dataObj = gson.fromJson(rtnObj,
	    				new TypeToken<CQdpFtdcFieldEntity<CIceTradeField>>(){}.getType());
	    		// Trade responses are parsed as CIceTradeField before the service call, so the
	    		// service can read the payload as that class.
	    		riskRtnDataService.calcRiskBaseOfrtnTrade(collector, BrokerID, InvestorID, dataObj);	    		
	    	}else if("riskRtnOrder".equalsIgnoreCase(type)){
	    		//委托响应
	    		dataObj = gson.fromJson(rtnObj,
    					new TypeToken<CQdpFtdcFieldEntity<CIceOrderField>>(){}.getType());
	    		riskRtnDataService.calcRiskBaseOfrtnOrder(collector, BrokerID, InvestorID, dataObj);	    		
	    	}else if("riskInvestorMoneyIO".equalsIgnoreCase(type)){
	    		//出入金响应
	    		dataObj = gson.fromJson(rtnObj,
    					new TypeToken<CQdpFtdcFieldEntity<CIceInvestorAccountDepositNtfField>>(){}.getType());
	    		// Deposit and withdrawal notices use their own field class,
	    		// CIceInvestorAccountDepositNtfField.
	    		riskRtnDataService.calcRiskBaseOfrtnMoneyIO(collector, BrokerID, InvestorID, dataObj);	    		
	    	}else if("riskMarket".equalsIgnoreCase(type)){
	    		//计算风控行情
	    		dataObj = gson.fromJson(rtnObj,
    					new TypeToken<CQdpFtdcFieldEntity<MarketDataSnapshot>>(){}.getType());
	    		// Market data is bound to MarketDataSnapshot; the broker and investor ids are
	    		// passed through unchanged.
	    		riskRtnDataService.calcRiskBaseOfrtnMarket(collector, BrokerID, InvestorID, dataObj);	    		
	    	}
    	}

	}
}
