/*
 * Gives static, lazily initialized access to the risk services and framework helpers held in a
 * Spring context. The first getter that finds the init flag false runs initApp, which either
 * adopts the context already registered with ApplicationUtils or builds one from root-context.xml,
 * and stores it in a shared static field. Most getters then look up a bean by name or type in that
 * field, while the Gson, JSON and message getters resolve through ApplicationUtils instead. Redis
 * and Kafka access skip initialization, and getIsStarted is a separate helper that turns a loose
 * flag value into "true" or "false".
 */
package com.obverex.riskPlatform.util;

import com.dev.framework.core.configure.CacheConfigure;
import com.dev.framework.core.json.FrameworkJsonService;
import com.dev.framework.core.redis.RedisService;
import com.dev.framework.core.util.ApplicationUtils;
import com.dev.framework.service.systemService.FrameworkCacheService;
import com.dev.framework.service.systemService.FrameworkLockService;
import com.dev.framework.service.systemService.FrameworkMessageService;
import com.google.gson.Gson;
import com.obverex.orgClear.iceApi.RiskAccountParameterCalcuService;
import com.obverex.orgClear.iceApi.RiskActionCalcService;
import com.obverex.orgClear.iceApi.RiskDayMaxDrawdowStopLossService;
import com.obverex.orgClear.iceApi.RiskFundProductCalcRateService;
import com.obverex.orgClear.iceApi.RiskFundProductCalcService;
import com.obverex.orgClear.iceApi.RiskInitsDataService;
import com.obverex.orgClear.iceApi.RiskInvestorCalByCtpService;
import com.obverex.orgClear.iceApi.RiskLargeAndFrequentCancleOrderService;
import com.obverex.orgClear.iceApi.RiskMarketPositionRatioService;
import com.obverex.orgClear.iceApi.RiskOperInvestorRiskValueService;
import com.obverex.orgClear.iceApi.RiskPLGreeksNoParamService;
import com.obverex.orgClear.iceApi.RiskPLGreeksService;
import com.obverex.orgClear.iceApi.RiskPortfolioIndexCalService;
import com.obverex.orgClear.iceApi.RiskRtnDataService;
import com.obverex.orgClear.iceApi.RiskRtnMarketReceiveService;
import com.obverex.orgClear.iceApi.RiskSelfTradeControlService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.service.RiskDmsRightDetailService;
import com.obverex.orgClear.service.RiskStormStatusService;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.service.realrisk.RealRiskAccountParameterCalcuService;
import com.obverex.orgClear.service.realrisk.RealRiskDayMaxDrawdowStopLossService;
import com.obverex.orgClear.service.realrisk.RealRiskFundProductCalcRateService;
import com.obverex.orgClear.service.realrisk.RealRiskFundProductCalcService;
import com.obverex.orgClear.service.realrisk.RealRiskInitsDataService;
import com.obverex.orgClear.service.realrisk.RealRiskInvestorCalByCtpService;
import com.obverex.orgClear.service.realrisk.RealRiskMarketPositionRatioService;
import com.obverex.orgClear.service.realrisk.RealRiskPortfolioIndexCalService;
import com.obverex.orgClear.service.realrisk.RealRiskRtnDataService;
import com.obverex.orgClear.service.realrisk.RealRiskStromDataService;
import com.obverex.orgClear.service.realrisk.RiskUtilCommDataService;

import org.apache.kafka.clients.producer.Producer;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * All members are static, so the context, the flag and the Gson are shared by every caller that
 * loads this class.
 */
public class RiskServiceFactory {

    /**应用程序是否已初始化*/
    private static volatile boolean initAppflag = false ;

    /**
     * Null until initApp stores either the ApplicationUtils context or the one built from
     * root-context.xml; the name-based getters dereference it, so they rely on initApp having
     * completed.
     */
    private static transient ApplicationContext applicationContext = null ;

    /**
     * Public and assigned only in initApp, so code reading it directly sees null before any getter
     * has run; getGson does not return this field.
     */
    public static transient Gson gson ;

