/*
 * Calls initInvestorRiskValue once every RiskStormParam.TransferTimes seconds, handing it this
 * spout's collector. Timing is a whole-second check against begintime followed by a full-interval
 * sleep.
 */
package com.obverex.riskPlatform.spout;

import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.RiskOperInvestorRiskValueService;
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
 * 获取事前交易计算统计结果信息RiskValue
 * 
 */
public class RiskInvestorRiskValueSpout extends BaseRichSpout {
	private static final long serialVersionUID = 1L;
	/**
	 * Static, so shared by all instances of this class in one JVM; the same property also sets the
	 * interval of other spouts here.
	 */
	private static long calTimes = 0;
	private Date begintime = new java.util.Date();
	private long between = 0;
	@SuppressWarnings("rawtypes")
	private SpoutOutputCollector collector;
	private transient RiskOperInvestorRiskValueService riskOperInvestorRiskValueService;
	private final Log logger = LogFactory.getLog(getClass());

	@SuppressWarnings("rawtypes")
	public void open(Map conf, TopologyContext context, SpoutOutputCollector collector) {
		this.collector = collector;
		this.riskOperInvestorRiskValueService = RiskServiceFactory.getRiskOperInvestorRiskValueService();
		calTimes = Integer.parseInt(RiskConfigureProperties.getProperty("RiskStormParam.TransferTimes"));
		GlobalRiskObj.initApp();
	}

	public void declareOutputFields(OutputFieldsDeclarer declarer) {
		declarer.declare(new Fields("BrokerID", "InvestorID", "rtnObj"));
	}

	public void nextTuple() {
		try {
			Date endtime = new java.util.Date();
			between = (endtime.getTime() - begintime.getTime()) / 1000;
			// With calTimes 5 and 5.4 s elapsed, between is 5 and the call runs.
			if (between >= calTimes) {
				riskOperInvestorRiskValueService.initInvestorRiskValue(collector);
				// endtime was taken before the call, so time spent in the service counts toward
				// the next interval.
				begintime = endtime;
			}
			Utils.sleep(calTimes * 1000L);
		} catch (Exception e) {
			// On failure begintime is not moved and the sleep is skipped, so the next call retries
			// straight away.
			logger.error(e);
			System.out.println("获取事前交易计算统计结果信息RiskValue失败！");
		}
	}

}
