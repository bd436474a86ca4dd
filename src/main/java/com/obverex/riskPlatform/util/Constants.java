/*
 * Holds shared string and numeric constants with no behavior. These are property file names,
 * configuration keys for Redis, cache, JNI, Kafka, trade and website settings, and type tags for
 * queued return data. It also holds cache names and key prefixes, plus a few fixed numbers and
 * comma-wrapped ID lists.
 */
package com.obverex.riskPlatform.util;

public class Constants {
	
	/**
	 * Names of the property files to load, not paths.
	 */
	public static final String CONFIG_FILE = "configure.properties";
	public static final String SYS_CONFIG_FILE = "frameworkConfig.properties";
	
	/**
	 * Keys to look up in a properties file, all under the "redisManager." prefix.
	 */
	public static final String REDIS_HOST = "redisManager.host";
	public static final String REDIS_PORT = "redisManager.port";
	public static final String REDIS_TIMEOUT = "redisManager.timeout";
	public static final String REDIS_EXPIRE = "redisManager.expire";
	public static final String REDIS_MAXTOTAL = "redisManager.maxTotal";
	public static final String REDIS_MAXIDLE = "redisManager.maxIdle";
	public static final String REDIS_MASTERNAME = "redisManager.masterName";
	public static final String REDIS_CONNECTIONSTRING = "redisManager.connectionString";
	public static final String REDIS_ISCLUSTER = "redisManager.isCluster";
	
	public static final String CACHE_GLOBALTYPE = "cacheManager.globalType";
	
	/**
	 * Type tags for return-data entries. TestHeartSpout passes RTN_ORDER and RTN_TRADE as the
	 * second argument of CQdpFtdcFieldEntity.
	 */
	public static final String RTN_TRADE = "riskRtnTrade";
	public static final String RTN_ORDER = "riskRtnOrder";
	public static final String RTN_PREORDER = "riskRtnPreOrder";
	public static final String RTN_PREORDERRSP = "riskRtnPreOrderRsp";
	public static final String RTN_ERRORORDER = "riskRtnErrOrder";
	public static final String RTN_MONEYIO = "riskInvestorMoneyIO";
	public static final String RTN_MARKET = "riskMarket";
	
	/**
	 * Cache names, as opposed to the configuration keys above.
	 */
	public static final String CACHE_CAPITAL = "riskCapital";
	public static final String CACHE_CAPITAL_TRADE = "riskCapitalTrade";
	public static final String CACHE_CAPITAL_ORDER = "riskCapitalOrder";
	public static final String CACHE_CAPITAL_MONEYIO = "riskCapitalMoneyIO";
	public static final String CACHE_CAPITAL_MARKET = "riskCapitalMarket";
	public static final String CACHE_CAPITAL_MARKET_POS = "riskCapitalMarketPos";
	public static final String CACHE_CAPITAL_RISKPARAM = "riskCapitalParam";
	public static final String CACHE_CAPITAL_SELF_TRADE = "riskCapitalSelfTrade";
	
	public static final String CACHE_FUNDNET = "riskFundNet";
	public static final String CACHE_FUNDNET_SAVE = "riskFundNetSave";
	
	public static final String JNI_QDPMD_OPEN = "jni.qdpMd.open";
	public static final String JNI_QDPMD_FRONTADDR = "jni.qdpMd.frontAddr";
	public static final String JNI_QDPMD_TOPICID = "jni.qdpMd.topicId";
	
	/**
	 * These prefixes end in a colon, so callers append an identifier to form the full key.
	 */
	public static final String CACHE_POSITION_PREFIX = "riskstorm.cache.positiondata:";
    public static final String CACHE_ACCOUNTCAPITAL_PREFIX = "riskstorm.cache.accountCapitaldata:";
    public static final String CACHE_MD_PREFIX = "riskstorm.cache.marketdata:";
	
	public static final String KAFKA_ENABLED = "kafka.enabled";
    public static final String KAFKA_BOOTSTRAP_SERVERS = "kafka.bootstrap.servers";
    public static final String KAFKA_ACKS = "kafka.acks";
	
	public static final String WEBSITE_INFORMATIONTYPE_APPBANNER = "website.informationtype.appbanner";
	public static final String WEBSITE_FILESERVER = "website.fileserver";
	public static final String WEBSITE_INFORMATIONTYPE_LIST = "website.informationtype.list";
	
	public static final String TOPIC_MARKETDATASNAPSHOT_LIST = "marketdatasnapshot_list";
    /**
     * Ends in an underscore, so a topic name is built by appending to it.
     */
    public static final String TOPIC_INSTRUMENT_PREFIX = "public_instrument_";
    public static final String CACHE_MD_CATALOG_PREFIX = "risk.cache.marketdata.catalog:";
	public static final String CACHE_MD_SNAPSHOTLIST_PREFIX = "risk.cache.marketdata.snapshotlist:";
	public static final String CACHE_MD_TRADEDETAILLIST_PREFIX = "risk.cache.tradedetaillist:";
	public static final String CACHE_MD_TKL_PREFIX = "risk.cache.marketdata.tkl:";
	public static final String CACHE_INFORMATIONDATA_PREFIX = "risk.cache.informationdata:";
	
	/**
	 * Further property keys, under the "trade." prefix.
	 */
	public static final String TRADE_MARKETID = "trade.marketid";
	public static final String TRADE_CHARSET = "trade.charset";
	public static final String TRADE_OPEN = "trade.open";
	public static final String TRADE_CLOSE = "trade.close";
	public static final String TRADE_SEGMENT = "trade.segment";
	
	public static final String MARKETDATA_COMPARECHANGE_ENABLED = "marketdata.comparechange.enabled";
    
    public static final int NUMBER_SCALE = 2;
	/**
	 * Evaluates to 86400, the number of seconds in a day, held as an int.
	 */
	public static final int EXPIRE_DAYSECONDS = 3600 * 24;

	public static final String DEFAULT_IMAGE = "default.jpg";
	
	/**
	 * Wrapping every ID in commas lets a lookup of ",1," match ID 1 without also matching 15 or
	 * 16.
	 */
	public static final String CN_FUNDNETTPLIDS = ",1,2,3,4,5,6,7,15,16,";
	public static final String CN_MRKTPOSITPLIDS = ",8,9,";
	public static final String JNI_INIT = "init";
	public static final String JNI_UPDATE = "update";

}
