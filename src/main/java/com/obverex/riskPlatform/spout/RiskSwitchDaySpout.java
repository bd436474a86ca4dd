/*
 * Performs the trading-day switch on a timer while QueueService.isStartIce is the string "true".
 * Once SwithTimepl whole minutes have passed since begintime, a call fetches the latest trading
 * day. If the current time is past the configured SwithTime, it reinitialises all Redis data a
 * single time. The shared QueueService.isChageingDay flag stops the switch from repeating until
 * QueueService.tradingday differs from the fetched day. No output fields are declared and nothing
 * is emitted.
 */
package com.obverex.riskPlatform.spout;

import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RiskInitsDataService;
import com.obverex.riskPlatform.configure.RiskConfigureProperties;
import com.obverex.riskPlatform.util.DateUtils;
import com.obverex.riskPlatform.util.RiskServiceFactory;

import java.util.Date;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.task.TopologyContext;
import org.apache.storm.topology.OutputFieldsDeclarer;
import org.apache.storm.topology.base.BaseRichSpout;
import org.apache.storm.utils.Utils;

/**
 * 交易日切换
 */
public class RiskSwitchDaySpout extends BaseRichSpout {
    private static final long serialVersionUID = 1L;
    private static long SwithTimepl; //时间间隔(分钟)
    private static String SwithTime = ""; //交易日切换时间
    private Date begintime = new Date();
    private long between = 0; //间隔时间
    private transient RiskInitsDataService riskInitsDataService;
    private final Log logger = LogFactory.getLog(getClass());

    @Override
    public void open(Map conf, TopologyContext context, SpoutOutputCollector collector) {
        riskInitsDataService = RiskServiceFactory.getRiskInitsDataService();
        SwithTimepl = Integer.parseInt(RiskConfigureProperties.getProperty("RiskStormTopology.SwithTimePl"));
        SwithTime = RiskConfigureProperties.getProperty("RiskStormTopology.SwithTime");
        GlobalRiskObj.initApp(); //微服务注册
    }

    @Override
    public void declareOutputFields(OutputFieldsDeclarer declarer) {

    }

    /**
     * 定时检查并执行交易日切换
     */
    @Override
    public void nextTuple() {
        // Returns without sleeping while the flag is anything other than "true".
        if (!Boolean.TRUE.toString().equals(QueueService.isStartIce)) {
            return;
        }
        try {
            Date endtime = new Date();
            // Measured in whole minutes, while the sleep below lasts SwithTimepl seconds. With
            // SwithTimepl 5, each call pauses 5 s and the check runs once 5 full minutes have
            // passed.
            between = (endtime.getTime() - begintime.getTime()) / (1000 * 60);
            if (between >= SwithTimepl) {
                String tradingDay = riskInitsDataService.getTradingday();//获取最新的交易日期
                // A string comparison, so SwithTime must have the same format and width as
                // DateUtils.getCurrTimeHM to follow clock order. isChageingDay 0 means the switch
                // has not run yet.
                if (SwithTime.compareTo(DateUtils.getCurrTimeHM()) < 0 && QueueService.isChageingDay == 0) {
                        // Cleared before initsAllRedisData runs, and not set back in this method.
                        GlobalRiskObj.initflag = false;
                        riskInitsDataService.initsAllRedisData();
                        QueueService.isChageingDay = 1;
                        System.out
                                .println(DateUtils.getCurrTimeHM() + " Day is Switched.");
                }
                // Puts the flag back to 0 once QueueService.tradingday no longer equals the
                // fetched day, allowing the next switch; while they match, the flag stays at 1
                // after a switch.
                if (QueueService.tradingday.compareTo(tradingDay) != 0) {
                    QueueService.isChageingDay = 0;
                }
                begintime = endtime;
            }
            Utils.sleep(SwithTimepl * 1000);
        } catch (Exception e) {
            // An exception skips the begintime reset and the sleep, so the next call retries at
            // once.
            logger.error(e);
        }
    }

}
