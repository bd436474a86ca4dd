package com.obverex.orgClear.iceApi;

import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.entity.sync.SyncInvestor;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import jqmarket.struct.CQdFtdcDepthMarketDataField;

/**
 * Process-wide state of the post-trade (storm) side: the returns queue and the reference tables.
 * Every field is public static: DataDumpThread dumps them by name through reflection.
 */
public class QueueService {
	/** RiskIceService.isStart ("true" when the Ice client runs). */
	public static String isStartIce;
	/** RiskStormTopology.isDebug: log every return. */
	public static boolean isDebug = false;
	public static String tradingday = "";
	/** 1 once the day switch has run, 0 again when the trading day changes. */
	public static int isChageingDay = 0;

	/** Returns from the counter (written by Ice threads, read by RiskRtnReceiveSpout). */
	public static Queue<CQdpFtdcFieldEntity<?>> rtnDataqueue = new ConcurrentLinkedQueue<CQdpFtdcFieldEntity<?>>();
	/** Latest quote per ExchangeID#InstrumentID from the market-data feed. */
	public static Map<String, CQdFtdcDepthMarketDataField> marketDataFieldList = new ConcurrentHashMap<String, CQdFtdcDepthMarketDataField>();

	/** Key InstClientID. */
	public static Map<String, InstClient> instClientTable = new ConcurrentHashMap<String, InstClient>();
	/** Key BrokerID#AccountID. */
	public static Map<String, CapitalAccount> capitalAccountTable = new ConcurrentHashMap<String, CapitalAccount>();
	/** Key BrokerID#FundProductID. */
	public static Map<String, FundProduct> fundProductTable = new ConcurrentHashMap<String, FundProduct>();
	/** Key ExchID#InstrumentID. */
	public static Map<String, OperInstrument> instrumentTable = new ConcurrentHashMap<String, OperInstrument>();
	/** Key InstrumentID. */
	public static Map<String, OperInstrument> instrumentTableNoExchId = new ConcurrentHashMap<String, OperInstrument>();
	/** Key BrokerID#TraderID. */
	public static Map<String, SyncInvestor> investorTable = new ConcurrentHashMap<String, SyncInvestor>();
}
