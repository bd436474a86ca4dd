package com.obverex.orgClear.iceApi;

import com.google.gson.Gson;
import com.obverex.orgClear.iceApi.icetrader.QdamIceTraderApiPrx;
import com.obverex.orgClear.iceApi.icetrader.QdamIceTraderSpiPrx;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.riskPlatform.configure.RiskConfigureProperties;
import com.obverex.riskPlatform.configure.RiskGsonConfigure;
import com.obverex.riskPlatform.configure.RiskSystemConfigProperties;
import com.obverex.riskPlatform.util.RiskServiceFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Process-wide objects of the Ice client (proxy, adapter, sessions, logins), the lock flag and the
 * shared Gson, set up once by {@link #initApp()}.
 */
public class GlobalRiskObj {
	private static final Log logger = LogFactory.getLog(GlobalRiskObj.class);

	public static Ice.ObjectPrx prx;
	public static QdamIceTraderApiPrx sender;
	public static QdamIceTraderSpiPrx receiver;
	public static Ice.ObjectAdapter adapter;
	public static Ice.Identity identity;
	public static Ice.Connection connection;
	/** Session of each login, in the order of ice_brokerID. */
	public static int[] SessionID;
	/**
	 * Logins to the counter: RiskStormIce.brokerID / userID / userPwd, comma lists of equal length,
	 * read when the class loads (QdpFtdcRiskClient logs in without initApp).
	 */
	public static String[] ice_brokerID = splitList(RiskConfigureProperties.getProperty("RiskStormIce.brokerID"));
	public static String[] ice_userid = splitList(RiskConfigureProperties.getProperty("RiskStormIce.userID"));
	public static String[] ice_userpwd = splitList(RiskConfigureProperties.getProperty("RiskStormIce.userPwd"));
	/** Cleared by a failed login, heartbeat or closed connection; a login that succeeds leaves it set. */
	public static boolean iceIsConnect = true;
	/** This node holds the pre-trade lock (PreRisk.deployModel 2); initApp sets it in model 1. */
	public static boolean bgLockMutex = false;
	/** zookeeper.enabled of frameworkConfig.properties. */
	public static String zookeeperStatus = "false";
	/** false until initApp has run; RiskSwitchDaySpout clears it to force a re-init. */
	public static boolean initflag = false;
	public static Gson gson;

	/**
	 * Runs once per initflag: builds the Gson, reads the switches from the settings,
	 * and takes the trading day from the cache key riskstorm.cache.tradingday when it is there
	 * (otherwise the current value stays; a failure is logged).
	 */
	public static synchronized void initApp() {
		if (initflag) {
			return;
		}
		gson = new RiskGsonConfigure().getGson();
		zookeeperStatus = RiskSystemConfigProperties.getProperty("zookeeper.enabled", "false");
		// Deploy model 1 takes no lock: its one instance is the holder (model 2: RiskLockMutexSpout).
		if (!"2".equals(MemDataStruct.preRiskDeployModel)) {
			bgLockMutex = true;
		}
		QueueService.isStartIce = RiskConfigureProperties.getProperty("RiskIceService.isStart");
		QueueService.isDebug = "true".equals(RiskConfigureProperties.getProperty("RiskStormTopology.isDebug"));
		try {
			String tradingday = RiskServiceFactory.getFrameworkCacheService().get("riskstorm.cache.tradingday");
			if (!PsUtil.isNullOrBlank(tradingday)) {
				QueueService.tradingday = tradingday;
				MemDataStruct.tradingday = tradingday;
			}
		} catch (Exception e) {
			logger.error("initApp: trading day not read from the cache", e);
		}
		initflag = true;
	}

	/** Splits a comma list; a blank value gives an empty array. */
	private static String[] splitList(String value) {
		if (PsUtil.isNullOrBlank(value)) {
			return new String[0];
		}
		return value.trim().split("\\s*,\\s*");
	}
}
