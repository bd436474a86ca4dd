/*
 * Shares pre-trade risk order responses between instances through the
 * riskstorm.Cache_Kafka_PreOrder topic, and GlobalRiskObj.bgLockMutex chooses each instance's
 * role. When the flag is set, each call stops any running consumer and sends at most one response
 * taken from MemDataStruct.rtnDataqueue_kafka. When it is clear, a consumer on the topic is
 * created once and started, and its listener passes each received response to
 * RiskUtilCommDataService.insertrtnOrderToQueue. Both roles apply only when
 * MemDataStruct.preRiskDeployModel is "2" and StartBeforeRisk is set. Only entries for the current
 * MemDataStruct.tradingday are sent or inserted.
 */
package com.obverex.riskPlatform.spout;

import com.dev.framework.service.systemService.FrameworkMessageConsumer;
import com.dev.framework.service.systemService.FrameworkMessageService;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.iceprerisk.CIceInputOrderField;
import com.obverex.orgClear.service.realrisk.RiskUtilCommDataService;
import com.obverex.riskPlatform.util.RiskServiceFactory;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.task.TopologyContext;
import org.apache.storm.topology.OutputFieldsDeclarer;
import org.apache.storm.topology.base.BaseRichSpout;
import org.apache.storm.utils.Utils;

/**
 * 盘前风控委托数据通过Kafka同步
 *
 */
public class RiskSyncKafkaDataSpout extends BaseRichSpout {

    private static final long serialVersionUID = 1L;
    private transient FrameworkMessageService frameworkMessageService;
    private transient RiskUtilCommDataService riskUtilCommDataService;
    /**
     * Created lazily on the first consuming call and kept across calls, so a later role change
     * only stops or restarts it rather than creating another.
     */
    private transient FrameworkMessageConsumer mc = null;

    private final Log logger = LogFactory.getLog(getClass());

    public void open(Map conf, TopologyContext context, SpoutOutputCollector collector) {
        frameworkMessageService = RiskServiceFactory.getFrameworkMessageService();
        riskUtilCommDataService = RiskServiceFactory.getRiskUtilCommDataService();
        GlobalRiskObj.initApp(); //微服务注册
    }

    public void declareOutputFields(OutputFieldsDeclarer declarer) {
    }

    @SuppressWarnings("rawtypes")
    public void nextTuple() {
        try {
            if ("2".equals(MemDataStruct.preRiskDeployModel)) {
                if ("2".equals(MemDataStruct.preRiskDeployModel) && GlobalRiskObj.bgLockMutex && MemDataStruct.StartBeforeRisk) { //持有锁：发送到Kafka
                    // Stopping the consumer means an instance that moves to the sending role no
                    // longer takes in messages from the topic.
                    if (mc != null && !mc.isShutdown()) {
                        mc.shutdown();
                    }
                    // poll returns null on an empty queue and takes at most one entry, so with the
                    // 100 ms pause sending is capped at about ten responses per second.
                    CQdpFtdcFieldEntity sobj = (CQdpFtdcFieldEntity) MemDataStruct.rtnDataqueue_kafka
                            .poll(); //响应队列
                    // Responses from another trading day have already been removed by poll and are
                    // dropped here.
                    if (sobj != null && sobj.TradingDay.equals(MemDataStruct.tradingday)) {
                        // Cleared before serialising; Gson leaves null fields out of its JSON by
                        // default.
                        sobj.reqOrderRspCallBack = null;
                        frameworkMessageService
                                .send("riskstorm.Cache_Kafka_PreOrder", GlobalRiskObj.gson.toJson(sobj));
                    }
                } else if ("2".equals(MemDataStruct.preRiskDeployModel) && !GlobalRiskObj.bgLockMutex && MemDataStruct.StartBeforeRisk) { //未持有锁：从Kafka消费
                    if (mc == null) {
                        mc = frameworkMessageService
                                .getMessageConsumer("riskstorm.Cache_Kafka_PreOrder");
                    }
                    if (mc.isShutdown()) {
                        // Started only when shut down, so a running consumer is left alone and a
                        // stopped one starts again when the role returns to consuming.
                        mc.startup((topic, msg) -> {
                            CQdpFtdcFieldEntity sobj = GlobalRiskObj.gson.fromJson((String) msg,
                                    new TypeToken<CQdpFtdcFieldEntity<CIceInputOrderField>>() {
                                    }.getType());
                            if (sobj.TradingDay.equals(MemDataStruct.tradingday)) {
                                riskUtilCommDataService.insertrtnOrderToQueue(sobj);
                            }
                        });
                    }
                }
            }
            // Runs on every call that does not throw, including when the deploy model is not "2",
            // so an inactive spout still pauses 100 ms each time.
            Utils.sleep(100); //100毫秒
        } catch (Exception e) {
            logger.error(e);
        }
    }
}
