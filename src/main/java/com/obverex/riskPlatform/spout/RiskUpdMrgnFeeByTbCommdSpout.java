/*
 * Refreshes margin and fee figures on a timer. Once calTimes whole seconds have passed since
 * begintime and the ICE or CTP API is flagged as started in the shared cache, a check can make two
 * independent calls. RiskStromDataService.UpdSyncTbCommdOfMrgnFee runs when
 * MemDataStruct.StartAfterRisk is set. RiskUtilCommDataService.UpdSyncTbCommdOfMrgnFee runs when
 * StartBeforeRisk is set and GlobalRiskObj.bgLockMutex is true. Output fields are declared but
 * nothing is emitted.
 */
package com.obverex.riskPlatform.spout;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.service.realrisk.RiskUtilCommDataService;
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
 * 定时更新中间表的保证金及手续费
 *
 */
public class RiskUpdMrgnFeeByTbCommdSpout extends BaseRichSpout {
    private static final long serialVersionUID = 1L;
    private final Log logger = LogFactory.getLog(getClass());
    /**
     * Seconds between refreshes, read from the same property key as the self-trade spout's
     * interval. It is static, so every instance of this class in a worker shares it.
     */
    private static long calTimes;
    private Date begintime = new Date();
    private long between = 0; //间隔时间
    private transient RiskStromDataService riskStromDataService;
    private transient FrameworkCacheService globalCacheService;
    private transient RiskUtilCommDataService riskUtilCommDataService;

    @Override
    public void open(Map conf, TopologyContext context, SpoutOutputCollector collector) {
        riskStromDataService = RiskServiceFactory.getRiskStromDataService();
        globalCacheService = RiskServiceFactory.getFrameworkCacheService();
        riskUtilCommDataService = RiskServiceFactory.getRiskUtilCommDataService();
        calTimes = Integer.parseInt(RiskConfigureProperties.getProperty("RiskStormParam.TransferTimes"));
        GlobalRiskObj.initApp(); //微服务注册
    }

    @Override
    public void declareOutputFields(OutputFieldsDeclarer declarer) {
        declarer.declare(new Fields("BrokerID", "InvestorID", "rtnObj"));
    }

    /**
     * 定时器更新保证金以及手续费（盘后风控及盘前风控）
     */
    @Override
    public void nextTuple() {
        try {
            String isIceStarted = RiskServiceFactory
                    .getIsStarted(globalCacheService.get("riskstorm.cache.isIceStarted"));//ICE API是否启动
            String isCtpStarted = RiskServiceFactory.getIsStarted(globalCacheService.get("riskstorm.cache.isCtpStarted"));
            Date endtime = new Date();
            // Whole seconds by integer division. With calTimes 60, a call 59.5 s after begintime
            // sees 59 and only sleeps; a call at 61 s runs the refresh.
            between = (endtime.getTime() - begintime.getTime()) / 1000;
            if (between >= calTimes) {
                if ("true".equals(isIceStarted) || "true".equals(isCtpStarted)) {
                    if (MemDataStruct.StartAfterRisk) {
                        riskStromDataService.UpdSyncTbCommdOfMrgnFee();
                    }
                    // bgLockMutex is the same flag the Kafka sync spout uses to choose sending
                    // over consuming, so the pre-trade refresh runs only on an instance where it
                    // is true.
                    if (MemDataStruct.StartBeforeRisk && GlobalRiskObj.bgLockMutex) {
                        riskUtilCommDataService.UpdSyncTbCommdOfMrgnFee();
                    }
                }
                // Reset even when no API is started, so the next check waits a full interval.
                begintime = endtime;
            }
            Utils.sleep(calTimes * 1000);
        } catch (Exception e) {
            // An exception from the cache or either service skips the reset and the sleep, so the
            // next call tries again at once.
            logger.error(e);
        }
    }

}
