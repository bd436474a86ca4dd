/*
 * Saves risk action detail to the database on a long interval and emits nothing. The interval is
 * SaveDataBaseTimes multiplied by 30, in seconds. Each nextTuple call does nothing unless
 * MemDataStruct.StartAfterRisk is set. Otherwise it saves once either feed reports started and the
 * interval has passed, then sleeps one interval.
 */
package com.obverex.riskPlatform.spout;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.RiskActionCalcService;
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
import org.apache.storm.utils.Utils;

/** 
 * 期权权利仓信息保存spout
 */
public class RiskSaveRightDetailSpout extends BaseRichSpout {
	private static final long serialVersionUID = 1L;
	/**
	 * Static and separate per class; e.g. SaveDataBaseTimes 10 gives 300 seconds here, independent
	 * of the same-named field in the other save spouts.
	 */
	private static long savedbTimes = 0L;
	private Date begintime = new Date();
	private long between = 0l;
	private transient RiskActionCalcService riskActionCalcService;
	private transient FrameworkCacheService globalCacheService;
	/**
	 * 程序运行日志
	 */
	private final Log logger = LogFactory.getLog(getClass());
	
	@SuppressWarnings("rawtypes")
	@Override
	public void open(Map conf, TopologyContext context, SpoutOutputCollector out) {
		riskActionCalcService = RiskServiceFactory.getRiskActionCalcService();
		globalCacheService = RiskServiceFactory.getFrameworkCacheService();
		savedbTimes = Integer.parseInt(RiskConfigureProperties.getProperty("RiskStormData.SaveDataBaseTimes"))*30;
		
		GlobalRiskObj.initApp();// 初始化
	}

	@Override
	public void declareOutputFields(OutputFieldsDeclarer declarer) {
	}

	@Override
	public void nextTuple() {
		if(!MemDataStruct.StartAfterRisk){
			// Returns without sleeping and without touching begintime.
			return ;
		}
		try {

			String isIceStarted = RiskServiceFactory.getIsStarted(globalCacheService.get("riskstorm.cache.isIceStarted"));
			String isCtpStarted = RiskServiceFactory.getIsStarted(globalCacheService.get("riskstorm.cache.isCtpStarted"));

			Date endtime = new Date();
			between = (endtime.getTime() - begintime.getTime()) / 1000;
			if (between >= savedbTimes) {
				if("true".equals(isIceStarted)||"true".equals(isCtpStarted)){
					if (MemDataStruct.StartAfterRisk) {//先落地
						riskActionCalcService.SaveRiskActionDetailToDB();
					}
				}
				// Reset even when neither feed is up, so a save waits for the next window.
				begintime = endtime;
			}

			Utils.sleep(savedbTimes * 1000);
		} catch (Exception e) {
			// Only logged; the reset and sleep are skipped, so the next call checks again at once.
			logger.error(e);
		}

	}
	
}
