/*
 * Starts the risk platform's Ice side from properties, acting as client, server or both. When
 * RiskIceService.isStart is true, run logs in to the trader API. When
 * MemDataStruct.StartBeforeRisk is set, it starts a thread that publishes the pre-risk servant
 * once GlobalRiskObj.bgLockMutex becomes true. In every case run then blocks until the
 * communicator shuts down. The client path keeps its proxy, connection, callback adapter, identity
 * and session IDs in GlobalRiskObj static fields, which resetAdapter reuses. Starts, failures and
 * shutdown are recorded through riskStromDataService, and the ICE status through
 * riskStormStatusService and the framework cache.
 */
package com.obverex.riskPlatform.iceApi;

import Ice.ACMClose;
import Ice.ACMHeartbeat;
import Ice.Application;
import Ice.Identity;
import Ice.IntHolder;
import Ice.LocalException;
import Ice.ObjectAdapter;
import Ice.Optional;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.obverex.orgClear.entity.riskstorm.RiskStormStatus;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.icetrader.CIceRspInfoField;
import com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder;
import com.obverex.orgClear.iceApi.icetrader.CIceUserLoginField;
import com.obverex.orgClear.iceApi.icetrader.CIceUserLoginFieldHolder;
import com.obverex.orgClear.iceApi.icetrader.QdamIceTraderApiPrxHelper;
import com.obverex.orgClear.iceApi.icetrader.SessionError;
import com.obverex.orgClear.service.RiskStormStatusService;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.riskPlatform.configure.RiskConfigureProperties;
import com.obverex.riskPlatform.util.DateUtils;
import com.obverex.riskPlatform.util.RiskServiceFactory;

