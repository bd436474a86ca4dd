/*
 * Storm spout that checks the net fund outflow parameters at a configured interval. When the
 * interval has passed and the cache reports ICE or CTP as started, it calls the risk data
 * service's new-parameter check and then the real-time service's counterpart, both with the shared
 * collector. open wires the services and the cache, reads the interval in seconds and initialises
 * the global data. The declared fields are broker, investor, a template id and a return object.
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
 * 资金净流出 检测
 */
public class RiskFunNetIdxParamChkChgSpout extends BaseRichSpout {
	private static final long serialVersionUID = 1L;
	/**
	 * The interval is in seconds. It is static and shared by all instances of this spout in one
	 * JVM, and each open overwrites it.
	 */
	private static long trasfeTimes;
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
		globalCacheService = RiskServiceFactory.getFrameworkCacheService();
		//轮询间隔，单位秒
		trasfeTimes = Integer.parseInt(RiskConfigureProperties.getProperty("RiskStormParam.TransferTimes"));
		//初始化ICE和其他CTP公共数据
		GlobalRiskObj.initApp();
	}

	@Override
	public void declareOutputFields(OutputFieldsDeclarer declarer) {
		declarer.declare(new Fields("BrokerID", "InvestorID", "tplId", "rtnObj"));
	}

	@Override
	public void nextTuple() {
		try {
				String isIceStarted = RiskServiceFactory.getIsStarted(globalCacheService.get("riskstorm.cache.isIceStarted"));
				String isCtpStarted = RiskServiceFactory.getIsStarted(globalCacheService.get("riskstorm.cache.isCtpStarted"));
                Date endtime = new Date();
                between = (endtime.getTime() - begintime.getTime())/1000; //除以1000是为了转换成秒
                // Integer division truncates the elapsed time. For example, with an interval of 5,
                // an elapsed 4800 ms gives 4, so this pass only sleeps.
                if( between >= trasfeTimes) {
					if("true".equals(isIceStarted) || "true".equals(isCtpStarted)){
				    	riskStromDataService.chkRiskFuntnetParamIsNewParam(collector);
				    	// The real-time check runs after the first one and takes the argument 1.
				    	// An exception in the first call skips it, and it also skips the timer
				    	// reset.
				    	realRiskStromDataService.getRiskFuntnetParamIsNewParam(collector, 1);
				    }
					begintime =endtime;
                }
                // The sleep converts the interval to milliseconds. For example, an interval of 5
                // gives 5000.
                Utils.sleep(trasfeTimes * 1000); //毫秒力度
        } catch (Exception e) {
        	logger.error(e);
            System.out.println("transfer is failure!");
        }
	}
}
