/*
 * A Storm spout that injects synthetic order and trade return records into the shared
 * QueueService.rtnDataqueue rather than emitting tuples. Each nextTuple call checks whether at
 * least calTimes seconds have passed since the last batch and whether the cache flag reads "true";
 * only then does it queue a batch. Each batch is 50 iterations, and each iteration adds two
 * order/trade pairs that differ in Direction, OffsetFlag, price and time. The counter sysid makes
 * their IDs distinct. open must run first, because it supplies the Gson and cache service used
 * here.
 */
package com.obverex.riskPlatform.spout;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.google.gson.Gson;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.riskPlatform.util.Constants;
import com.obverex.riskPlatform.util.RiskServiceFactory;

import java.util.Date;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.task.TopologyContext;
import org.apache.storm.topology.OutputFieldsDeclarer;
import org.apache.storm.topology.base.BaseRichSpout;

public class TestHeartSpout extends BaseRichSpout{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Minimum gap in whole seconds between batches. It is static and not final, so all instances
	 * in one JVM share it.
	 */
	private static long calTimes = 1;
	/**
	 * Start of the current interval. It is not transient, so it is set when the spout is
	 * constructed and travels with the serialized spout.
	 */
	private Date begintime = new Date();
	private long between = 0;
	/**
	 * Counter behind the ID fields. It rises by two per iteration, 100 per batch (first batch
	 * 1..100, second 101..200), and is never reset.
	 */
	private int sysid = 0;
	 
	/**
	 * Transient, so it is null after deserialization until open assigns it.
	 */
	private transient FrameworkCacheService globalCacheService;
	private transient Gson gson;
	
	private Log logger = LogFactory.getLog(TestHeartSpout.class);
	
	/**
	 * Only looks up the shared Gson and cache service. The collector is not kept, so this spout
	 * never emits.
	 */
	public void open(Map conf, TopologyContext context, SpoutOutputCollector collector) {
		this.gson = RiskServiceFactory.getGson();
		this.globalCacheService = RiskServiceFactory.getFrameworkCacheService();
	}

	/**
	 * Declares no streams, which matches a spout that only writes to the queue.
	 */
	public void declareOutputFields(OutputFieldsDeclarer declarer) {
	}

