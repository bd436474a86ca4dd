/*
 * Ice client application that connects the risk platform to the trader server, logs in every
 * configured broker account, then blocks until the communicator shuts down. main hands control to
 * Ice.Application, which reads config.client and calls run. run calls initIceObj to build the
 * proxy, open the connection and attach a callback adapter carrying QdamIceTraderSpiI, so pushed
 * notifications arrive on that same connection. Connection objects and session IDs live in static
 * GlobalRiskObj fields, and resetAdapter relies on initIceObj having filled them. Start, failure
 * and shutdown outcomes are recorded through RiskStromDataService.saveIceConnectInfo.
 */
package com.obverex.riskPlatform.iceApi;

import Ice.ACMClose;
import Ice.ACMHeartbeat;
import Ice.Application;
import Ice.Identity;
import Ice.IntHolder;
import Ice.LocalException;
import Ice.Optional;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.icetrader.CIceRspInfoField;
import com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder;
import com.obverex.orgClear.iceApi.icetrader.CIceUserLoginField;
import com.obverex.orgClear.iceApi.icetrader.CIceUserLoginFieldHolder;
import com.obverex.orgClear.iceApi.icetrader.QdamIceTraderApiPrxHelper;
import com.obverex.orgClear.iceApi.icetrader.SessionError;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.riskPlatform.configure.RiskConfigureProperties;
import com.obverex.riskPlatform.util.DateUtils;
import com.obverex.riskPlatform.util.RiskServiceFactory;

