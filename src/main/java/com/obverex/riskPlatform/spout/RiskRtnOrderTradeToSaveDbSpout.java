/*
 * Periodically writes order and trade return detail to the database. It declares output fields but
 * never emits. open fetches the services and the interval in seconds. Each nextTuple call then
 * checks the elapsed time and, once either feed reports started, runs the saves enabled by the
 * MemDataStruct flags. It then sleeps one interval.
 */
package com.obverex.riskPlatform.spout;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.service.realrisk.RiskUtilCommDataService;
import com.obverex.riskPlatform.configure.RiskConfigureProperties;
import com.obverex.riskPlatform.util.RiskServiceFactory;

import java.util.Date;
import java.util.Map;

import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.task.TopologyContext;
import org.apache.storm.topology.OutputFieldsDeclarer;
import org.apache.storm.topology.base.BaseRichSpout;
import org.apache.storm.tuple.Fields;
import org.apache.storm.utils.Utils;

/** 
 * 风控订单、成交回报数据保存spout
 */
public class RiskRtnOrderTradeToSaveDbSpout extends BaseRichSpout {
	private static final long serialVersionUID = 1L;
	/**
	 * Static, so every instance of this class in the worker JVM shares one value, written by
	 * whichever open ran last.
	 */
	private static long savedbTimes = 0L;
	private Date begintime = new Date();
	private long between = 0l;
	private transient UtilGetRedisDataService utilGetRedisDataService;
	private transient FrameworkCacheService globalCacheService;
	private transient RiskUtilCommDataService riskUtilCommDataService;

	@SuppressWarnings("rawtypes")
	@Override
	public void open(Map conf, TopologyContext context, SpoutOutputCollector out) {
		utilGetRedisDataService = RiskServiceFactory.getUtilGetRedisDataService();
		globalCacheService = RiskServiceFactory.getFrameworkCacheService();
		riskUtilCommDataService = RiskServiceFactory.getRiskUtilCommDataService();
		savedbTimes = Integer.parseInt(RiskConfigureProperties.getProperty("RiskStormData.SaveDataBaseTimes"));
		GlobalRiskObj.initApp();// 加载初始化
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
			// Whole seconds since the last save window; e.g. begintime 10:00:00.000 and endtime
			// 10:00:05.900 give 5, which meets an interval of 5.
			between = (endtime.getTime() - begintime.getTime()) / 1000;
			if (between >= savedbTimes) {
				if("true".equals(isIceStarted)||"true".equals(isCtpStarted)){
					// The two branches are independent, so with both flags set one pass runs all
					// five saves. The second branch also needs GlobalRiskObj.bgLockMutex.
					if (MemDataStruct.StartAfterRisk) {//先落地
						utilGetRedisDataService.saveOrderDtlToDB();// 保存报单信息
						utilGetRedisDataService.saveTradeDtlToDB();// 保存成交信息
					}
					if(MemDataStruct.StartBeforeRisk && GlobalRiskObj.bgLockMutex){//后落地
						riskUtilCommDataService.saveInputOrderDtlToDB();//保存接收到输入报单信息
						riskUtilCommDataService.saveOrderDtlToDB();// 保存报单信息
						riskUtilCommDataService.saveTradeDtlToDB();// 保存成交信息
					}
				
				}
				// Reset even when neither feed is up, so the next save still waits a full interval
				// from here.
				begintime = endtime;
			}

			Utils.sleep(savedbTimes * 1000);
		} catch (Exception ex) {
			// An exception skips both the begintime reset and the sleep, so the next call checks
			// the window again at once.
			System.out.println("RiskRtnOrderTradeToSaveDbSpout:" + ex.toString());
		}

	}

}
