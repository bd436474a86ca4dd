package com.obverex.orgClear.iceApi;

import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;

import java.util.Hashtable;
import java.util.List;

/**
 * Reads and writes of the Redis cache, and the periodic saves of cached data to the database.
 */
public interface UtilGetRedisDataService {

	/** true when the product class is futures ("1"). */
	boolean isFutures(String ProductClass);

	/** The cached snapshot of an instrument, or null. */
	MarketDataSnapshot getmarketdata(String ExchID, String InstrumentID);

	/** Caches a snapshot under its ExchID#InstrumentID. */
	void savemarketdata(MarketDataSnapshot marketdata);

	/** The cached snapshots of a product's instruments, or null. */
	Hashtable<String, MarketDataSnapshot> getmarketdataByProductID(String ExchID, String ProductID);

	/** Caches the snapshots of a product's instruments. */
	void savemarketdataByProduct(String ExchID, String ProductID, Hashtable<String, MarketDataSnapshot> marketdataTable);

	/** Sequence number of the last return taken from the queue (riskstorm.cache.currQueueId). */
	int getCurrQueueId();

	/** Stores the sequence number of the last return taken from the queue. */
	void saveCurrQueueId(int seq);

	/** Saves the cached market data to the database. */
	void saveRiskMarketDataToDb();

	/** Saves the cached order details to the database. */
	void saveOrderDtlToDB();

	/** Saves the cached trade details to the database. */
	void saveTradeDtlToDB();

	/** Saves the cached positions to the database. */
	void saveInverstorPositionToDb();

	/** Saves the cached account capital to the database. */
	void saveInverstorAccCapitalToDb();

	/** Saves the combined positions to the database. */
	void saveInverstorCombPositionToDb();

	/** Computes and saves the position profit of each position detail. */
	void calcPositionDtlProfit();

	/** Saves the profit/loss and Greeks indices to the database. */
	void saveInverstorPlGreeksIdxToDb();

	/** The fund product of a capital account. */
	String getFundProductId(String BrokerID, String AccountID);

	/** The risk-index parameter rows of a fund product (empty when none). */
	List<TmpRiskFundProductIdx> getRiskIndexParamTableByFundId(String BrokerID, String FundProductID);

	/** The cached instrument, or null. */
	OperInstrument getInstrument(String ExchangeID, String InstrumentID);

	/** Caches a trade detail with its product. */
	void saveRedisTradeDtl(CIceTradeField Trade, String ProductID);

	/** Caches an order detail with its product. */
	void saveRedisOrderDtl(CIceOrderField Order, String ProductID);
}
