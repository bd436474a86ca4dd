/*
 * Runs the self-trade control calculation on a timer. Each nextTuple call reads the ICE and CTP
 * started flags from the shared cache. Once at least calTimes whole seconds have passed since
 * begintime, it calls RiskSelfTradeControlService.initRiskSelftTrade with the spout's collector,
 * but only if either flag is "true". The spout emits nothing itself: it hands its collector to the
 * service, and the declared BrokerID, InvestorID and rtnObj fields describe tuples sent through
 * it. open must run first, because it loads the services and the interval.
 */
package com.obverex.riskPlatform.spout;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.RiskSelfTradeControlService;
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
 * 自成交控制计算服务
 *
 */
public class RiskSelfTradeControlSpout extends BaseRichSpout {
    private static final long serialVersionUID = 1L;
    /**
     * Static, so every instance of this spout in one worker shares it. Integer.parseInt throws
     * from open if the property is missing or not a number.
     */
    private static long calTimes; //间隔秒数
    private Date begintime = new Date();
    private long between = 0; //间隔时间
    private SpoutOutputCollector collector;
    private transient RiskSelfTradeControlService riskSelfTradeControlService;
    private transient FrameworkCacheService globalCacheService;
    private final Log logger = LogFactory.getLog(getClass());

    @Override
    public void open(Map conf, TopologyContext context, SpoutOutputCollector collector) {
        this.collector = collector;
        riskSelfTradeControlService = RiskServiceFactory.getRiskSelfTradeControlService();
        globalCacheService = RiskServiceFactory.getFrameworkCacheService();
        calTimes = Integer.parseInt(RiskConfigureProperties.getProperty("RiskStormParam.TransferTimes"));
        GlobalRiskObj.initApp(); //微服务注册
    }

    @Override
    public void declareOutputFields(OutputFieldsDeclarer declarer) {
        declarer.declare(new Fields("BrokerID", "InvestorID", "rtnObj"));
    }

    /**
     * 检测是否初始化成功，如果成功发送数据
     */
    @Override
    public void nextTuple() {
        try {
            String isIceStarted = RiskServiceFactory
                    .getIsStarted(globalCacheService.get("riskstorm.cache.isIceStarted"));//ICE API是否启动
            String isCtpStarted = RiskServiceFactory
                    .getIsStarted(globalCacheService.get("riskstorm.cache.isCtpStarted"));
            //重复计算定时器
            Date endtime = new Date();
            // Whole seconds by integer division. With calTimes 30, a call 29.9 s after begintime
            // sees 29 and only sleeps; a call at 31 s sees 31, runs the calculation and moves
            // begintime to endtime.
            between = (endtime.getTime() - begintime.getTime()) / 1000;
            if (between >= calTimes) {
                if ("true".equals(isIceStarted) || "true".equals(isCtpStarted)) {
                    riskSelfTradeControlService.initRiskSelftTrade(collector);
                }
                // Reset even when neither API is started, so the next check again waits a full
                // interval.
                begintime = endtime;
            }
            Utils.sleep(calTimes * 1000);

        } catch (Exception e) {
            // An exception from the cache or the service skips both the begintime reset and the
            // sleep, so the next call retries without waiting.
            logger.error(e);
            System.out.println("transfer is failure!");
        }
    }

}
