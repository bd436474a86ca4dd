/*
 * Drains two Redis lists and forwards their entries to the trading side. Each nextTuple call pops
 * at most one entry from syncTbComdqueue and one from syncTbComdqueue_warnInfo. It parses each
 * entry into a CGroupObjectEntity and dispatches it by the type in object1 to
 * RiskActionCalcService.riskRightToTrade or riskMessageToTrade. Work happens only while
 * MemDataStruct.StartAfterRisk is set and the ICE or CTP API is flagged as started in the shared
 * cache. The spout emits no tuples, and open has to run first to load the services and the pause
 * interval.
 */
package com.obverex.riskPlatform.spout;

import com.dev.framework.core.redis.RedisService;
import com.dev.framework.service.systemService.FrameworkCacheService;
import com.google.gson.Gson;
import com.obverex.orgClear.entity.riskparam.RiskRightDetail;
import com.obverex.orgClear.entity.riskstorm.CGroupObjectEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.RiskActionCalcService;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.riskPlatform.configure.RiskConfigureProperties;
import com.obverex.riskPlatform.util.RiskServiceFactory;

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
 * 从Redis队列中取出风控权限及预警消息，并发送到交易端
 *
 */
public class RiskSendSyncTbCommdSpout extends BaseRichSpout {
    private static final long serialVersionUID = 1L;
    private transient Gson gson;
    private transient RiskActionCalcService riskActionCalcService;
    private transient FrameworkCacheService globalCacheService;
    private transient RedisService redisService;
    private Log logger = LogFactory.getLog(RiskSendSyncTbCommdSpout.class);
    /**
     * Static and read in open. nextTuple pauses saveTimes * 100 ms, so a value of 10 gives a 1 s
     * pause and at most one entry per list per second.
     */
    private static long saveTimes; //间隔时间

    @SuppressWarnings("rawtypes")
    @Override
    public void open(Map conf, TopologyContext context, SpoutOutputCollector collector) {
        riskActionCalcService = RiskServiceFactory.getRiskActionCalcService();
        globalCacheService = RiskServiceFactory.getFrameworkCacheService();
        gson = RiskServiceFactory.getGson();
        redisService = RiskServiceFactory.getRedisService();
        saveTimes = Integer.parseInt(RiskConfigureProperties.getProperty("RiskStormData.SaveDataBaseTimes"));
        GlobalRiskObj.initApp(); //微服务注册
    }

    @Override
    public void declareOutputFields(OutputFieldsDeclarer declarer) {
        declarer.declare(new Fields("BrokerID", "InvestorID", "rtnObj"));
    }

    /**
     * 从Redis队列中各取一条数据并处理
     */
    @Override
    public void nextTuple() {
        // Returns without the pause used in the other branches.
        if (!MemDataStruct.StartAfterRisk) { //是否启动盘后API风控（ICE）计算，否
            return;
        }
        String isIceStarted = RiskServiceFactory
                .getIsStarted(globalCacheService.get("riskstorm.cache.isIceStarted"));//ICE API是否启动
        String isCtpStarted = RiskServiceFactory
                .getIsStarted(globalCacheService.get("riskstorm.cache.isCtpStarted"));
        // While neither API is started both queues are left as they are, so nothing is lost.
        if (!"true".equals(isIceStarted) && !"true".equals(isCtpStarted)) {
            Utils.sleep(saveTimes * 100);
            return;
        }
        // An entry of another type is not processed and is not pushed back.
        String obj_key = redisService
                .lpop("riskstorm.cache.syncTbComdqueue");
        // A null or blank pop result is skipped; a non-blank entry has already been removed from
        // the list by lpop before it is parsed.
        if (!PsUtil.isNullOrBlank(obj_key)) {
            // Parsed with the shared GlobalRiskObj.gson, while the object2 payload below is parsed
            // with this spout's own gson.
            CGroupObjectEntity sobj = GlobalRiskObj.gson.fromJson(obj_key, CGroupObjectEntity.class);
            if (sobj != null) {
                String object1 = sobj.object1; //类型
                if ("riskRightToTrade".equalsIgnoreCase(object1)) {
                    if ("true".equals(isIceStarted) || "true".equals(isCtpStarted)) {
                        // object2 holds the RiskRightDetail as JSON, and object3 is passed through
                        // unchanged.
                        riskActionCalcService.riskRightToTrade(
                                gson.fromJson(sobj.object2, RiskRightDetail.class), sobj.object3);
                    }
                }
            }
        }

        // The warning list is read on every active call whatever the first list returned, so an
        // empty first list does not hold back warnings.
        String obj_key_warnInfo = redisService
                .lpop("riskstorm.cache.syncTbComdqueue_warnInfo");
        if (!PsUtil.isNullOrBlank(obj_key_warnInfo)) {
            CGroupObjectEntity sobj = GlobalRiskObj.gson
                    .fromJson(obj_key_warnInfo, CGroupObjectEntity.class);
            if (sobj != null) {
                String object1 = sobj.object1; //类型
                if ("riskMessageToTrade".equalsIgnoreCase(object1)) {
                    if ("true".equals(isIceStarted) || "true".equals(isCtpStarted)) {
                        // object2 to object5 are passed as they are, with no parsing here.
                        riskActionCalcService.riskMessageToTrade(sobj.object2, sobj.object3, sobj.object4, sobj.object5);
                    }
                }
            }
        }
        // Same pause as the idle branch, so polling is spaced alike whether or not anything was
        // found.
        Utils.sleep(saveTimes * 100);

    }

}
