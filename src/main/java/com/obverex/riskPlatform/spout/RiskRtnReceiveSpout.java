/*
 * Feeds return records and periodic market snapshots into the topology. open marks the ICE
 * interface as not started in the shared cache, then starts background threads: the ICE client,
 * the heartbeat, the optional JNI market-data pair and an optional server socket. nextTuple does
 * nothing while that cache flag reads "false". Otherwise it emits one queued return record per
 * call, and when the queue is empty and JNI market data is on, it broadcasts each cached market
 * snapshot to every known investor once per interval.
 */
package com.obverex.riskPlatform.spout;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.google.gson.Gson;
import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;
import com.obverex.orgClear.entity.sync.SyncInvestor;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.service.RiskStormStatusService;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.riskPlatform.configure.RiskConfigureProperties;
import com.obverex.riskPlatform.iceApi.IceClientThread;
import com.obverex.riskPlatform.iceApi.IceHeartThread;
import com.obverex.riskPlatform.service.MarketDataReceiveThread;
import com.obverex.riskPlatform.service.RiskServerSocket;
import com.obverex.riskPlatform.util.DateUtils;
import com.obverex.riskPlatform.util.RiskServiceFactory;

import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.task.TopologyContext;
import org.apache.storm.topology.OutputFieldsDeclarer;
import org.apache.storm.topology.base.BaseRichSpout;
import org.apache.storm.tuple.Fields;
import org.apache.storm.tuple.Values;
import org.apache.storm.utils.Utils;
import org.springframework.util.StringUtils;

/**
 * 接收回报数据,但不持久化到数据库，只将数据传递给bolt
 */

public class RiskRtnReceiveSpout extends BaseRichSpout {

	private static final long serialVersionUID = 1L;

	private SpoutOutputCollector collector;

	private transient Gson gson;

	/**
	 * Snapshot interval in seconds. It is static, so all instances of this class in the JVM share
	 * it, and it keeps its prior value (0 at start) when the property is missing or empty.
	 */
	private static long riskcalTimes = 0L;
	private Date begintime = new Date();
	private long between = 0l;

	private String qdpMdOpen = "";

	private transient FrameworkCacheService globalCacheService;

	private transient UtilGetRedisDataService utilGetRedisDataService;

	private transient RiskStormStatusService riskStormStatusService;

	private transient Log logger;

	@SuppressWarnings("rawtypes")
	@Override
	public void open(Map conf, TopologyContext context,
			SpoutOutputCollector out) {
		gson = RiskServiceFactory.getGson();
		collector = out;
		globalCacheService = RiskServiceFactory.getFrameworkCacheService();
		utilGetRedisDataService = RiskServiceFactory.getUtilGetRedisDataService();
		riskStormStatusService = RiskServiceFactory.getRiskStormStatusService();
		logger = LogFactory.getLog(RiskRtnReceiveSpout.class);
		GlobalRiskObj.initApp();// 初始化

		// Written before the client thread starts, so nextTuple stays idle until the cache value
		// stops being "false".
		globalCacheService.put("riskstorm.cache.isIceStarted", "false");
		logger.info("【sysinfo】" + DateUtils.currentDatetime()
				+ " ------ StartIceService...");
		IceClientThread icethread = new IceClientThread();
		Thread thread = new Thread(icethread);
		thread.start();

		String riskcalTimestmp = RiskConfigureProperties
				.getProperty("RiskStormMarket.calTimes");
		// "".equalsIgnoreCase(null) is false, so the null check still rejects a missing property.
		// With riskcalTimes at 0, every empty poll qualifies for a broadcast.
		if (!"".equalsIgnoreCase(riskcalTimestmp) && riskcalTimestmp != null) {
			riskcalTimes = Long.parseLong(riskcalTimestmp);
		}

		qdpMdOpen = RiskConfigureProperties.getProperty("jni.qdiamMd.open");

		if (qdpMdOpen == null) {
			qdpMdOpen = "false";
		}

		if (Boolean.TRUE.toString().equalsIgnoreCase(qdpMdOpen)) {
			MarketDataReceiveThread jniImplHandle = new MarketDataReceiveThread();
			Thread jnithreadHandle = new Thread(jniImplHandle);
			jnithreadHandle.start();

			RiskJniMarketDataReceiveSpout jniImpl = new RiskJniMarketDataReceiveSpout();
			Thread jnithread = new Thread(jniImpl);
			jnithread.start();
		}

		// Unlike the socket port below, this property is required: a missing or non-numeric value
		// throws out of open.
		long heartBeatTimes = Integer.parseInt(RiskConfigureProperties.getProperty("RiskStormIce.HeartBeatTimes"));
		IceHeartThread iceHeartThread = new IceHeartThread(heartBeatTimes,
				utilGetRedisDataService, globalCacheService,riskStormStatusService,logger);
		Thread heartthread = new Thread(iceHeartThread);
		heartthread.start();
				
		String sktport_str = RiskConfigureProperties.getProperty("RiskServerSocket.port");
		if (!PsUtil.isNullOrBlank(sktport_str)) {
			// A bad port or a failure creating the socket is only logged, and open carries on
			// without it.
			try {
				int sktport = Integer.parseInt(sktport_str);
				RiskServerSocket servSkt = new RiskServerSocket(sktport);
				Thread sktthd = new Thread(servSkt);
				sktthd.start();
			} catch (Exception ex) {
				logger.info("【sysinfo】"
						+ DateUtils.currentDatetime() + " ------ RiskServerSocket failed!...");
			}
		}
	}

