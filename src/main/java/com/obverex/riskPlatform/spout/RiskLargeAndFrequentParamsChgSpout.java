/*
 * Every RiskStormParam.TransferTimes seconds, calls updateInitRiskLargeAndFrequent with this
 * spout's collector, using a whole-second due check and a full-interval sleep.
 */
package com.obverex.riskPlatform.spout;

import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.RiskLargeAndFrequentCancleOrderService;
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
 * 大户持仓和频繁撤单参数-Risk_Large_And_Frequent_Params不仅Z1今日要即时生效
 * 
 * 
 */
public class RiskLargeAndFrequentParamsChgSpout extends BaseRichSpout {
	private static final long serialVersionUID = 1L;
	/**
	 * Static, so all instances of this class in one JVM share the interval last read in open.
	 */
	private static long calTimes = 0;
	private Date begintime = new java.util.Date();
	private long between = 0;
	@SuppressWarnings("rawtypes")
	private SpoutOutputCollector collector;
	private transient RiskLargeAndFrequentCancleOrderService riskLargeAndFrequentCancleOrderService;
	private final Log logger = LogFactory.getLog(getClass());

	@SuppressWarnings("rawtypes")
	public void open(Map conf, TopologyContext context, SpoutOutputCollector collector) {
		this.collector = collector;
		this.riskLargeAndFrequentCancleOrderService = RiskServiceFactory.getRiskLargeAndFrequentCancleOrderService();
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
			// Runs unconditionally once due; unlike the cache-gated spouts, no started flag is
			// checked here.
			if (between >= calTimes) {
				riskLargeAndFrequentCancleOrderService.updateInitRiskLargeAndFrequent(collector);
				// endtime was taken before the call, so time spent in the service counts toward
				// the next interval.
				begintime = endtime;
			}
			Utils.sleep(calTimes * 1000L);
		} catch (Exception e) {
			// An exception leaves begintime unchanged and skips the sleep, so the next call
			// retries straight away; the printed text is the same as the RiskValue spout's.
			logger.error(e);
			System.out.println("获取事前交易计算统计结果信息RiskValue失败！");
		}
	}

}