    /**
     * Synchronized so that threads passing the getters' unlocked check at the same time do not
     * each build a context: a later thread waits and then finds the flag already true. Both
     * branches set the flag last, so if loading throws, the flag stays false and the next getter
     * call tries again.
     */
    private synchronized static void initApp(){
        // 如果其它容器已初始化
        if (!initAppflag && ApplicationUtils.getContext() != null) {
            // When ApplicationUtils already holds a context (e.g. after SpringMain), no
            // root-context.xml context is created here; the getters use that context and its Gson.
            applicationContext = ApplicationUtils.getContext();
            // The Gson comes from ApplicationUtils, the same place the adopted context came from.
            gson = (Gson) ApplicationUtils.getService(Gson.class);
            initAppflag = true ;
        }
        // 初始化程序
        if (!initAppflag) {
            // Constructing ClassPathXmlApplicationContext refreshes it immediately and creates its
            // singleton beans; a missing or broken root-context.xml throws here and the exception
            // reaches the getter's caller.
            applicationContext = new ClassPathXmlApplicationContext("root-context.xml");
            // Gson is fetched through ApplicationUtils rather than from the context just created
            // on the line above.
            gson = (Gson) ApplicationUtils.getService(Gson.class);
            initAppflag = true ;
        }
    }

    /**
     * Builds a new CacheConfigure on every call and neither checks the init flag nor reads the
     * Spring context field.
     */
    public static RedisService getRedisService(){
        return new CacheConfigure().getRedisService();
    }

    public static Gson getGson(){
        if(!initAppflag){
            initApp();
        }
        // Initializes first, then asks ApplicationUtils again for a Gson on each call instead of
        // returning the cached gson field.
        return (com.google.gson.Gson) ApplicationUtils
                .getService(com.google.gson.Gson.class);
    }

    /**
     * Does not call initApp, so it never triggers context creation; the lookup goes straight to
     * ApplicationUtils, and the cast through raw Producer is unchecked.
     */
    public static Producer<String, String> getKafkaProducer(){
        return (Producer)ApplicationUtils.getService(Producer.class);
    }
    public static RiskInitsDataService getRiskInitsDataService(){
        if(!initAppflag){
            initApp();
        }
        // Pattern used by the name-based getters below: getBean throws
        // NoSuchBeanDefinitionException when no bean has this name, and the cast throws
        // ClassCastException if the bean has another type, so renaming a bean definition breaks
        // the matching getter.
        return (com.obverex.orgClear.iceApi.RiskInitsDataService) applicationContext.getBean("riskInitsDataService");
    }

    public static RealRiskInitsDataService getRealRiskInitsDataService(){
        if(!initAppflag){
            initApp();
        }
        // The RealRisk getters mirror the iceApi ones with distinct bean names, e.g.
        // riskInitsDataService versus realRiskInitsDataService, so both implementations can be
        // registered in the same context.
        return (RealRiskInitsDataService) applicationContext.getBean("realRiskInitsDataService");
    }

    public static RiskActionCalcService getRiskActionCalcService(){
        if(!initAppflag){
            initApp();
        }
        return (com.obverex.orgClear.iceApi.RiskActionCalcService) applicationContext.getBean("riskActionCalcService");
    }

    public static UtilGetRedisDataService getUtilGetRedisDataService(){
        if(!initAppflag){
            initApp();
        }
        return (com.obverex.orgClear.iceApi.UtilGetRedisDataService) applicationContext.getBean("utilGetRedisDataService");
    }

    public static RiskUtilCommDataService getRiskUtilCommDataService(){
        if(!initAppflag){
            initApp();
        }
        return (com.obverex.orgClear.service.realrisk.RiskUtilCommDataService) applicationContext.getBean("riskUtilCommDataService");
    }


    public static FrameworkCacheService getFrameworkCacheService(){
        if(!initAppflag){
            initApp();
        }
        // Looks up by type rather than by name: Spring throws if the context holds no
        // FrameworkCacheService bean or more than one.
        return applicationContext.getBean(FrameworkCacheService.class);
    }

    public static FrameworkLockService getFrameworkLockService(){
        if(!initAppflag){
            initApp();
        }
        // Same by-type rule as the cache getter: exactly one FrameworkLockService bean must be
        // defined.
        return applicationContext.getBean(FrameworkLockService.class);
    }

    public static FrameworkJsonService getFrameworkJsonService(){
        if(!initAppflag){
            initApp();
        }
        // Like getGson, this runs initApp first but takes the object from ApplicationUtils, not
        // from the applicationContext field.
        return (FrameworkJsonService) ApplicationUtils
                .getService(FrameworkJsonService.class);
    }

    public static FrameworkMessageService getFrameworkMessageService(){
        if(!initAppflag){
            initApp();
        }
        return (FrameworkMessageService) ApplicationUtils
                .getService(FrameworkMessageService.class);
    }

