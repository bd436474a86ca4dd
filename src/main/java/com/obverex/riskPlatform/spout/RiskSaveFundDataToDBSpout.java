/*
 * Periodically triggers fund product calculations that save fund data; it declares no output
 * fields and emits nothing. Each nextTuple call acts once an interval from SaveDataBaseTimes has
 * passed and either feed reports started, then sleeps one interval. The two flags select different
 * services: rate calculation with save-all for StartAfterRisk, and fund net saving for
 * StartBeforeRisk.
 */
package com.obverex.riskPlatform.spout;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.RiskFundProductCalcRateService;
import com.obverex.orgClear.service.realrisk.RealRiskFundProductCalcService;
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
 * 风控基金净值保存spout
 */
public class RiskSaveFundDataToDBSpout extends BaseRichSpout {
	private static final long serialVersionUID = 1L;
	/**
	 * Seconds between saves. It is static, so every instance of this class in the JVM shares it.
	 */
	private static long savedbTimes = 0L;
	private Date begintime = new Date();
	private long between = 0l;
	private transient RiskFundProductCalcRateService riskFundProductCalcRateService;
	private transient FrameworkCacheService globalCacheService;
	private transient RealRiskFundProductCalcService realRiskFundProductCalcService;
	/**
	 * 程序运行日志
	 */
	private final Log logger = LogFactory.getLog(getClass());
	
	@SuppressWarnings("rawtypes")
	@Override
	public void open(Map conf, TopologyContext context, SpoutOutputCollector out) {
		riskFundProductCalcRateService = RiskServiceFactory.getRiskFundProductCalcRateService();
		globalCacheService = RiskServiceFactory.getFrameworkCacheService();
		realRiskFundProductCalcService = RiskServiceFactory.getRealRiskFundProductCalcService();
		savedbTimes = Integer.parseInt(RiskConfigureProperties.getProperty("RiskStormData.SaveDataBaseTimes"));
		
		GlobalRiskObj.initApp();// 初始化
	}

	@Override
	public void declareOutputFields(OutputFieldsDeclarer declarer) {
	}

	@Override
	public void nextTuple() {

		try {

			String isIceStarted = RiskServiceFactory.getIsStarted(globalCacheService.get("riskstorm.cache.isIceStarted"));
			String isCtpStarted = RiskServiceFactory.getIsStarted(globalCacheService.get("riskstorm.cache.isCtpStarted"));

			Date endtime = new Date();
			// Whole seconds; e.g. 14999 ms against an interval of 15 gives 14 and skips this call.
			between = (endtime.getTime() - begintime.getTime()) / 1000;
			if (between >= savedbTimes) {
				if("true".equals(isIceStarted)||"true".equals(isCtpStarted)){
					// Both branches can run in one pass. The second also needs
					// GlobalRiskObj.bgLockMutex.
					if (MemDataStruct.StartAfterRisk) {//先落地
						riskFundProductCalcRateService.calcRiskFundProductMrgnRateSaveAll();
					}
					if(MemDataStruct.StartBeforeRisk && GlobalRiskObj.bgLockMutex){
						realRiskFundProductCalcService.SaveFundNetToDb();
					}
				}
				// Reset whether or not any feed was up, so the next window starts from now.
				begintime = endtime;
			}

			Utils.sleep(savedbTimes * 1000);
		} catch (Exception e) {
			// Only logged; the reset and sleep are skipped, so the next call checks again at once.
			logger.error(e);
		}

	}
	
}
