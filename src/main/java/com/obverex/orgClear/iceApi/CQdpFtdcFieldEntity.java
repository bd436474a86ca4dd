package com.obverex.orgClear.iceApi;

import com.obverex.orgClear.iceApi.iceprerisk.AMD_QdamIcePreRiskApi_ReqOrderInsert;
import com.obverex.riskPlatform.annotation.Not2Front;

/**
 * Envelope of one return, quote or calculation result on the queues and Storm streams.
 * {@code type} names what {@code object} (and {@code object2}) hold, e.g. "riskRtnTrade" → CIceTradeField.
 */
public class CQdpFtdcFieldEntity<T> {

	public String TradingDay;
	public String type;
	public String BrokerID;
	public String InvestorID;
	public String ExchangeID;
	public String ProductID;
	public String InstrumentID;
	public String Direction;
	public T object;
	/** Second payload, e.g. the position a capital change touched. Typed T so that Gson binds it through a TypeToken. */
	public T object2;
	public int seq;
	/** Ice callback of a pre-trade order; never serialized. */
	@Not2Front
	public transient AMD_QdamIcePreRiskApi_ReqOrderInsert reqOrderRspCallBack;

	public CQdpFtdcFieldEntity(String TradingDay, String type, String BrokerID, String InvestorID, String ExchangeID,
			String ProductID, String InstrumentID, String Direction, T object) {
		this.TradingDay = TradingDay;
		this.type = type;
		this.BrokerID = BrokerID;
		this.InvestorID = InvestorID;
		this.ExchangeID = ExchangeID;
		this.ProductID = ProductID;
		this.InstrumentID = InstrumentID;
		this.Direction = Direction;
		this.object = object;
	}
}