    /**
     * 基金产品净值费率计算
     */
    public static RiskFundProductCalcRateService getRiskFundProductCalcRateService(){
        if(!initAppflag){
            initApp();
        }
        return (com.obverex.orgClear.iceApi.RiskFundProductCalcRateService) applicationContext.getBean("riskFundProductCalcRateService");
    }

    public static RealRiskFundProductCalcRateService getRealRiskFundProductCalcRateService(){
        if(!initAppflag){
            initApp();
        }
        return (com.obverex.orgClear.service.realrisk.RealRiskFundProductCalcRateService) applicationContext.getBean("realRiskFundProductCalcRateService");
    }

    public static RiskStromDataService getRiskStromDataService(){
        if(!initAppflag){
            initApp();
        }
        return (RiskStromDataService) applicationContext.getBean("riskStromDataService");
    }

    public static RealRiskStromDataService getRealRiskStromDataService(){
        if(!initAppflag){
            initApp();
        }
        return (com.obverex.orgClear.service.realrisk.RealRiskStromDataService) applicationContext.getBean("realRiskStromDataService");
    }

    /**Ctp账户运算*/
    public static RiskInvestorCalByCtpService getRiskInvestorCalByCtpService(){
        if(!initAppflag){
            initApp();
        }
        return (com.obverex.orgClear.iceApi.RiskInvestorCalByCtpService) applicationContext.getBean("riskInvestorCalByCtpService");
    }

    public static RealRiskInvestorCalByCtpService getRealRiskInvestorCalByCtpService(){
        if(!initAppflag){
            initApp();
        }
        return (com.obverex.orgClear.service.realrisk.RealRiskInvestorCalByCtpService) applicationContext.getBean("realRiskInvestorCalByCtpService");
    }

    public static RiskRtnDataService getRiskRtnDataService(){
        if(!initAppflag){
            initApp();
        }
        return (com.obverex.orgClear.iceApi.RiskRtnDataService) applicationContext.getBean("riskRtnDataService");
    }
    public static RealRiskRtnDataService getRealRiskRtnDataService(){
        if(!initAppflag){
            initApp();
        }
        return (com.obverex.orgClear.service.realrisk.RealRiskRtnDataService) applicationContext.getBean("realRiskRtnDataService");
    }
    public static RiskPortfolioIndexCalService getRiskPortfolioIndexCalService(){
        if(!initAppflag){
            initApp();
        }
        return (com.obverex.orgClear.iceApi.RiskPortfolioIndexCalService) applicationContext.getBean("riskPortfolioIndexCalService");
    }

    public static RealRiskPortfolioIndexCalService getRealRiskPortfolioIndexCalService(){
        if(!initAppflag){
            initApp();
        }
        return (com.obverex.orgClear.service.realrisk.RealRiskPortfolioIndexCalService) applicationContext.getBean("realRiskPortfolioIndexCalService");
    }

    public static RiskMarketPositionRatioService getRiskMarketPositionRatioService(){
        if(!initAppflag){
            initApp();
        }
        return (com.obverex.orgClear.iceApi.RiskMarketPositionRatioService) applicationContext.getBean("riskMarketPositionRatioService");
    }

    public static RealRiskMarketPositionRatioService getRealRiskMarketPositionRatioService(){
        if(!initAppflag){
            initApp();
        }
        return (com.obverex.orgClear.service.realrisk.RealRiskMarketPositionRatioService) applicationContext.getBean("realRiskMarketPositionRatioService");
    }

    /**
     * 基金产品净值,盈亏计算
     */
    public static RiskFundProductCalcService getRiskFundProductCalcService(){
        if(!initAppflag){
            initApp();
        }
        return (com.obverex.orgClear.iceApi.RiskFundProductCalcService) applicationContext.getBean("riskFundProductCalcService");
    }
    public static RealRiskFundProductCalcService getRealRiskFundProductCalcService(){
        if(!initAppflag){
            initApp();
        }
        return (com.obverex.orgClear.service.realrisk.RealRiskFundProductCalcService) applicationContext.getBean("realRiskFundProductCalcService");
    }
    /**
     * 日内最大回撤止损
     */
    public static RiskDayMaxDrawdowStopLossService getRiskDayMaxDrawdowStopLossService(){
        if(!initAppflag){
            initApp();
        }
        return (com.obverex.orgClear.iceApi.RiskDayMaxDrawdowStopLossService) applicationContext.getBean("riskDayMaxDrawdowStopLossService");
    }

