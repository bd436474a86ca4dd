/*
 * Storm spout that checks the Greeks risk parameters for changes at a configured interval. A check
 * runs only when three things are true: the interval has passed, the cache shows ICE or CTP as
 * started, and MemDataStruct's after-risk flag is set. open must first wire the risk data service
 * and the cache, read the interval and initialise the global data. The declared fields are broker,
 * investor and a return object.
 */
package com.obverex.riskPlatform.spout;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.service.RiskStromDataService;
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
 * Greeks风控参数
 */
public class RiskGreeksParamsSpout extends BaseRichSpout {
	private static final long serialVersionUID = 1L;
	/**
	 * The interval is in seconds. It is static, so all instances of this spout in one JVM share
	 * the value last read in open.
	 */
	private static long trasfeTimes;
	private Date begintime = new Date();
	private long between = 0;
	private SpoutOutputCollector collector;
	private transient RiskStromDataService riskStromDataService;
	private transient FrameworkCacheService globalCacheService;
	private final Log logger = LogFactory.getLog(getClass());
	
	@SuppressWarnings("rawtypes")
	@Override
	public void open(Map conf, TopologyContext context, SpoutOutputCollector collector) {
		this.collector = collector;
		riskStromDataService = RiskServiceFactory.getRiskStromDataService();
		globalCacheService = RiskServiceFactory.getFrameworkCacheService();
		//轮询间隔，单位秒
		trasfeTimes = Integer.parseInt(RiskConfigureProperties.getProperty("RiskStormParam.TransferTimes"));
		//初始化ICE和其他CTP公共数据
		GlobalRiskObj.initApp();
	}

	@Override
	public void declareOutputFields(OutputFieldsDeclarer declarer) {
		declarer.declare(new Fields("BrokerID", "InvestorID", "rtnObj"));
	}

	@Override
	public void nextTuple() {
	 	try {
               String isIceStarted = RiskServiceFactory.getIsStarted(globalCacheService.get("riskstorm.cache.isIceStarted"));
               String isCtpStarted = RiskServiceFactory.getIsStarted(globalCacheService.get("riskstorm.cache.isCtpStarted"));
               Date endtime = new Date();
               // Elapsed whole seconds. For example, with an interval of 5, an elapsed 5200 ms
               // gives 5, so the check is due.
               between = (endtime.getTime() - begintime.getTime())/1000;//除以1000是为了转换成秒
               if( between >= trasfeTimes) {
	            	if("true".equals(isIceStarted) || "true".equals(isCtpStarted)){
		            	//只在盘后风控启动后检查Greeks参数变化
		            	if(MemDataStruct.StartAfterRisk){
		            		// When the after-risk flag or both started flags are off, the timer
		            		// below still resets, so the next chance to check comes a full
		            		// interval later.
		            		riskStromDataService.chkRiskGreeksParamIsNewParam(collector);
		            	}
	            	}
                   begintime =endtime;
               }
               // An exception earlier in this block skips this sleep and the timer reset.
               Utils.sleep(trasfeTimes * 1000);//毫秒力度
		} catch (Exception e) {
			logger.error(e);
			System.out.println("riskGreeksParamsSpout is failure!");
		}
	}
}