	public void nextTuple() {

		Date endtime = new Date();
		// Integer division truncates, so 1999 ms gives 1. With calTimes 1, a batch fires once a
		// full second has elapsed.
		between =(endtime.getTime()-begintime.getTime())/1000;
		
		String open = "";
		String trade = "";
		// Any value other than exactly "true", including null, skips the batch.
		String isIceStarted = globalCacheService.get("riskstorm.cache.isIceStarted");
		if (between >= calTimes && "true".equals(isIceStarted)) {
			
			// sysid is 0 only before the first batch, so this prints once.
			if(sysid == 0)
				System.out.println(DateUtils.getsysid());
			
			// 50 iterations of four entries each put 200 entries on the queue per batch.
			for(int i=0;i<50;i++)
			{
				// On the first iteration sysid becomes 1, so UserOrderLocalID is "000000000001".
				// The prefix has a fixed length, so sysid 10 gives a longer "0000000000010".
				sysid++;
				open = "{\"BrokerID\":\"0001\",\"InvestorID\":\"inv000001\",\"UserID\":\"fk000\",\"UserOrderLocalID\":\"00000000000" + sysid + "\",\"UserCustom\":\"\",\"ExchangeID\":\"SHFE\",\"OrderSysID\":\"      " + sysid + "\",\"InstrumentID\":\"ag1612\",\"OrderPriceType\":\"2\",\"Direction\":\"1\",\"OffsetFlag\":\"0\",\"HedgeFlag\":\"1\",\"LimitPrice\":101.615,\"Volume\":1,\"TimeCondition\":\"3\",\"GTDDate\":\"\",\"VolumeCondition\":\"1\",\"MinVolume\":0,\"StopPrice\":0.0,\"ForceCloseReason\":\"0\",\"IsAutoSuspend\":0,\"BusinessUnit\":\"\",\"BranchID\":\"\",\"RecNum\":0,\"BusinessType\":\"\0\",\"TradingDay\":\"20160809\",\"InsertTime\":\"10:17:15\",\"OrderSource\":\"0\",\"OrderStatus\":\"0\",\"CancelTime\":\"\",\"CancelUserID\":\"\",\"VolumeTraded\":1,\"VolumeRemain\":0,\"VolumeCancled\":0,\"ErrorID\":0,\"ErrorMsg\":\"\",\"VolumeIncCancled\":0,\"VolumeIncTraded\":1}";
				// Gson maps the JSON keys onto CIceOrderField fields by name. Keys the class lacks
				// are ignored by default.
				CIceOrderField Order2 = gson.fromJson(open, CIceOrderField.class);
				// Tagged Constants.RTN_ORDER, with broker and investor taken from the parsed
				// order. The remaining string arguments are empty.
				QueueService.rtnDataqueue.add(new CQdpFtdcFieldEntity("", Constants.RTN_ORDER, Order2.BrokerID, Order2.InvestorID, "", "", "", "", Order2));
				// Re-serializes the parsed object and logs it at error level for every record.
				logger.error("OnRtnOrder:" + gson.toJson(Order2));
				
				// The trade reuses the order's UserOrderLocalID and OrderSysID, so it pairs with
				// the order just queued. TradeID is the same for every trade of this leg.
				trade = "{\"TradingDay\":\"20160809\",\"BrokerID\":\"0001\",\"InvestorID\":\"inv000001\",\"UserID\":\"fk000\",\"UserOrderLocalID\":\"00000000000"+ sysid + "\",\"UserCustom\":\"\",\"ExchangeID\":\"SHFE\",\"TradeID\":\"       83930\",\"OrderSysID\":\"      "+ sysid + "\",\"InstrumentID\":\"ag1612\",\"Direction\":\"1\",\"OffsetFlag\":\"0\",\"HedgeFlag\":\"1\",\"TradePrice\":101.615,\"TradeVolume\":1,\"TradeTime\":\"10:17:15\",\"ClearingPartID\":\"9999\",\"TradeAmnt\":0.0,\"RecNum\":0}";
				CIceTradeField Trade2 = gson.fromJson(trade, CIceTradeField.class);
				QueueService.rtnDataqueue.add(new CQdpFtdcFieldEntity("", Constants.RTN_TRADE, Trade2.BrokerID, Trade2.InvestorID, "", "", "", "", Trade2));
				logger.error("OnRtnTrade:" + gson.toJson(Trade2));
				
				// The second leg takes the next sysid, which is 2 in the first iteration. Its
				// OrderSysID pads with seven spaces instead of six.
				sysid++;
				// Same template as the first order except Direction, OffsetFlag, LimitPrice and
				// InsertTime.
				open = "{\"BrokerID\":\"0001\",\"InvestorID\":\"inv000001\",\"UserID\":\"fk000\",\"UserOrderLocalID\":\"00000000000" + sysid + "\",\"UserCustom\":\"\",\"ExchangeID\":\"SHFE\",\"OrderSysID\":\"       " + sysid + "\",\"InstrumentID\":\"ag1612\",\"OrderPriceType\":\"2\",\"Direction\":\"0\",\"OffsetFlag\":\"1\",\"HedgeFlag\":\"1\",\"LimitPrice\":101.47,\"Volume\":1,\"TimeCondition\":\"3\",\"GTDDate\":\"\",\"VolumeCondition\":\"1\",\"MinVolume\":0,\"StopPrice\":0.0,\"ForceCloseReason\":\"0\",\"IsAutoSuspend\":0,\"BusinessUnit\":\"\",\"BranchID\":\"\",\"RecNum\":0,\"BusinessType\":\"\0\",\"TradingDay\":\"20160809\",\"InsertTime\":\"09:17:00\",\"OrderSource\":\"0\",\"OrderStatus\":\"0\",\"CancelTime\":\"\",\"CancelUserID\":\"\",\"VolumeTraded\":1,\"VolumeRemain\":0,\"VolumeCancled\":0,\"ErrorID\":0,\"ErrorMsg\":\"\",\"VolumeIncCancled\":0,\"VolumeIncTraded\":1}";
				CIceOrderField Order = gson.fromJson(open, CIceOrderField.class);
				QueueService.rtnDataqueue.add(new CQdpFtdcFieldEntity("", Constants.RTN_ORDER, Order.BrokerID, Order.InvestorID, "", "", "", "", Order));
				logger.error("OnRtnOrder:" + gson.toJson(Order));
					
				// The trade for the second order, again keyed by the same sysid.
				trade = "{\"TradingDay\":\"20160809\",\"BrokerID\":\"0001\",\"InvestorID\":\"inv000001\",\"UserID\":\"fk000\",\"UserOrderLocalID\":\"00000000000"+ sysid + "\",\"UserCustom\":\"\",\"ExchangeID\":\"SHFE\",\"TradeID\":\"       55322\",\"OrderSysID\":\"       "+ sysid + "\",\"InstrumentID\":\"ag1612\",\"Direction\":\"0\",\"OffsetFlag\":\"1\",\"HedgeFlag\":\"1\",\"TradePrice\":101.47,\"TradeVolume\":1,\"TradeTime\":\"09:17:00\",\"ClearingPartID\":\"9999\",\"TradeAmnt\":0.0,\"RecNum\":0}";
				CIceTradeField Trade = gson.fromJson(trade, CIceTradeField.class);
				QueueService.rtnDataqueue.add(new CQdpFtdcFieldEntity("", Constants.RTN_TRADE, Trade.BrokerID, Trade.InvestorID, "", "", "", "", Trade));
				logger.error("OnRtnTrade:" + gson.toJson(Trade));
			}
			// Uses the time captured before the batch, so time spent generating it counts toward
			// the next interval.
			begintime = endtime;
			
		}

	}

}