    public static RealRiskDayMaxDrawdowStopLossService getRealRiskDayMaxDrawdowStopLossService(){
        if(!initAppflag){
            initApp();
        }
        return (com.obverex.orgClear.service.realrisk.RealRiskDayMaxDrawdowStopLossService) applicationContext.getBean("realRiskDayMaxDrawdowStopLossService");
    }

    /**
     *  接收行情
     */
    public static RiskRtnMarketReceiveService getRiskRtnMarketReceiveService(){
        if(!initAppflag){
            initApp();
        }
        // This class exposes no RealRisk counterpart for market reception; only the iceApi
        // implementation is returned.
        return (RiskRtnMarketReceiveService) applicationContext.getBean("riskRtnMarketReceiveService");
    }

    /**账户参数计算*/
    public static RiskAccountParameterCalcuService getRiskAccountParameterCalcuService(){
        if(!initAppflag){
            initApp();
        }
        return (com.obverex.orgClear.iceApi.RiskAccountParameterCalcuService) applicationContext.getBean("riskAccountParameterCalcuService");
    }
    /**账户参数计算*/
    public static RealRiskAccountParameterCalcuService getRealRiskAccountParameterCalcuService(){
        if(!initAppflag){
            initApp();
        }
        return (com.obverex.orgClear.service.realrisk.RealRiskAccountParameterCalcuService) applicationContext.getBean("realRiskAccountParameterCalcuService");
    }

    /**本方自成交控制 */
    public static RiskSelfTradeControlService getRiskSelfTradeControlService(){
        if (!initAppflag) {
            initApp();
        }
        return (com.obverex.orgClear.iceApi.RiskSelfTradeControlService) applicationContext.getBean("riskSelfTradeControlService");
    }


    /**
     * storm 运行状态
     */
    public static RiskStormStatusService getRiskStormStatusService(){
        if(!initAppflag){
            initApp();
        }
        return (RiskStormStatusService) applicationContext.getBean("riskStormStatusService");
    }

    /**
     * 策略Gamma pl greeks计算
     */
    public static RiskPLGreeksService getRiskPLGreeksService(){
        if(!initAppflag){
            initApp();
        }
        return (RiskPLGreeksService) applicationContext.getBean("riskPLGreeksService");
    }
    /**
     * 投资者Gamma pl greeks计算
     */
    public static RiskPLGreeksNoParamService getRiskPLGreeksNoParamService(){
        if(!initAppflag){
            initApp();
        }
        return (RiskPLGreeksNoParamService) applicationContext.getBean("riskPLGreeksNoParamService");
    }


    public static RiskDmsRightDetailService getRiskDmsTbCommdService(){
        if(!initAppflag){
            initApp();
        }

        // The method name differs from the bean it returns: callers get the bean registered as
        // riskDmsRightDetailService, typed as RiskDmsRightDetailService.
        return (RiskDmsRightDetailService) applicationContext.getBean("riskDmsRightDetailService");
    }

    /**获取投资者风控值*/
    public static RiskOperInvestorRiskValueService getRiskOperInvestorRiskValueService(){
        if(!initAppflag){
            initApp();
        }
        return (RiskOperInvestorRiskValueService) applicationContext.getBean("riskOperInvestorRiskValueService");
    }
    /**大单与频繁撤单*/
    public static RiskLargeAndFrequentCancleOrderService getRiskLargeAndFrequentCancleOrderService(){
        if(!initAppflag){
            initApp();
        }
        return (RiskLargeAndFrequentCancleOrderService) applicationContext.getBean("riskLargeAndFrequentCancleOrderService");
    }
    /**
     * Reduces a loosely typed switch value to the string "true" or "false" by comparing
     * flg.toString() case-sensitively; only an exact "true" yields "true". Examples: Boolean.TRUE
     * gives "true", while "TRUE", " true", 1 and null each give "false".
     */
    public static String getIsStarted(Object flg){
        // Null is tested first so toString is never called on a null flag.
        if(flg == null){
            return "false"; //默认不启动
        }else if("true".equals(flg.toString())){
            return "true";
        }else if("false".equals(flg.toString())){
            return "false"; //默认不启动
        }else{
            return "false"; //默认不启动
        }
    }
}
