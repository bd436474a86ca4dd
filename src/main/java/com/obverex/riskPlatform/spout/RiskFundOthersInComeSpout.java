/*
 * Storm spout that collects "other income" fund data on a configured interval. While ICE or CTP is
 * reported as started in the cache, each due pass hands the collector to the risk data service and
 * then to the real-time risk service. open gets these services from RiskServiceFactory, loads the
 * interval and initialises the global data, and nextTuple depends on all of that. The declared
 * fields are broker, investor, a template id and a return object.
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
 * 其他权益数据
 */
public class RiskFundOthersInComeSpout extends BaseRichSpout {
	private static final long serialVersionUID = 1L;
	/**
	 * The interval is in seconds. It is static, so all instances of this spout in one JVM share
	 * the value that the last open read.
	 */
	private static long calTimes;
	private Date begintime = new Date();
	private long between = 0;
	private SpoutOutputCollector collector;
	private transient RiskStromDataService riskStromDataService;
	private transient RealRiskStromDataService realRiskStromDataService;
	private transient FrameworkCacheService globalCacheService;
	private final Log logger = LogFactory.getLog(getClass());
	
	@SuppressWarnings("rawtypes")
	@Override
	public void open(Map conf, TopologyContext context, SpoutOutputCollector collector) {
		this.collector = collector;
		riskStromDataService = RiskServiceFactory.getRiskStromDataService();
		realRiskStromDataService = RiskServiceFactory.getRealRiskStromDataService();
		// Global initialisation runs last in open. A non-numeric interval property makes parseInt
		// throw before initialisation, and open then fails.
		globalCacheService = RiskServiceFactory.getFrameworkCacheService();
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
            // Whole seconds since the last due pass. For example, with an interval of 2, an
            // elapsed 1999 ms gives 1 and nothing is fetched yet.
            between = (endtime.getTime() - begintime.getTime())/1000;//除以1000是为了转换成秒
            if( between >= calTimes) {
            	if("true".equals(isIceStarted) || "true".equals(isCtpStarted)){
            		riskStromDataService.getFundOthersInCome(collector);
            		// The two services are called in sequence. If the first call throws, the
            		// second is skipped, and so are the timer reset and the sleep.
            		realRiskStromDataService.getFundOthersInCome(collector);
            	}
            	// The timer resets once the interval has passed, whether or not either engine is
            	// started.
            	begintime =endtime;
            }
            Utils.sleep(calTimes * 1000);//毫秒力度
        } catch (Exception e) {
        	logger.error(e);
            System.out.println("transfer is failure!");
        }
	}
}