import java.util.UUID;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TraderPreRiskSC extends Application {
	/**
	 * Assigned in runClient, so it is null until runClient runs.
	 */
	private transient FrameworkCacheService globalCacheService;
	private transient RiskStromDataService riskStromDataService = RiskServiceFactory.getRiskStromDataService();
	private transient RiskStormStatusService riskStormStatusService = RiskServiceFactory.getRiskStormStatusService();
	private static Log logger = LogFactory.getLog(TraderPreRiskSC.class);
	/**
	 * runClient registers this as the interrupt hook. On a signal it saves an ice_close connect
	 * record with status "1" and an ICE status row "2", then destroys the communicator, which also
	 * releases waitForShutdown in run.
	 */
	class ShutdownHook extends Thread {
        @Override
        public void run() {
            logger.info("【sysinfo】" + DateUtils.currentDatetime() + " ------ ShutdownHook closed Service");
            String warnInfo;
            String receiveTime = DateUtils.currentDatetime();
            warnInfo = "RiskStorm关闭";
            riskStromDataService.saveIceConnectInfo(receiveTime, warnInfo,"-","1", "ice_close", "save");
            riskStormStatusService.saveRiskStormStatus(new RiskStormStatus("2", "ice","ice连接断开",receiveTime,""));
            try {
                communicator().destroy();
            } catch (LocalException ex) {
                ex.printStackTrace();
            }
        }
    }
	/**
	 * Creates the GlobalRiskObj connection objects in this order: proxy, checked sender, the
	 * sender's connection, then the UUID-named callback adapter attached to that connection
	 * together with an IceCallbackI. Returns 0 on success and -1 on any failure; runClient turns
	 * -1 into a failed-start record.
	 */
	public static int initIceObj(){
		try {
			String stimeout = RiskConfigureProperties.getProperty("RiskStormIce.timeout");
			//默认30
			int timeout = 30;
			// The timeout property is in seconds. A blank or unparsable value keeps 30, so "45"
			// gives 45000 ms and "abc" gives 30000 ms.
			try {
				if(!PsUtil.isNullOrBlank(stimeout)){
					timeout = Integer.parseInt(stimeout);
				}
			}catch(Exception e){}
			//换算成毫秒
			timeout = timeout*1000;
			
			GlobalRiskObj.prx = communicator().propertyToProxy("QdamIceTraderApi.Proxy")
					.ice_twoway().ice_timeout(timeout)
					.ice_invocationTimeout(timeout).ice_secure(false);
			GlobalRiskObj.sender = null;
			GlobalRiskObj.receiver = null;
			GlobalRiskObj.adapter = null;
			GlobalRiskObj.identity = null;
			GlobalRiskObj.connection = null;
	
			try {
		        GlobalRiskObj.sender = QdamIceTraderApiPrxHelper.checkedCast(GlobalRiskObj.prx);
		        GlobalRiskObj.connection = GlobalRiskObj.sender.ice_getConnection();
		        // ACM close is off and heartbeats are constant, so the connection stays open while
		        // idle and the server can keep calling back through it.
		        GlobalRiskObj.connection.setACM(Optional.O(0), Optional.O(ACMClose.CloseOff), Optional.O(ACMHeartbeat.HeartbeatAlways));
		        if (GlobalRiskObj.sender == null) {
		            System.err.println("invalid proxy");
		            return -1;
		        }
		    } catch (Exception e) {
		    	logger.error(e);
				logger.info("【sysinfo】" + DateUtils.currentDatetime() + " ------ "
						+ "checkedCast failure. startService is failure!");
		        return -1;
		    }
			GlobalRiskObj.identity = new Identity();
	        //生成唯一uuid
	        GlobalRiskObj.identity.name = UUID.randomUUID().toString();
	        GlobalRiskObj.identity.category = "";
	        //创建 adapter        
	        GlobalRiskObj.adapter = communicator().createObjectAdapter("");
	        //将 servant 对象加入 adapter
	        GlobalRiskObj.adapter.add(new QdamIceTraderSpiI(), GlobalRiskObj.identity);
	        //激活
	        GlobalRiskObj.adapter.activate();
	        // The adapter has no endpoints, so the server reaches QdamIceTraderSpiI only over this
	        // connection. IceCallbackI receives this connection's events.
	        GlobalRiskObj.connection.setAdapter(GlobalRiskObj.adapter);
	        GlobalRiskObj.connection.setCallback(new IceCallbackI());
	        return 0;
		}catch (Exception e){
			logger.error(e);
			logger.info("【sysinfo】" + DateUtils.currentDatetime() + " ------ initIceObj:"+e.toString());
			return -1;
		}
	}
	/**
	 * Rebinds the callback adapter and a new IceCallbackI to the connection the sender proxy uses
	 * now. It needs initIceObj to have set sender and adapter, and it always returns 0.
	 */
	public static int resetAdapter(){
		GlobalRiskObj.connection = GlobalRiskObj.sender.ice_getConnection();
        GlobalRiskObj.connection.setAdapter(GlobalRiskObj.adapter);
        GlobalRiskObj.connection.setCallback(new IceCallbackI());
		return 0;
	}
	
	/**
	 * Installs the shutdown hook, builds the Ice objects, then logs in once per configured broker.
	 * Each failure saves a "0"/ice_false connect record and returns -1. Success saves a
	 * "1"/ice_suc record and an ICE status row, and sets riskstorm.cache.isIceStarted to true.
	 */
	public int runClient(String[] arg0){
		logger.info("【sysinfo】" + DateUtils.currentDatetime() + " ------ IceClient Start is ing ...... !");
		globalCacheService = RiskServiceFactory.getFrameworkCacheService();
		if (arg0.length > 0) {
			System.err.println(appName() + ": too many arguments");
			String currentDatetime = DateUtils.currentDatetime();
			String warnInfo = "RiskStorm启动失败";
			riskStromDataService.saveIceConnectInfo(currentDatetime, warnInfo,"-","0", "ice_false", "save");
			return -1;
		}
		setInterruptHook(new ShutdownHook());
		int iret = initIceObj();
		if(iret != 0) {
			String currentDatetime = DateUtils.currentDatetime();
			String warnInfo = "RiskStorm启动失败";
			riskStromDataService.saveIceConnectInfo(currentDatetime, warnInfo,"-","0", "ice_false", "save");
			return -1;
		}
		try {
			CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
            CIceUserLoginField ReqUserLogin=new CIceUserLoginField();
            CIceUserLoginFieldHolder RspUserLogin=new CIceUserLoginFieldHolder();
            // One session slot per broker. ice_userid and ice_userpwd are read at the same index
            // as ice_brokerID, so they must be at least as long.
            GlobalRiskObj.SessionID = new int[GlobalRiskObj.ice_brokerID.length];
            IntHolder outSessionID=new IntHolder();
    		try {
    			for(int i=0;i<GlobalRiskObj.ice_brokerID.length;i++){
					ReqUserLogin.BrokerID = GlobalRiskObj.ice_brokerID[i];
					ReqUserLogin.UserID = GlobalRiskObj.ice_userid[i];
					ReqUserLogin.Password = GlobalRiskObj.ice_userpwd[i];
					// Set before each login and cleared on every failure path after it.
					MemDataStruct.isStartAfterRisked = true;
					GlobalRiskObj.sender.ReqUserLogin(
							ReqUserLogin,GlobalRiskObj.identity,0,RspUserLogin,RspInfo,outSessionID);
					if(RspInfo != null){
						// The first broker whose login returns a non-zero ErrorID stops the loop.
						// Later brokers are not tried, and the cache records Ice as not started.
						if(RspInfo.value.ErrorID != 0){
							String currentDatetime = DateUtils.currentDatetime();
							logger.error("【sysinfo】" + currentDatetime + " ------ "
									+"login is failure!"+RspInfo.value.ErrorMsg);
							GlobalRiskObj.iceIsConnect = false;
							globalCacheService.put("riskstorm.cache.isIceStarted", "false");
							MemDataStruct.isStartAfterRisked = false;
							String warnInfo = "RiskStorm启动失败：" + RspInfo.value.ErrorMsg;
							riskStromDataService.saveIceConnectInfo(currentDatetime, warnInfo,"-","0", "ice_false", "save");
							return -1;
						}else{
							if(RspUserLogin != null){
								// The session ID from the out holder is stored at the broker's
								// index; for example, the second broker's ID goes to SessionID[1].
								GlobalRiskObj.SessionID[i] = outSessionID.value;
							}
						}
					}
				}
			} catch (SessionError e) {
				String currentDatetime = DateUtils.currentDatetime();
				String warnInfo = "RiskStorm启动失败";
				riskStromDataService.saveIceConnectInfo(currentDatetime, warnInfo,"-","0", "ice_false", "save");
				MemDataStruct.isStartAfterRisked = false;
				logger.error(e);
				return -1;
			}
    	    String currentDatetime = DateUtils.currentDatetime();
    	    logger.info("【sysinfo】" + currentDatetime + " ------ IceClient Start is Success!");
    	    String warnInfo = "交易连接正常";
    	    riskStromDataService.saveIceConnectInfo(currentDatetime, warnInfo,"-","1", "ice_suc", "save");
    	    riskStormStatusService.saveRiskStormStatus(new RiskStormStatus("2", "ice","ice连接成功",currentDatetime,""));
    	    globalCacheService.put("riskstorm.cache.isIceStarted", "true");
		}catch (Exception e){
			// Any other exception, such as a timeout under the invocation timeout set in
			// initIceObj, ends here.
			MemDataStruct.isStartAfterRisked = false;
			logger.error(e);
			logger.error("【sysinfo】" + DateUtils.currentDatetime() + " ------ Login Failed！TimeOut.");
			return -1;
		}
		return 0;
	}
	
	/**
	 * Publishes QdamIcePreRiskApiI as QdamIcePreRiskApi on the adapter configured by the
	 * QdamIcePreRisk.Server properties. Unlike runClient, it neither blocks nor installs a hook,
	 * and it reports failure with 1.
	 */
	public int runServer(String[] arg0){
		logger.info("【sysinfo】" + DateUtils.currentDatetime() + " ------ IceServer Start ......!");
		if (arg0.length > 0) {
			System.err.println(appName() + ": too many arguments");
			String currentDatetime = DateUtils.currentDatetime();
			String warnInfo = "RiskStorm启动失败";
			riskStromDataService.saveIceConnectInfo(currentDatetime, warnInfo,"-","0", "ice_false", "save");
			return 1;
		}
		try {
			// 创建管理该适配器的 servant 对象
			ObjectAdapter adapter = communicator().createObjectAdapter("QdamIcePreRisk.Server");
			// 将 servant 对象加入 adapter
			adapter.add(new QdamIcePreRiskApiI(), communicator().stringToIdentity("QdamIcePreRiskApi"));
			// 激活 adapter
			adapter.activate();
		}catch(Exception ex) {
			System.out.println(ex.toString());
			logger.error(ex);
			String currentDatetime = DateUtils.currentDatetime();
			String warnInfo = "RiskStorm启动失败";
			riskStromDataService.saveIceConnectInfo(currentDatetime, warnInfo,"-","0", "ice_false", "save");
			return 1;
		}
		String currentDatetime = DateUtils.currentDatetime();
		logger.info("【sysinfo】" + currentDatetime + " ------ IceServer Start is Success!");
		String warnInfo = "交易连接正常";
		riskStromDataService.saveIceConnectInfo(currentDatetime, warnInfo,"-","1", "ice_suc", "save");
		return 0;
	}
	
	public int run(String[] arg0) {
		// Only the exact string "true" enables the client path. A failed client start returns
		// before the server thread is started and before the wait.
		String isStartIce = RiskConfigureProperties.getProperty("RiskIceService.isStart");
		int r = 0;
		int isice = 0;
		if(Boolean.TRUE.toString().equals(isStartIce)) {
			r = runClient(arg0);
			isice = 1;
			if(r != 0) {
				return r;
			}
		}
		if(MemDataStruct.StartBeforeRisk) {
			isice = 1;
			//等启动成功即交易连接接受正常之后才启动
			new Thread(()->{
				// Polls every 2 seconds until GlobalRiskObj.bgLockMutex is true, then calls
				// runServer once and ignores its result.
				while(true) {
					if(GlobalRiskObj.bgLockMutex) {
						runServer(arg0);
						break;
					}else{
						try {
							Thread.sleep(2000);
						}catch(Exception ex) {
							logger.error(ex);
						}
					}
				}
			}).start();
		}
		// With neither path enabled, a success record is still saved, so the connect status shows
		// normal.
		if(isice == 0) {
			String currentDatetime = DateUtils.currentDatetime();
    		logger.info("【sysinfo】" + currentDatetime + " ------ StartIceService Success.");
    	    String warnInfo = "交易连接正常";
    	    riskStromDataService.saveIceConnectInfo(currentDatetime, warnInfo,"-","1", "ice_suc", "save");
		}
		//内部对象运行 
	    communicator().waitForShutdown();
		// r is always 0 here, because a failed client start returns earlier.
		return r;
	}
}
