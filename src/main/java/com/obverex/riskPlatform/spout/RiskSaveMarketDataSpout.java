/*
 * Saves risk market data to the database every few minutes and emits no tuples. The interval comes
 * from RiskStormSaveMarketData.saveTimes and is counted in minutes, not seconds.
 */
package com.obverex.riskPlatform.spout;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.riskPlatform.configure.RiskConfigureProperties;
import com.obverex.riskPlatform.util.RiskServiceFactory;

import java.util.Date;
import java.util.Map;

import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.task.TopologyContext;
import org.apache.storm.topology.OutputFieldsDeclarer;
import org.apache.storm.topology.base.BaseRichSpout;
import org.apache.storm.utils.Utils;

/** 
 * 保存风控行情信息spout
 */
public class RiskSaveMarketDataSpout extends BaseRichSpout {
	private static final long serialVersionUID = 1L;
	/**
	 * Minutes, not seconds. It is static, so all instances of this class in the JVM share it.
	 */
	private static long saveTimes = 0L;
	private Date begintime = new Date();
	private long between = 0l;
	private transient UtilGetRedisDataService utilGetRedisDataService;
	private transient FrameworkCacheService globalCacheService;

	@SuppressWarnings("rawtypes")
	@Override
	public void open(Map conf, TopologyContext context, SpoutOutputCollector out) {
		utilGetRedisDataService = RiskServiceFactory.getUtilGetRedisDataService();
		globalCacheService = RiskServiceFactory.getFrameworkCacheService();
		saveTimes = Integer.parseInt(RiskConfigureProperties.getProperty("RiskStormSaveMarketData.saveTimes"));
		GlobalRiskObj.initApp();// 初始化
	}

	@Override
	public void declareOutputFields(OutputFieldsDeclarer declarer) {
		
	}

	@Override
	public void nextTuple() {
		
		Date endtime = new Date();
		try{
			String isIceStarted = RiskServiceFactory.getIsStarted(globalCacheService.get("riskstorm.cache.isIceStarted"));
			String isCtpStarted = RiskServiceFactory.getIsStarted(globalCacheService.get("riskstorm.cache.isCtpStarted"));

			
			// 间隔以分钟计
			between = (endtime.getTime() - begintime.getTime()) / 1000/60;
			// E.g. with saveTimes 5, 4 min 59 s truncates to 4 and waits, while 5 min 0 s saves.
			if (between >= saveTimes) {
				if("true".equals(isIceStarted)||"true".equals(isCtpStarted)){
					utilGetRedisDataService.saveRiskMarketDataToDb();//保存行情数据
				}
				begintime = endtime;
			}
			
			// saveTimes is a long, so the product is computed in long arithmetic; 5 gives a 300000
			// ms sleep.
			Utils.sleep(saveTimes*1000*60);
		}catch(Exception e){
			System.out.println(DateUtils.currentTime()+" RiskSaveMarketData is failure!"+e.toString());
			// Resetting here matters because the next call comes without a sleep. It sees 0
			// elapsed minutes and, with saveTimes above zero, waits a full interval before
			// retrying.
			begintime = endtime;
		}
			
		

	}
	
}
