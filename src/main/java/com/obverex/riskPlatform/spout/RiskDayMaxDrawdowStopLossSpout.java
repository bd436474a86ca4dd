/*
 * Storm spout that polls for intraday maximum-drawdown stop-loss data. When the configured
 * interval has passed and the cache shows ICE or CTP as started, it gives its collector first to
 * the risk data service and then to the real-time risk service. open must run first: it wires both
 * services and the cache from RiskServiceFactory, reads the interval and initialises the global
 * data. The declared fields are broker, investor, a template id and a return object.
 */
package com.obverex.riskPlatform.spout;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.service.realrisk.RealRiskStromDataService;
import com.obverex.riskPlatform.configure.RiskConfigureProperties;
import com.obverex.riskPlatform.util.RiskServiceFactory;

import java.util.Date;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.task.TopologyContext;
import org.apache.storm.topology.OutputFieldsDeclarer;
import org.apache.storm.topology.base.BaseRichSpout;
import org.apache.storm.tuple.Fields;
import org.apache.storm.utils.Utils;

/**
 * 获取日内最大回撤止损数据
 */
public class RiskDayMaxDrawdowStopLossSpout extends BaseRichSpout {
	private static final long serialVersionUID = 1L;
	/**
	 * The interval is in seconds. It is static, so all instances of this spout in one JVM share
	 * the value last read in open.
	 */
	private static long calTimes;
	private Date begintime = new Date();
	private long between = 0;
	private SpoutOutputCollector collector;
	/**
	 * These fields are transient and are assigned in open rather than in the constructor, because
	 * Storm serializes the spout when the topology is submitted.
	 */
	private transient RiskStromDataService riskStromDataService;
	private transient FrameworkCacheService globalCacheService;
	private transient RealRiskStromDataService realRiskStromDataService;
	private final Log logger = LogFactory.getLog(getClass());
	
	@SuppressWarnings("rawtypes")
	@Override
	public void open(Map conf, TopologyContext context, SpoutOutputCollector collector) {
		this.collector = collector;
		riskStromDataService = RiskServiceFactory.getRiskStromDataService();
		globalCacheService = RiskServiceFactory.getFrameworkCacheService();
		realRiskStromDataService = RiskServiceFactory.getRealRiskStromDataService();
		//轮询间隔，单位秒
		calTimes = Integer.parseInt(RiskConfigureProperties.getProperty("RiskStormParam.TransferTimes"));
		//初始化ICE和其他CTP公共数据
		GlobalRiskObj.initApp();
	}

	@Override
	public void declareOutputFields(OutputFieldsDeclarer declarer) {
		declarer.declare(new Fields("BrokerID", "InvestorID", "tplId", "rtnObj"));
	}

	@Override
	public void nextTuple() {
		String isIceStarted;
		String isCtpStarted;
		try {
			isIceStarted = RiskServiceFactory.getIsStarted(globalCacheService.get("riskstorm.cache.isIceStarted"));
	           isCtpStarted = RiskServiceFactory.getIsStarted(globalCacheService.get("riskstorm.cache.isCtpStarted"));
	           Date endtime = new Date();
	           // Whole seconds since the last due tick. For example, with an interval of 10, an
	           // elapsed 9999 ms gives 9 and nothing runs on this pass.
	           between = (endtime.getTime() - begintime.getTime())/1000;//除以1000是为了转换成秒
	            if( between >= calTimes) {
					if("true".equals(isIceStarted)||"true".equals(isCtpStarted)){
				    	riskStromDataService.getTmpRiskDayStopLossEntity(collector);
				    	// The real-time service is called second, with the argument 1. If the
				    	// first call throws, the second is skipped for this tick, and the timer
				    	// reset and the sleep are skipped too.
				    	realRiskStromDataService.getTmpRiskDayStopLossEntity(collector, 1);
	                }
	                begintime =endtime;
	               }
	            Utils.sleep(calTimes * 1000);//毫秒力度
	           } catch (Exception e) {
	        	   logger.error(e);
	               System.out.println("transfer is failure!");
	           }
	}
}
