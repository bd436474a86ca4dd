/*
 * Every RiskStormParam.TransferTimes seconds, when the cached ICE or CTP started flag reads true,
 * asks both data services for getTmpRiskPortfolioIndex, the second with argument 1, and passes
 * this spout's collector to each. Timing and failure handling follow the other periodic spouts: a
 * whole-second due check, then a full-interval sleep.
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
 * 计算当天的最初开始风险度（根据Portfolio表取组合的最初风险度）
 * 
 * 
 */
public class RiskPortfolioIndexSpout extends BaseRichSpout {
	private static final long serialVersionUID = 1L;
	/**
	 * Read from the same property as the other periodic spouts; static, so shared per class in the
	 * JVM.
	 */
	private static long calTimes = 0;
	private Date begintime = new java.util.Date();
	private long between = 0;
	@SuppressWarnings("rawtypes")
	private SpoutOutputCollector collector;
	private transient RiskStromDataService riskStromDataService;
	private transient FrameworkCacheService globalCacheService;
	private transient RealRiskStromDataService realRiskStromDataService;
	private final Log logger = LogFactory.getLog(getClass());

	@SuppressWarnings("rawtypes")
	public void open(Map conf, TopologyContext context, SpoutOutputCollector collector) {
		this.collector = collector;
		this.riskStromDataService = RiskServiceFactory.getRiskStromDataService();
		this.globalCacheService = RiskServiceFactory.getFrameworkCacheService();
		this.realRiskStromDataService = RiskServiceFactory.getRealRiskStromDataService();
		calTimes = Integer.parseInt(RiskConfigureProperties.getProperty("RiskStormParam.TransferTimes"));
		GlobalRiskObj.initApp();
	}

	public void declareOutputFields(OutputFieldsDeclarer declarer) {
		// Same four-field layout as the market position parameter spout.
		declarer.declare(new Fields("BrokerID", "InvestorID", "tplId", "rtnObj"));
	}

	@SuppressWarnings("unchecked")
	public void nextTuple() {
		try {
			String isIceStarted = RiskServiceFactory.getIsStarted(globalCacheService
					.get("riskstorm.cache.isIceStarted"));

			String isCtpStarted = RiskServiceFactory.getIsStarted(globalCacheService
					.get("riskstorm.cache.isCtpStarted"));

			Date endtime = new java.util.Date();
			between = (endtime.getTime() - begintime.getTime()) / 1000;
			// With interval 10, a call 9.8 s after begintime gives 9 and is skipped; the call
			// after the 10 s sleep gives 19 and runs.
			if (between >= calTimes) {
				if ("true".equals(isIceStarted) || "true".equals(isCtpStarted)) {
					riskStromDataService.getTmpRiskPortfolioIndex(collector);
					realRiskStromDataService.getTmpRiskPortfolioIndex(collector, 1);
				}
				// Moved even when neither flag is true, so a flag turned on mid-interval waits for
				// the next due tick.
				begintime = endtime;
			}
			Utils.sleep(calTimes * 1000L);
		} catch (Exception e) {
			// A throw from either service leaves begintime unchanged and skips the sleep, so both
			// calls are retried on the next call.
			logger.error(e);
			System.out.println("transfer is failure!");
		}
	}

}
