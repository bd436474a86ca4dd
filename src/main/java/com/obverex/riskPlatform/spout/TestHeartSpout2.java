/*
 * A Storm spout that, every calTimes seconds and only while the start flag resolves to "true",
 * prints DateUtils.getsysid() and calls ImpRtnDataFileClass.impData on a fixed file path. It
 * declares and emits nothing. open must run before nextTuple so the cache service is set.
 */
package com.obverex.riskPlatform.spout;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.riskPlatform.service.ImpRtnDataFileClass;
import com.obverex.riskPlatform.util.RiskServiceFactory;

import java.util.Date;
import java.util.Map;

import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.task.TopologyContext;
import org.apache.storm.topology.OutputFieldsDeclarer;
import org.apache.storm.topology.base.BaseRichSpout;

public class TestHeartSpout2 extends BaseRichSpout{

	private static final long serialVersionUID = 1L;
	
	/**
	 * 180 seconds, so at most one import every three minutes.
	 */
	private static long calTimes = 180;
	private Date begintime = new Date();
	private long between = 0;
	 
	private transient FrameworkCacheService globalCacheService;
	
	public void open(Map conf, TopologyContext context, SpoutOutputCollector collector) {
		this.globalCacheService = RiskServiceFactory.getFrameworkCacheService();
	}

	public void declareOutputFields(OutputFieldsDeclarer declarer) {
	}

	public void nextTuple() {
		
		// The raw cache value goes through RiskServiceFactory.getIsStarted before the comparison.
		// It is read on every call, before the timing check.
		String isIceStarted = RiskServiceFactory.getIsStarted(globalCacheService.get("riskstorm.cache.isIceStarted"));
		
		Date endtime = new Date();
		// Whole seconds, truncated. For example, 179.9 s gives 179 and does not yet trigger.
		between =(endtime.getTime()-begintime.getTime())/1000;
		if (between >= calTimes && "true".equals(isIceStarted)) {
			
			System.out.println(DateUtils.getsysid());
			// The same fixed path is imported on each trigger.
			ImpRtnDataFileClass.impData("e:\\testlog.log");
			
			// Uses the time captured at the start of this call, so the import duration counts
			// toward the next gap.
			begintime = endtime;
		}

	}

}
