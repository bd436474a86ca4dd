/*
 * Storm spout that, once per configured interval, hands its collector to the DMS right-detail
 * service so that it can check for new parameters. No started flag gates this call, so it runs
 * whenever the interval has elapsed. open must set the service and the interval and initialise the
 * global data before nextTuple runs. Any exception is logged, and a failure message is printed.
 */
package com.obverex.riskPlatform.spout;

import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.service.RiskDmsRightDetailService;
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
 * 获取场外推送权限
 */
public class RiskDmsRightDetailParamChgSpout extends BaseRichSpout {
	private static final long serialVersionUID = 1L;
	private static long calTimes;
	private Date begintime = new Date();
	private long between = 0;
	private SpoutOutputCollector collector;
	private transient RiskDmsRightDetailService riskDmsRightDetailService;
	private final Log logger = LogFactory.getLog(getClass());
	
	@SuppressWarnings("rawtypes")
	@Override
	public void open(Map conf, TopologyContext context, SpoutOutputCollector collector) {
		this.collector = collector;
		riskDmsRightDetailService = RiskServiceFactory.getRiskDmsTbCommdService();
		//轮询间隔，单位秒
		calTimes = Integer.parseInt(RiskConfigureProperties.getProperty("RiskStormParam.TransferTimes"));
		//初始化ICE和其他CTP公共数据
		GlobalRiskObj.initApp();
	}

	@Override
	public void declareOutputFields(OutputFieldsDeclarer declarer) {
		declarer.declare(new Fields("BrokerID", "InvestorID", "tplId", "rtnObj"));
	}

	@Override
	public void nextTuple() {
		try {
           Date endtime = new Date();
           // Whole seconds since the last check. For example, with an interval of 3, an elapsed
           // 2500 ms gives 2 and the check waits.
           between = (endtime.getTime() - begintime.getTime())/1000;//除以1000是为了转换成秒
            if( between >= calTimes) {
					riskDmsRightDetailService.chkRiskDmsRightDetailIsNewParam(collector);
                 begintime =endtime;
               }
            // A full-interval sleep after each pass means the elapsed check normally passes on the
            // next call. A failure skips both the timer reset and this sleep.
            Utils.sleep(calTimes * 1000);//毫秒力度
        } catch (Exception e) {
        	logger.error(e);
            System.out.println("获取场外推送权限失败！");
        }
	}
	
}
