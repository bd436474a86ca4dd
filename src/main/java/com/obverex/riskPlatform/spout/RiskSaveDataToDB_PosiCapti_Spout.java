/*
 * Periodically writes position, capital and combined-position detail to the database and emits no
 * tuples. open loads the services, the interval in seconds and the profit switch. Each nextTuple
 * call runs the saves enabled by the MemDataStruct flags once an interval has passed and either
 * feed reports started. It then sleeps one interval.
 */
package com.obverex.riskPlatform.spout;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.service.realrisk.RiskUtilCommDataService;
import com.obverex.orgClear.util.PsUtil;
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
 * 风控账户资金、持仓明细数据保存spout
 */
public class RiskSaveDataToDB_PosiCapti_Spout extends BaseRichSpout {
	private static final long serialVersionUID = 1L;
	/**
	 * Static, so all instances of this class in the JVM share it, set by whichever open ran last.
	 */
	private static long savedbTimes = 0L;
	private Date begintime = new Date();
	private long between = 0l;
	private transient UtilGetRedisDataService utilGetRedisDataService;
	private transient FrameworkCacheService globalCacheService;
	private transient RiskUtilCommDataService riskUtilCommDataService;
	
	/**
	 * Compared case-insensitively to "true"; any other value skips the profit step.
	 */
	private String isCalcPosiProfit;//是否实时计算并保存持仓盈虧
	
	/**
	 * 程序运行日志
	 */
	private final Log logger = LogFactory.getLog(getClass());
	
	@SuppressWarnings("rawtypes")
	@Override
	public void open(Map conf, TopologyContext context, SpoutOutputCollector out) {
		utilGetRedisDataService = RiskServiceFactory.getUtilGetRedisDataService();
		globalCacheService = RiskServiceFactory.getFrameworkCacheService();
		riskUtilCommDataService = RiskServiceFactory.getRiskUtilCommDataService();
		savedbTimes = Integer.parseInt(RiskConfigureProperties.getProperty("RiskStormData.SaveDataBaseTimes"));
		isCalcPosiProfit = PsUtil.formatNulltoBlank(RiskConfigureProperties.getProperty("RiskStormService.isCalcPosiProfit"));
		GlobalRiskObj.initApp();// 初始化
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
			// Whole seconds since the last window; e.g. with an interval of 10, 9.8 s gives 9 and
			// waits, while 10.2 s gives 10 and saves.
			between = (endtime.getTime() - begintime.getTime()) / 1000;
			if (between >= savedbTimes) {
				if("true".equals(isIceStarted)||"true".equals(isCtpStarted)){
					// Saves positions, then capital, combined positions, the optional profit
					// calculation and the greeks index, in that order. The other branch can also
					// run in the same pass.
					if (MemDataStruct.StartAfterRisk) {//先落地
						
						utilGetRedisDataService.saveInverstorPositionToDb();
						utilGetRedisDataService.saveInverstorAccCapitalToDb();
						utilGetRedisDataService.saveInverstorCombPositionToDb();
						if("true".equalsIgnoreCase(isCalcPosiProfit)){//持仓盈虧
							utilGetRedisDataService.calcPositionDtlProfit();//计算持仓盈虧
						}
						utilGetRedisDataService.saveInverstorPlGreeksIdxToDb();
					}
					
					// Also needs GlobalRiskObj.bgLockMutex. This path saves no profit or greeks
					// data.
					if(MemDataStruct.StartBeforeRisk && GlobalRiskObj.bgLockMutex){
						
						riskUtilCommDataService.saveInverstorPositionToDb();
						riskUtilCommDataService.saveInverstorAccCapitalToDb();
						riskUtilCommDataService.saveInverstorCombPositionToDb();
					}
				
				}
				// Reset even when neither feed is up, so a feed that starts mid-window is saved at
				// the next window.
				begintime = endtime;
			}
			Utils.sleep(savedbTimes * 1000);
		} catch (Exception ex) {
			// The exception is logged twice. The reset and sleep are skipped, so the next call
			// runs the check again straight away.
			logger.error(ex);
			System.out.println("RiskSaveDataToDB_PosiCapti_Spout:" + ex.toString());
		}

	}

}
