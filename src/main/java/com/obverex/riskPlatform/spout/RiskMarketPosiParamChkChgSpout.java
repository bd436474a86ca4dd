/*
 * Runs two parameter checks with this spout's collector every RiskStormParam.TransferTimes
 * seconds, but only when the ICE or the CTP started flag in the shared cache reads true. The calls
 * are chkRiskMrktPosiParamIsNewParam, then getRiskMrktPosiParamIsNewParam with argument 1. The due
 * check measures whole seconds from begintime, and each call then sleeps a full interval.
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
 * 市场指标-Risk_Mrkt_Posi_Param（Z2）var1、var2、var3值有变化即时生效
 * 
 * 
 */
public class RiskMarketPosiParamChkChgSpout extends BaseRichSpout {
	private static final long serialVersionUID = 1L;
	/**
	 * Static interval in seconds, shared by all instances of this class in one JVM.
	 */
	private static long trasfeTimes = 0;
	private Date begintime = new java.util.Date();
	private long between = 0;
	@SuppressWarnings("rawtypes")
	private SpoutOutputCollector collector;
	private transient RiskStromDataService riskStromDataService;
	private transient RealRiskStromDataService realRiskStromDataService;
	private transient FrameworkCacheService globalCacheService;
	private final Log logger = LogFactory.getLog(getClass());

	@SuppressWarnings("rawtypes")
	public void open(Map conf, TopologyContext context, SpoutOutputCollector collector) {
		this.collector = collector;
		this.riskStromDataService = RiskServiceFactory.getRiskStromDataService();
		this.realRiskStromDataService = RiskServiceFactory.getRealRiskStromDataService();
		this.globalCacheService = RiskServiceFactory.getFrameworkCacheService();
		trasfeTimes = Integer.parseInt(RiskConfigureProperties.getProperty("RiskStormParam.TransferTimes"));
		GlobalRiskObj.initApp();
	}

	public void declareOutputFields(OutputFieldsDeclarer declarer) {
		// Four fields, with tplId between InvestorID and rtnObj, unlike the three-field spouts.
		declarer.declare(new Fields("BrokerID", "InvestorID", "tplId", "rtnObj"));
	}

	@SuppressWarnings("unchecked")
	public void nextTuple() {
		try {
			// Both flags are re-read from the cache on every call, including calls where the
			// interval is not yet due.
			String isIceStarted = RiskServiceFactory.getIsStarted(globalCacheService
					.get("riskstorm.cache.isIceStarted"));

			String isCtpStarted = RiskServiceFactory.getIsStarted(globalCacheService
					.get("riskstorm.cache.isCtpStarted"));

			Date endtime = new java.util.Date();
			between = (endtime.getTime() - begintime.getTime()) / 1000;
			if (between >= trasfeTimes) {
				// Either flag suffices; with both false the interval still restarts without any
				// call.
				if ("true".equals(isIceStarted) || "true".equals(isCtpStarted)) {
					// If this call throws, the second is skipped and begintime stays, so both run
					// again on the next call.
					riskStromDataService.chkRiskMrktPosiParamIsNewParam(collector);
					realRiskStromDataService.getRiskMrktPosiParamIsNewParam(collector, 1);
				}
				begintime = endtime;
			}
			Utils.sleep(trasfeTimes * 1000L);
		} catch (Exception e) {
			logger.error(e);
			System.out.println("transfer is failure!");
		}
	}

}
