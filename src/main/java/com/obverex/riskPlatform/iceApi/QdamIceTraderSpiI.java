/*
 * Client-side callback servant that receives the trade, order and deposit notifications pushed by
 * the trader server; QdpFtdcRiskClient.initIceObj registers one instance on the callback adapter
 * under a random identity. Each handled notification is wrapped in a CQdpFtdcFieldEntity that
 * carries the trading day from QueueService, a type string and account and instrument keys, and is
 * stamped with the server's sequence number. The entity then goes to two independent paths gated
 * by static MemDataStruct flags: the shared QueueService.rtnDataqueue and PreRiskCalcService.
 * Both, one or neither path may run for a given message.
 */
package com.obverex.riskPlatform.iceApi;

import Ice.Current;

import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RealRiskResult;
import com.obverex.orgClear.iceApi.icetrader.CIceInputOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceInstrumentField;
import com.obverex.orgClear.iceApi.icetrader.CIceInvestorAccountDepositNtfField;
import com.obverex.orgClear.iceApi.icetrader.CIceMessageNotifyField;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderActionField;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceRspInfoField;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.iceApi.icetrader._QdamIceTraderSpiDisp;
import com.obverex.orgClear.service.realrisk.PreRiskCalcService;
import com.obverex.orgClear.service.realrisk.PreRiskCalcServiceImpl;
import com.obverex.riskPlatform.util.RiskServiceFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class QdamIceTraderSpiI extends _QdamIceTraderSpiDisp {
	private static final long serialVersionUID = 1L;
	private Log logger = LogFactory.getLog(QdamIceTraderSpiI.class);
	/**
	 * Marked transient, so Java serialization of the servant skips the service reference.
	 */
	private transient PreRiskCalcService preRiskCalcService;
	/**
	 * Created once in the constructor, and the same object is passed to every chkPreRiskAction
	 * call this servant makes.
	 */
	private RealRiskResult riskResult;

	public QdamIceTraderSpiI() {
		// Starts with result code 0 and fixed message text for both message arguments.
		riskResult = new RealRiskResult(0, "正确", "正确");
		preRiskCalcService = new PreRiskCalcServiceImpl();
	}

	@Override
	public void OnErrRtnOrderInsert(int SequenceNo,
			CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, Current __current) {
		
	}

	@Override
	public void OnErrRtnOrderAction(int SequenceNo,
			CIceOrderActionField OrderAction, CIceRspInfoField RspInfo, Current __current) {
		
	}

	@Override
	public void OnRtnTrade(int SequenceNo, CIceTradeField Trade, Current __current) {
		// The payload is converted to JSON only when debug is on, which avoids the serialization
		// cost on every trade otherwise.
		if(QueueService.isDebug)
			logger.info("OnRtnTrade:" + RiskServiceFactory.gson.toJson(Trade));

		// For trades the sequence number is written onto the payload as well as the wrapper;
		// OnRtnOrder sets only the wrapper's seq.
		Trade.seq = SequenceNo;
		// Positional arguments: trading day, type tag "riskRtnTrade", broker, investor, exchange,
		// an empty fifth key, instrument, direction, then the raw trade as payload.
		CQdpFtdcFieldEntity<Object> ctc = new CQdpFtdcFieldEntity<Object>(
				QueueService.tradingday, "riskRtnTrade", Trade.BrokerID, Trade.InvestorID,
				Trade.ExchangeID, "", Trade.InstrumentID,
				Trade.Direction, Trade);
		
		ctc.seq = SequenceNo;
		// 将返回的数据放入内存队列中
		if (MemDataStruct.isStartAfterRisked) {
			// Enqueued only when after-the-fact risk is enabled; the entity is still built and
			// sequenced even if neither flag is set.
			QueueService.rtnDataqueue.add(ctc);
		}
		// 启用事前风控时检验风控动作
		if (MemDataStruct.StartBeforeRisk) {
			// Runs independently of the queue step, so with both flags on the same entity object
			// is both queued and checked.
			preRiskCalcService.chkPreRiskAction(ctc, riskResult, "");
		}
		
	}

	@Override
	public void OnRtnOrder(int SequenceNo, CIceOrderField Order, Current __current) {
		if(QueueService.isDebug)
			logger.info("OnRtnOrder:" + RiskServiceFactory.gson.toJson(Order));

		// Same key layout as trades, tagged "riskRtnOrder", so downstream code can tell the two
		// apart by the type string.
		CQdpFtdcFieldEntity<Object> ctc = new CQdpFtdcFieldEntity<Object>(
				QueueService.tradingday, "riskRtnOrder", Order.BrokerID, Order.InvestorID,
				Order.ExchangeID, "", Order.InstrumentID,
				Order.Direction, Order);
		
		ctc.seq = SequenceNo;
		// 将返回的数据放入内存队列中
		if (MemDataStruct.isStartAfterRisked) {
			QueueService.rtnDataqueue.add(ctc);
		}
		// 启用事前风控时检验风控动作
		if (MemDataStruct.StartBeforeRisk) {
			preRiskCalcService.chkPreRiskAction(ctc, riskResult, "");
		}
	}

	@Override
	public void OnRtnInstrumentStatusUpdate(int SequenceNo,
			CIceInstrumentField Instrument, Current __current) {
	}

	@Override
	public void OnRtnInvestorAccountDeposit(int SequenceNo,
			CIceInvestorAccountDepositNtfField InvestorAccountDepositRes, Current __current) {
		if(QueueService.isDebug)
			logger.info("OnRtnInvestorAccountDeposit:" + RiskServiceFactory.gson.toJson(InvestorAccountDepositRes));

		// Deposits carry only broker and investor keys; exchange, the fifth key, instrument and
		// direction are all empty strings.
		CQdpFtdcFieldEntity<Object> ctc = new CQdpFtdcFieldEntity<Object>(
				QueueService.tradingday, "riskInvestorMoneyIO", 
				InvestorAccountDepositRes.BrokerID, InvestorAccountDepositRes.InvestorID,
				"", "", "", "",  InvestorAccountDepositRes);
		
		ctc.seq = SequenceNo;
		// 将返回的数据放入内存队列中
		if (MemDataStruct.isStartAfterRisked) {
			QueueService.rtnDataqueue.add(ctc);
		}
		// 启用事前风控时处理出入金
		if (MemDataStruct.StartBeforeRisk) {
			// Deposits go to InvestorAccountMoneyIo rather than chkPreRiskAction, and riskResult
			// is not passed here.
			preRiskCalcService.InvestorAccountMoneyIo(ctc);
		}
		
	}

	@Override
	public void OnRtnMessageNotify(int SequenceNo,
			CIceMessageNotifyField MessageNotify, Current __current) {
	}

}
