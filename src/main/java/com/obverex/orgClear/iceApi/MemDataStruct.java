package com.obverex.orgClear.iceApi;

import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.riskparam.RiskRightDetail;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskMarketData;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.iceApi.iceprerisk.CIceInputOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Process-wide state of the pre-trade risk side (switches, counters, queues and memory tables).
 * Every field is public static: DataDumpThread dumps them by name through reflection.
 */
public class MemDataStruct {
	/** Pre-trade risk (Ice server) is on. */
	public static boolean StartBeforeRisk = false;
	/** Post-trade risk (storm calculation) is on. */
	public static boolean StartAfterRisk = false;
	/** The post-trade Ice client is logged in. */
	public static boolean isStartAfterRisked = false;
	/** Data comes from the CTP side instead of Ice. */
	public static boolean isCtpStarted = false;
	/** CTP mode recalculates balances itself. */
	public static boolean calcBalance = false;
	/** PreRisk.deployModel: "1" single node, "2" several nodes under a lock with Kafka sync. */
	public static String preRiskDeployModel = "1";
	public static String tradingday = "";
	/** Sequence number of the last pre-trade order. */
	public static int preSequenceNo = 0;

	/** Pre-trade entities to check. */
	public static Queue<CQdpFtdcFieldEntity<?>> rtnDataqueue = new ConcurrentLinkedQueue<CQdpFtdcFieldEntity<?>>();
	/** Pre-trade responses to publish on Kafka (deployModel 2). */
	public static Queue<CQdpFtdcFieldEntity<?>> rtnDataqueue_kafka = new ConcurrentLinkedQueue<CQdpFtdcFieldEntity<?>>();
	/** Key ExchID#InstrumentID. */
	public static Map<String, RealRiskMarketData> marketdataTable = new ConcurrentHashMap<String, RealRiskMarketData>();

	/** Key BrokerID#InvestorID#ExchangeID#InstrumentID#Direction. */
	public static Map<String, RedisInvestorPosition> positionTable = new ConcurrentHashMap<String, RedisInvestorPosition>();
	/** Key BrokerID#InvestorID#AccountID. */
	public static Map<String, RedisAccountCapital> accountCapitalTable = new ConcurrentHashMap<String, RedisAccountCapital>();
	/** Key BrokerID#FundProductID. */
	public static Map<String, RedisFundProductNet> fundNetTable = new ConcurrentHashMap<String, RedisFundProductNet>();
	public static Map<String, RiskRightDetail> rightTable = new ConcurrentHashMap<String, RiskRightDetail>();
	public static Map<String, CIceInputOrderField> inputOrderTable = new ConcurrentHashMap<String, CIceInputOrderField>();
	public static Map<String, CIceOrderField> orderTable = new ConcurrentHashMap<String, CIceOrderField>();
	public static Map<String, CIceTradeField> tradeTable = new ConcurrentHashMap<String, CIceTradeField>();
	/** Key ExchID#InstrumentID. */
	public static Map<String, OperInstrument> instrumentTable = new ConcurrentHashMap<String, OperInstrument>();
	/** Key BrokerID#AccountID. */
	public static Map<String, CapitalAccount> capitalAccountTable = new ConcurrentHashMap<String, CapitalAccount>();
	/** Key BrokerID#FundProductID. */
	public static Map<String, FundProduct> fundProductTable = new ConcurrentHashMap<String, FundProduct>();
}
