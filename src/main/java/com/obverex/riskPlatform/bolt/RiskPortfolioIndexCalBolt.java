/*
 * Computes investment-portfolio indicators from fund product net-value payloads. Only tuples for
 * which PsUtil.isNullOrBlank accepts the template id, or whose id equals "12" ignoring case, are
 * processed; all others are acked without work. A parsed, non-null entity is passed with the
 * broker and investor ids to the portfolio service. JSON syntax errors and date-parse failures are
 * logged, not thrown.
 */
package com.obverex.riskPlatform.bolt;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.RiskPortfolioIndexCalService;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.riskPlatform.util.RiskServiceFactory;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.task.TopologyContext;
import org.apache.storm.topology.BasicOutputCollector;
import org.apache.storm.topology.OutputFieldsDeclarer;
import org.apache.storm.topology.base.BaseBasicBolt;
import org.apache.storm.tuple.Fields;
import org.apache.storm.tuple.Tuple;

public class RiskPortfolioIndexCalBolt extends BaseBasicBolt {
	private static final long serialVersionUID = 1L;
	//计算投资组合指标
	private transient RiskPortfolioIndexCalService  riskPortfolioIndexCalService;
	private transient Gson gson;
	
	/**
	 * Not transient; created with the bolt instance and used only by the catch blocks.
	 */
	private final Log logger = LogFactory.getLog(getClass());
	
	@Override
    public void prepare(Map stormConf, TopologyContext context) {
        super.prepare(stormConf, context);
        riskPortfolioIndexCalService = RiskServiceFactory.getRiskPortfolioIndexCalService();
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
    	String tplId = input.getString(2);
    	String rtnObj = input.getString(3);
    	// equalsIgnoreCase is called on the literal, so a null tplId cannot throw at this
    	// comparison.
    	if(PsUtil.isNullOrBlank(tplId) || "12".equalsIgnoreCase(tplId)){
    		
    		CQdpFtdcFieldEntity<?> dataObj;
			try {
				// The TypeToken makes Gson build the payload as RedisFundProductNet.
				dataObj = gson.fromJson(rtnObj,
						new TypeToken<CQdpFtdcFieldEntity<RedisFundProductNet>>(){}.getType());
				if (dataObj != null) {
		    		// The service emits through the collector; empty input gives a null entity and
		    		// skips this call.
		    		riskPortfolioIndexCalService.calcRiskPortfolioIndex(collector,BrokerID, InvestorID, dataObj);
		    		Collections.sort(new ArrayList<Comparable<Object>>(), 
		    				(o2, o1) ->{
		    						return o1.compareTo(o2);
		    		});
		    	}
			} catch (JsonSyntaxException e) {
				// Catching here lets execute return normally, so BaseBasicBolt acks the tuple
				// rather than failing it; the record is dropped after logging.
				logger.error(e);
			} catch (ParseException e) {
				// ParseException is checked and comes from calcRiskPortfolioIndex, so this block
				// is needed for the call to compile.
				logger.error(e);
			}
    	}

	}
	
}
