/*
 * Serves the Ice pre-risk interface. Each order request or order response is stamped with the
 * caller's front, session and request IDs, the trading day, the current time and a new value of
 * the shared MemDataStruct.preSequenceNo counter. It is then handed to PreRiskCalcService for
 * checking. MemDataStruct.isCtpStarted chooses between the plain checks and their Ctp variants.
 */
package com.obverex.riskPlatform.iceApi;

import Ice.Current;

import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.RealRiskResult;
import com.obverex.orgClear.iceApi.iceprerisk.AMD_QdamIcePreRiskApi_OnRspReqOrderInsert;
import com.obverex.orgClear.iceApi.iceprerisk.AMD_QdamIcePreRiskApi_ReqOrderInsert;
import com.obverex.orgClear.iceApi.iceprerisk.CIceInputOrderField;
import com.obverex.orgClear.iceApi.iceprerisk.CIceRspInfoField;
import com.obverex.orgClear.iceApi.iceprerisk._QdamIcePreRiskApiDisp;
import com.obverex.orgClear.service.realrisk.PreRiskCalcService;
import com.obverex.orgClear.service.realrisk.PreRiskCalcServiceImpl;
import com.obverex.orgClear.util.DateUtils;

public class QdamIcePreRiskApiI extends _QdamIcePreRiskApiDisp
{
	private static final long serialVersionUID = 1L;
	private transient PreRiskCalcService preRiskCalcService ;
	//私有成员域
	private RealRiskResult riskResult = new RealRiskResult(0, "正确", "正确");
	
	/**
	 * The single riskResult created with this servant is passed to every check it makes.
	 */
	public QdamIcePreRiskApiI()
	{
		preRiskCalcService = new PreRiskCalcServiceImpl() ;
	}

	public void ReqOrderInsert_async(AMD_QdamIcePreRiskApi_ReqOrderInsert cb, 
		int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, 
		Current __current)
	{
		// The incremented value becomes both the order's preSequenceNo and the entity's seq, which
		// ties the check to this request.
		MemDataStruct.preSequenceNo++ ;
		InputOrder.FrontID = FrontID ;
		InputOrder.SessionID = SessionID ;
		InputOrder.RequestID = RequestID ;
		
		InputOrder.TradingDay = MemDataStruct.tradingday ;
		InputOrder.InsertTime = DateUtils.currentTime();
		InputOrder.preSequenceNo = MemDataStruct.preSequenceNo ;
		
		CQdpFtdcFieldEntity<Object> entity = new CQdpFtdcFieldEntity<Object>(MemDataStruct.tradingday, "riskRtnPreOrder", InputOrder.BrokerID,
				InputOrder.InvestorID, InputOrder.ExchangeID, "", InputOrder.InstrumentID, 
				InputOrder.Direction, InputOrder);
		entity.seq = MemDataStruct.preSequenceNo ;
		// The AMD callback travels with the entity, and this method never responds itself, so
		// answering the caller is left to the check service.
		entity.reqOrderRspCallBack = cb ;
		if (!MemDataStruct.isCtpStarted) {
			// 校验下单
			preRiskCalcService.chkPreRiskActionByInput(entity, riskResult,1);
		}else{
			// 校验下单
			preRiskCalcService.chkPreRiskActionByInputCtp(entity, riskResult);
		}
	}

	public void OnRspReqOrderInsert_async(AMD_QdamIcePreRiskApi_OnRspReqOrderInsert cb, 
		int FrontID, int SessionID, int RequestID, CIceInputOrderField InputOrder, CIceRspInfoField RspInfo, 
		Current __current)
	{
		MemDataStruct.preSequenceNo++ ;
		InputOrder.FrontID = FrontID ;
		InputOrder.SessionID = SessionID ;
		InputOrder.RequestID = RequestID ;

		InputOrder.TradingDay = MemDataStruct.tradingday ;
		InputOrder.InsertTime = DateUtils.currentTime();
		InputOrder.preSequenceNo = MemDataStruct.preSequenceNo ;
		if (!MemDataStruct.isCtpStarted) {
			// 校验下单返回
			// 返回错误
			if(RspInfo != null && RspInfo.ErrorID != 0) {
				preRiskCalcService.chkPreRiskActionByInputErr(RspInfo.ErrorMsg, InputOrder, riskResult,1);
			}else{
				preRiskCalcService.chkPreRiskActionByInputRsp(InputOrder, riskResult,1);
			}
		}else{
			// 校验下单返回
			// 返回错误
			if(RspInfo != null && RspInfo.ErrorID != 0) {
				preRiskCalcService.chkPreRiskActionByInputErrCtp(RspInfo.ErrorMsg, InputOrder, riskResult);
			}else{
				preRiskCalcService.chkPreRiskActionByInputRspCtp(InputOrder, riskResult);
			}
		}
		// Unlike ReqOrderInsert_async, this method answers the caller itself, once the check has
		// returned.
		cb.ice_response();
	}

}