import java.util.UUID;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class QdpFtdcRiskClient extends Application {
	
	private transient FrameworkCacheService globalCacheService;
	private transient RiskStromDataService riskStromDataService = RiskServiceFactory.getRiskStromDataService();
	//日志
	private static Log logger = LogFactory.getLog(QdpFtdcRiskClient.class);

	/**
	 * Installed by run as the Application interrupt hook. On a signal it records the close, then
	 * destroys the communicator, which lets the waitForShutdown call in run return.
	 */
	class ShutdownHook extends Thread {
		@Override
		public void run() {
			String currentDatetime = DateUtils.currentDatetime();
			logger.info("【sysinfo】" + currentDatetime + " ------ ShutdownHook closed Service");
			String warnInfo = "RiskStorm关闭";
			riskStromDataService.saveIceConnectInfo(currentDatetime,warnInfo,"-","1","ice_close","save");
			try {
				communicator().destroy();
			} catch (LocalException ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * 初始化Ice代理、连接和回调适配器
	 * @return 0 成功，-1 失败
	 */
	public static  int initIceObj() {
		try {
			// The timeout is configured in seconds: a missing, blank or non-numeric value keeps
			// the default of 30, and "45" becomes 45000 ms after the multiplication below.
			String stimeout = RiskConfigureProperties.getProperty("RiskStormIce.timeout");
			int timeout = 30;
			try{
				if(!PsUtil.isNullOrBlank(stimeout)){
					timeout = Integer.parseInt(stimeout);
				}
			}catch(Exception x){
			}
			
			timeout = timeout*1000;

			// Reads the endpoint from the QdamIceTraderApi.Proxy property of the communicator,
			// then makes it two-way, non-secure, and applies the same millisecond value as both
			// the connection timeout and the invocation timeout.
			GlobalRiskObj.prx = communicator().propertyToProxy(
					"QdamIceTraderApi.Proxy").ice_twoway()
					.ice_timeout(timeout).ice_invocationTimeout(timeout).ice_secure(false);
			
			
			// Clears every global left by an earlier call, so a failed attempt cannot leave a mix
			// of old and new objects.
			GlobalRiskObj.sender = null;
			GlobalRiskObj.receiver = null;
			GlobalRiskObj.adapter = null;
			GlobalRiskObj.identity = null;
			GlobalRiskObj.connection = null;

			try{
				// checkedCast contacts the server to confirm that it implements the trader
				// interface, and ice_getConnection then fixes the connection that callbacks will
				// use.
				GlobalRiskObj.sender = QdamIceTraderApiPrxHelper
						.checkedCast(GlobalRiskObj.prx);
				GlobalRiskObj.connection = GlobalRiskObj.sender.ice_getConnection();
				// Sets idle timeout 0, disables automatic closing and asks for heartbeats always,
				// so an idle connection is kept open.
				GlobalRiskObj.connection.setACM(Optional.O(0), Optional.O(ACMClose.CloseOff), Optional.O(ACMHeartbeat.HeartbeatAlways));
				if (GlobalRiskObj.sender == null) {
					System.err.println("invalid proxy");
					return -1;
				}
				
			}catch(Exception x){
				logger.error(x);
				logger.info("【sysinfo】" + DateUtils.currentDatetime() + " ------ checkedCast failure. startService is failure!");
				return -1;
			}


			// A random UUID name gives each client run its own callback identity; the same
			// identity is sent with every ReqUserLogin in run so the server can address this
			// client's servant.
			GlobalRiskObj.identity = new Identity();
			GlobalRiskObj.identity.name = UUID.randomUUID().toString();
			GlobalRiskObj.identity.category = "";
			// An adapter created with an empty name has no endpoints of its own, so the server can
			// reach the servant only through the bidirectional connection set below.
			GlobalRiskObj.adapter = communicator().createObjectAdapter("");

			GlobalRiskObj.adapter.add(new QdamIceTraderSpiI(),
					GlobalRiskObj.identity);
			GlobalRiskObj.adapter.activate();
			// Binding the adapter to the outgoing connection lets the server invoke
			// QdamIceTraderSpiI back over the connection the client opened.
			GlobalRiskObj.connection.setAdapter(GlobalRiskObj.adapter);
			
			
			// Registers a connection callback, through which Ice reports heartbeats and closure of
			// this connection.
			GlobalRiskObj.connection.setCallback(new IceCallbackI());
			
			return 0;
		
		} catch (Exception e) {
			logger.error(e);
			logger.info("【sysinfo】" + DateUtils.currentDatetime() + " ------ initIceObj:" + e.toString());
			return -1;
		}
	}
	
	/**
	 * 重新绑定连接的回调适配器
	 * @return 0
	 */
	public static  int resetAdapter() {

			// Needs sender and adapter from a successful initIceObj. It fetches the proxy's
			// current connection again, which may be a new one, and rebinds adapter and callback
			// to it. Ice exceptions propagate to the caller, and otherwise the result is always 0.
			GlobalRiskObj.connection = GlobalRiskObj.sender.ice_getConnection();
			GlobalRiskObj.connection.setAdapter(GlobalRiskObj.adapter);
			GlobalRiskObj.connection.setCallback(new IceCallbackI());
		
			return 0;
	}

	public int run(String[] arg0) {
		logger.info("【sysinfo】" + DateUtils.currentDatetime() + " ------ IceService Start is ing ...... !");
		globalCacheService = RiskServiceFactory.getFrameworkCacheService();
		// Application passes any arguments it did not consume, so any leftover argument counts as
		// a failed start.
		if (arg0.length > 0) {
			System.err.println(appName() + ": too many arguments");
			String currentDatetime = DateUtils.currentDatetime();
			String warnInfo = "RiskStorm启动失败";
			riskStromDataService.saveIceConnectInfo(currentDatetime,warnInfo,"-","0","ice_false","save");
			return -1;
		}

		setInterruptHook(new ShutdownHook());

		int b = initIceObj();
		if(b!=0){
			String currentDatetime = DateUtils.currentDatetime();
			String warnInfo = "RiskStorm启动失败";
			riskStromDataService.saveIceConnectInfo(currentDatetime,warnInfo,"-","0","ice_false","save");
			return -1;
		}

		// 登录
		try {

			CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
			CIceUserLoginField ReqUserLogin = new CIceUserLoginField();
			CIceUserLoginFieldHolder RspUserLogin = new CIceUserLoginFieldHolder();
			// ice_brokerID, ice_userid and ice_userpwd are read as parallel arrays indexed by i,
			// with one session slot per broker.
			GlobalRiskObj.SessionID = new int[GlobalRiskObj.ice_brokerID.length];
			IntHolder outSessionID = new IntHolder();
			try {
				// The same request object is overwritten for each broker. The loop stops at the
				// first rejected login: with three brokers and the second failing, only
				// SessionID[0] is filled and run returns -1.
				for (int i = 0; i < GlobalRiskObj.ice_brokerID.length; i++) {
					ReqUserLogin.BrokerID = GlobalRiskObj.ice_brokerID[i];
					ReqUserLogin.UserID = GlobalRiskObj.ice_userid[i];
					ReqUserLogin.Password = GlobalRiskObj.ice_userpwd[i];
					
					// MaxSequenceNo is sent as 0. Reply data comes back through the holder
					// objects, and outSessionID.value is read right after each call.
					GlobalRiskObj.sender.ReqUserLogin(ReqUserLogin,
							GlobalRiskObj.identity, 0, RspUserLogin,
							RspInfo, outSessionID);
					
					if( RspInfo == null || RspInfo.value.ErrorID != 0)
					{
						String currentDatetime = DateUtils.currentDatetime();
						logger.error("【sysinfo】" + currentDatetime + " ------ login is failure!" + RspInfo.value.ErrorMsg);
						String warnInfo = "RiskStorm启动失败：" + RspInfo.value.ErrorMsg;
						riskStromDataService.saveIceConnectInfo(currentDatetime,warnInfo,"-","0","ice_false","save");
						GlobalRiskObj.iceIsConnect = false;
						globalCacheService.put("riskstorm.cache.isIceStarted","false");
						return -1;
					}else{
						if(RspUserLogin != null){
							GlobalRiskObj.SessionID[i] = outSessionID.value;
							
						}
					}
				}
			} catch (SessionError e) {
				logger.error(e);
				String currentDatetime = DateUtils.currentDatetime();
				String warnInfo = "RiskStorm启动失败";
				riskStromDataService.saveIceConnectInfo(currentDatetime,warnInfo,"-","0","ice_false","save");
				return -1;
			}
			String currentDatetime = DateUtils.currentDatetime();
			logger.info("【sysinfo】" + currentDatetime+ " ------ ServiceStart is Success!");
			String warnInfo = "交易连接正常";
			riskStromDataService.saveIceConnectInfo(currentDatetime,warnInfo,"-","1","ice_suc","save");
			globalCacheService.put("riskstorm.cache.isIceStarted","true");
			// Blocks until the communicator is shut down or destroyed, for example by
			// ShutdownHook, and only then returns 0.
			communicator().waitForShutdown();
			return 0;
		} catch (Exception e) {
			logger.error(e);
			String currentDatetime = DateUtils.currentDatetime();
			logger.error("【sysinfo】" + currentDatetime + " ------ Login Failed！TimeOut.");
			String warnInfo = "RiskStorm启动失败：连接超时";
			riskStromDataService.saveIceConnectInfo(currentDatetime,warnInfo,"-","0","ice_false","save");
			return -1;
			
		}

	}


	public static void main(String[] args) {
		QdpFtdcRiskClient app = new QdpFtdcRiskClient();
		// Application.main initializes the communicator from config.client, runs run and returns
		// its status, which becomes the process exit code.
		int status = app.main("Client", args, "config.client");
		System.exit(status);
		
	}
}
