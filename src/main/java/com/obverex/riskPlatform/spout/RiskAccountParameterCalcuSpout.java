/*
 * Storm spout that, at a fixed polling interval, hands its collector to the risk data service for
 * the account risk-parameter calculation, but only when the cache reports ICE or CTP as started.
 * open takes the services from RiskServiceFactory, reads the interval and initialises the shared
 * global data. nextTuple then checks the elapsed seconds, does the work if it is due, and sleeps
 * for one interval. The declared fields are broker, investor and a return object.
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
 * 获取账户风险度
 */
public class RiskAccountParameterCalcuSpout extends BaseRichSpout {
	
	private static final long serialVersionUID = 1L;
	/**
	 * The interval is in seconds. It is static, so every instance of this spout in one JVM shares
	 * the value last read in open.
	 */
	private static long calTimes;
	private Date begintime = new Date();
	private long between = 0;
	private SpoutOutputCollector collector;
	/**
	 * The service fields are transient and are filled in open, because Storm serializes the spout
	 * when the topology is submitted.
	 */
	private transient RiskStromDataService riskStromDataService;
	private transient FrameworkCacheService globalCacheService;
	@SuppressWarnings("unused")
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
		declarer.declare(new Fields("BrokerID", "InvestorID", "rtnObj"));
	}

	@Override
	public void nextTuple() {
		try {
               String isIceStarted = RiskServiceFactory.getIsStarted(globalCacheService.get("riskstorm.cache.isIceStarted"));
               String isCtpStarted = RiskServiceFactory.getIsStarted(globalCacheService.get("riskstorm.cache.isCtpStarted"));
               Date endtime = new Date();
               // Elapsed time is counted in whole seconds by integer division. For example, with
               // an interval of 5, an elapsed 4999 ms gives 4, so the call is skipped until a
               // later pass.
               between = (endtime.getTime() - begintime.getTime())/1000;//除以1000是为了转换成秒
               if( between >= calTimes) {
               if("true".equals(isIceStarted)||"true".equals(isCtpStarted)){
                    riskStromDataService.getTmpRiskAccountParameterCalcu(collector);
               }
                    // The timer resets whenever the interval has elapsed, even when neither ICE
                    // nor CTP is started.
                    begintime =endtime;
						
                       }
                    // An exception thrown earlier in this block skips this sleep, so Storm calls
                    // nextTuple again without waiting.
                    Utils.sleep(calTimes * 1000);//毫秒力度
                  } catch (Exception e) {
                	  logger.error(e);
                      System.out.println("transfer is failure!");
                  }
	}
}
