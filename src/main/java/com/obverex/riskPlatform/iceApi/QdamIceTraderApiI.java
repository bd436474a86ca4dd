/*
 * Server-side Ice servant for the trader API: the generated _QdamIceTraderApiDisp skeleton routes
 * each incoming operation to the matching override here. Login uses asynchronous dispatch, so the
 * reply goes out only when ice_response is called on the supplied callback object. This handler
 * calls it at once with a success code and session 0, and HeartBeat answers synchronously with
 * false. The class holds no fields besides serialVersionUID, so nothing is shared between calls.
 */
package com.obverex.riskPlatform.iceApi;

import Ice.Current;
import Ice.Identity;

import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqOrderAction;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqOrderInsert;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqQryAccountRisk;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqQryExchange;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqQryInstrument;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqQryInvestor;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqQryInvestorAccount;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqQryInvestorFee;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqQryInvestorMargin;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqQryInvestorPosition;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqQryInvestorRelation;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqQryMaxVolume;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqQryOrder;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqQryTrade;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqQryUser;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqQryUserInvestor;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqUserLogin;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqUserLogout;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqUserPasswordUpdate;
import com.obverex.orgClear.iceApi.icetrader.CIceInputOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderActionField;
import com.obverex.orgClear.iceApi.icetrader.CIceQryAccountRiskField;
import com.obverex.orgClear.iceApi.icetrader.CIceQryExchangeField;
import com.obverex.orgClear.iceApi.icetrader.CIceQryInstrumentField;
import com.obverex.orgClear.iceApi.icetrader.CIceQryInvestorAccountField;
import com.obverex.orgClear.iceApi.icetrader.CIceQryInvestorFeeField;
import com.obverex.orgClear.iceApi.icetrader.CIceQryInvestorField;
import com.obverex.orgClear.iceApi.icetrader.CIceQryInvestorMarginField;
import com.obverex.orgClear.iceApi.icetrader.CIceQryInvestorPositionField;
import com.obverex.orgClear.iceApi.icetrader.CIceQryInvestorRelationField;
import com.obverex.orgClear.iceApi.icetrader.CIceQryMaxVolumeField;
import com.obverex.orgClear.iceApi.icetrader.CIceQryOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceQryTradeField;
import com.obverex.orgClear.iceApi.icetrader.CIceQryUserField;
import com.obverex.orgClear.iceApi.icetrader.CIceQryUserInvestorField;
import com.obverex.orgClear.iceApi.icetrader.CIceRspInfoField;
import com.obverex.orgClear.iceApi.icetrader.CIceUserLoginField;
import com.obverex.orgClear.iceApi.icetrader.CIceUserLogoutField;
import com.obverex.orgClear.iceApi.icetrader.CIceUserPasswordUpdateField;
import com.obverex.orgClear.iceApi.icetrader.SessionError;
import com.obverex.orgClear.iceApi.icetrader._QdamIceTraderApiDisp;

public class QdamIceTraderApiI extends _QdamIceTraderApiDisp {
	private static final long serialVersionUID = 1L;

	@Override
	public boolean HeartBeat(int SessionID, Current __current)   throws SessionError
	{
		// Returns false for every SessionID without looking the session up, and SessionError is
		// never thrown here.
		return false;
	}
	
	/**
	 * With asynchronous dispatch, returning from this method sends nothing to the caller; the
	 * client is answered only through __cb, whose ice_response or ice_exception must be called
	 * exactly once per request.
	 */
	@Override
	public void ReqUserLogin_async(AMD_QdamIceTraderApi_ReqUserLogin __cb,
			CIceUserLoginField ReqUserLogin, Identity ident, int MaxSequenceNo,Current __current) throws SessionError
	{
		// A freshly constructed login field holds only the default values of its generated fields;
		// nothing from ReqUserLogin, ident or MaxSequenceNo is copied into it.
		CIceUserLoginField RspUserLogin = new CIceUserLoginField();
		CIceRspInfoField RspInfo = new CIceRspInfoField();
		// Session 0 is returned for every login. QdpFtdcRiskClient.run stores this value per
		// broker, so against this servant every entry of GlobalRiskObj.SessionID becomes 0.
		int outSessionID = 0;
		
		// QdpFtdcRiskClient.run treats ErrorID 0 as success; any other value makes it stop the
		// broker login loop and return -1.
		RspInfo.ErrorID = 0;
		RspInfo.ErrorMsg= "Ok";
		
		__cb.ice_response(RspUserLogin, RspInfo, outSessionID);

	    // Printed only after ice_response has returned, that is, after the reply has been handed
	    // to the Ice runtime.
	    System.out.println("SubscribeUserTopic is ok!");
	    
	}
	
