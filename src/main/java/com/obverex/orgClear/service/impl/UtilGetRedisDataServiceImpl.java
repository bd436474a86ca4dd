package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import java.util.Hashtable;
import java.util.List;
import javax.inject.Named;
import javax.inject.Singleton;

@Named("utilGetRedisDataService")
@Singleton
public class UtilGetRedisDataServiceImpl implements UtilGetRedisDataService {

	@Override
	public boolean isFutures(String ProductClass) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public MarketDataSnapshot getmarketdata(String ExchID, String InstrumentID) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void savemarketdata(MarketDataSnapshot marketdata) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public Hashtable<String, MarketDataSnapshot> getmarketdataByProductID(String ExchID, String ProductID) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void savemarketdataByProduct(String ExchID, String ProductID, Hashtable<String, MarketDataSnapshot> marketdataTable) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public int getCurrQueueId() {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void saveCurrQueueId(int seq) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void saveRiskMarketDataToDb() {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void saveOrderDtlToDB() {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void saveTradeDtlToDB() {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void saveInverstorPositionToDb() {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void saveInverstorAccCapitalToDb() {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void saveInverstorCombPositionToDb() {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void calcPositionDtlProfit() {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void saveInverstorPlGreeksIdxToDb() {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public String getFundProductId(String BrokerID, String AccountID) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public List<TmpRiskFundProductIdx> getRiskIndexParamTableByFundId(String BrokerID, String FundProductID) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public OperInstrument getInstrument(String ExchangeID, String InstrumentID) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void saveRedisTradeDtl(CIceTradeField Trade, String ProductID) {
		throw new UnsupportedOperationException("not done");
	}

	@Override
	public void saveRedisOrderDtl(CIceOrderField Order, String ProductID) {
		throw new UnsupportedOperationException("not done");
	}
}
