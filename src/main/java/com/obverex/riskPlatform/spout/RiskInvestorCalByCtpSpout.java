/*
 * Periodically calls getPositionOrderTradeAccount on two services, handing each this spout's
 * collector. open records the configured start flag both in the shared cache and in MemDataStruct.
 * nextTuple reads the cached flag back on every call, so the cache entry, not the property, gates
 * each run.
 */
package com.obverex.riskPlatform.spout;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.RiskInvestorCalByCtpService;
import com.obverex.orgClear.service.realrisk.RealRiskInvestorCalByCtpService;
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
 * 从CTP获取持仓等信息
 * 
 */
public class RiskInvestorCalByCtpSpout extends BaseRichSpout {
	private static final long serialVersionUID = 1L;
	private static long calTimes = 0;
	private Date begintime = new java.util.Date();
	private long between = 0;
	private String isCtpCalStart = "false";
	@SuppressWarnings("rawtypes")
	private SpoutOutputCollector collector;
	private transient RiskInvestorCalByCtpService riskInvestorCalByCtpService;
	private transient RealRiskInvestorCalByCtpService realRiskInvestorCalByCtpService;
	private transient FrameworkCacheService globalCacheService;
	private final Log logger = LogFactory.getLog(getClass());

	@SuppressWarnings("rawtypes")
	public void open(Map conf, TopologyContext context, SpoutOutputCollector collector) {
		this.collector = collector;
		this.riskInvestorCalByCtpService = RiskServiceFactory.getRiskInvestorCalByCtpService();
		this.realRiskInvestorCalByCtpService = RiskServiceFactory.getRealRiskInvestorCalByCtpService();
		this.globalCacheService = RiskServiceFactory.getFrameworkCacheService();
		// Seconds between runs, also the sleep per call; static, so shared by all instances of
		// this class in the JVM.
		calTimes = Integer.parseInt(RiskConfigureProperties.getProperty("RiskCtpCalService.calTimes"));
		this.isCtpCalStart = RiskConfigureProperties.getProperty("RiskCtpCalService.isStart");
		String calcBalance = PsUtil.formatNulltoBlank(RiskConfigureProperties.getProperty("RiskCtpCalService.calcBalance"));
		GlobalRiskObj.initApp();

		// Only the exact lowercase string true enables it; any other value, including a missing
		// one, stores false in both the cache and MemDataStruct.
		if (Boolean.TRUE.toString().equals(isCtpCalStart)) {
			this.globalCacheService.put("riskstorm.cache.isCtpStarted", Boolean.TRUE.toString());
			MemDataStruct.isCtpStarted = true;
		} else {
			this.globalCacheService.put("riskstorm.cache.isCtpStarted", Boolean.FALSE.toString());
			MemDataStruct.isCtpStarted = false;
		}
		
		
		// As with isStart, only the exact string true sets calcBalance.
		if (Boolean.TRUE.toString().equals(calcBalance)) {
			MemDataStruct.calcBalance = true;
		} else {
			MemDataStruct.calcBalance = false;
		}
		
	}

	public void declareOutputFields(OutputFieldsDeclarer declarer) {
		// Three-field layout for tuples on this spout's default stream.
		declarer.declare(new Fields("BrokerID", "InvestorID", "rtnObj"));
	}

	@SuppressWarnings("unchecked")
	public void nextTuple() {
		try {
			String isCtpStarted = RiskServiceFactory.getIsStarted(globalCacheService
					.get("riskstorm.cache.isCtpStarted"));
			Date endtime = new java.util.Date();
			between = (endtime.getTime() - begintime.getTime()) / 1000;
			// With calTimes 0 this is always true and the sleep below is zero, so the services run
			// on every call.
			if (between >= calTimes) {
				if ("true".equals(isCtpStarted)) {
					// The two MemDataStruct flags are checked independently, so one tick can run
					// either service, both in this order, or neither.
					if(MemDataStruct.StartAfterRisk){
						riskInvestorCalByCtpService.getPositionOrderTradeAccount(collector);
					}
					if(MemDataStruct.StartBeforeRisk){
						realRiskInvestorCalByCtpService.getPositionOrderTradeAccount(collector);
					}
				}
				begintime = endtime;
			}
			Utils.sleep(calTimes * 1000L);
		} catch (Exception e) {
			// An exception skips both the begintime update and the sleep, so the next call finds
			// the interval still due and retries at once.
			logger.error(e);
		}
	}

}