	@Override
	public void declareOutputFields(OutputFieldsDeclarer declarer) {
		declarer.declare(new Fields("BrokerID", "InvestorID", "rtnObj"));
	}

	@Override
	public void nextTuple() {

		// ICE接口是否已启动
		String isIceStarted = globalCacheService
				.get("riskstorm.cache.isIceStarted");

		// Returns at once without sleeping; a null cache value is not "false" and falls through to
		// polling.
		if ("false".equals(isIceStarted)) {			
			return;
		}

		@SuppressWarnings("unchecked")
		CQdpFtdcFieldEntity<Object> sobj = (CQdpFtdcFieldEntity<Object>) QueueService.rtnDataqueue
				.poll();
		// The queue position is saved before the emit. The tuple carries no message id, so Storm
		// does not track or replay it.
		if (sobj != null) {
			utilGetRedisDataService.saveCurrQueueId(sobj.seq);	
			collector.emit(new Values(sobj.BrokerID, sobj.InvestorID,
					gson.toJson(sobj)));
		} else {
			// Matched case-sensitively, so only the exact text "true" enables the broadcast. With
			// it off, an empty poll returns without sleeping.
			if (Boolean.TRUE.toString().equals(qdpMdOpen)) {

				Date endtime = new Date();
				between = (endtime.getTime() - begintime.getTime()) / 1000;
				if (between >= riskcalTimes) {
					if ("true".equals(isIceStarted)) {
						try{
							String posinstrumentstr = globalCacheService.get("riskstorm.cache.posiInstrumentdata:");
							
							if(!StringUtils.isEmpty(posinstrumentstr)){
								Hashtable<String, String> posinstrumentTable = gson.fromJson(posinstrumentstr, Hashtable.class);
								Set<String> keysPoiIns = posinstrumentTable.keySet();
								// Instruments with no cached market data are skipped, and the rest
								// go to every investor; e.g. 3 instruments with data and 50
								// investors emit 150 tuples in one pass.
								for(String key :  keysPoiIns){
									String jsonstr = globalCacheService.get("riskstorm.cache.marketdata:"+key);
									if(StringUtils.isEmpty(jsonstr)){
										continue;
									}
									
									
									for (@SuppressWarnings("rawtypes") Iterator it2 = QueueService.investorTable
											.keySet().iterator(); it2.hasNext();) {
										String key2 = (String) it2.next();
										SyncInvestor value2 = QueueService.investorTable
												.get(key2);
										
										
										// Each tuple wraps the snapshot in a "riskMarket" entity
										// for the current trading day, and the snapshot JSON is
										// parsed again for every investor.
										collector.emit(new Values(value2
												.getBrokerageFirmID(), value2
												.getTraderID(), gson
												.toJson(new CQdpFtdcFieldEntity<MarketDataSnapshot>(
														QueueService.tradingday,
														"riskMarket", value2
																.getBrokerageFirmID(),
														value2.getTraderID(), "",
														"", "", "",gson.fromJson(jsonstr, MarketDataSnapshot.class)))));
									}
									
								}
							}
							
							
						}catch(Exception ex){
							// A failure ends the rest of this pass, but begintime is still reset
							// below, so the next broadcast waits a full interval.
							logger.error(ex);
							
						}
					}

					begintime = endtime;
				}

				// Sleeps only on an empty queue with market data on, so a busy queue is drained
				// without pause.
				Utils.sleep(100);
			}
		}
	}
}