	@Override
	public void ReqUserLogout_async(AMD_QdamIceTraderApi_ReqUserLogout __cb,
			int SessionID, CIceUserLogoutField UserLogout,Current __current) throws SessionError
	{
		
	}
	
	@Override
	public void ReqUserPasswordUpdate_async(
			AMD_QdamIceTraderApi_ReqUserPasswordUpdate __cb, int SessionID,
			CIceUserPasswordUpdateField UserPasswordUpdate,Current __current) throws SessionError
	{
		
	}
	
	@Override
	public void ReqOrderInsert_async(AMD_QdamIceTraderApi_ReqOrderInsert __cb,
			int SessionID, CIceInputOrderField InputOrder, Current __current)throws SessionError 
	{
		
	}
	


	

	@Override
	public void ReqOrderAction_async(
			AMD_QdamIceTraderApi_ReqOrderAction __cb, int SessionID,
			CIceOrderActionField OrderAction,Current __current) throws SessionError
	{
		
	}


	
	@Override
	public void ReqQryInvestorAccount_async(
			AMD_QdamIceTraderApi_ReqQryInvestorAccount __cb, int SessionID,
			CIceQryInvestorAccountField QryInvestorAccount,Current __current) throws SessionError
	{
		
	}
	

	

	@Override
	public void ReqQryOrder_async(AMD_QdamIceTraderApi_ReqQryOrder __cb, int SessionID, CIceQryOrderField QryOrder,Current __current) throws SessionError
	{
		
	}




	@Override
	public void ReqQryTrade_async(AMD_QdamIceTraderApi_ReqQryTrade __cb,
			int SessionID, CIceQryTradeField QryTrade,Current __current) throws SessionError
	{
		
	}






	@Override
	public void ReqQryInvestor_async(AMD_QdamIceTraderApi_ReqQryInvestor __cb,
			int SessionID, CIceQryInvestorField QryInvestor,Current __current) throws SessionError
	{
		
	}




	@Override
	public void ReqQryInstrument_async(
			AMD_QdamIceTraderApi_ReqQryInstrument __cb, int SessionID,
			CIceQryInstrumentField QryInstrument,Current __current) throws SessionError
	{
		
	}




	@Override
	public void ReqQryUser_async(AMD_QdamIceTraderApi_ReqQryUser __cb,
			int SessionID, CIceQryUserField QryUser,Current __current) throws SessionError
	{
		
	}




	@Override
	public void ReqQryExchange_async(AMD_QdamIceTraderApi_ReqQryExchange __cb,
			int SessionID, CIceQryExchangeField QryExchange,Current __current) throws SessionError
	{
		
	}




	@Override
	public void ReqQryUserInvestor_async(
			AMD_QdamIceTraderApi_ReqQryUserInvestor __cb, int SessionID,
			CIceQryUserInvestorField QryUserInvestor,Current __current) throws SessionError
	{
		
	}




	@Override
	public void ReqQryInvestorPosition_async(
			AMD_QdamIceTraderApi_ReqQryInvestorPosition __cb, int SessionID,
			CIceQryInvestorPositionField QryInvestorPosition,Current __current) throws SessionError
	{
		
	}




	@Override
	public void ReqQryInvestorFee_async(
			AMD_QdamIceTraderApi_ReqQryInvestorFee __cb, int SessionID,
			CIceQryInvestorFeeField QryInvestorFee,Current __current) throws SessionError
	{
		
	}




	@Override
	public void ReqQryInvestorMargin_async(
			AMD_QdamIceTraderApi_ReqQryInvestorMargin __cb, int SessionID,
			CIceQryInvestorMarginField QryInvestorMargin,Current __current) throws SessionError
	{
		
	}




	@Override
	public void ReqQryInvestorRelation_async(
			AMD_QdamIceTraderApi_ReqQryInvestorRelation __cb, int SessionID,
			CIceQryInvestorRelationField QryInvestorRelation,Current __current) throws SessionError
	{
		
	}




	@Override
	public void ReqQryAccountRisk_async(
			AMD_QdamIceTraderApi_ReqQryAccountRisk __cb, int SessionID,
			CIceQryAccountRiskField QryAccountRisk,Current __current) throws SessionError
	{
		
	}

	@Override
	public void ReqQryMaxVolume_async(
			AMD_QdamIceTraderApi_ReqQryMaxVolume __cb, int SessionID,
			CIceQryMaxVolumeField QryMaxVolume,Current __current) throws SessionError
	{
		
	}

}
