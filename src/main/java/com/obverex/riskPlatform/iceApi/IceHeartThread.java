/*
 * Keeps the Ice trading link alive while QueueService.isStartIce is "true". Every heartBeatTimes
 * seconds it sends one heartbeat per broker session, and if the link is down it resets the adapter
 * and logs each broker in again. It then records the outcome as a status row. State is shared
 * through GlobalRiskObj statics, which IceCallbackI also clears on disconnect. The loop ends when
 * isStartIce changes, or when an exception escapes, for example an interrupt during sleep.
 */
package com.obverex.riskPlatform.iceApi;

import Ice.IntHolder;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.obverex.orgClear.entity.riskstorm.RiskStormStatus;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder;
import com.obverex.orgClear.iceApi.icetrader.CIceUserLoginField;
import com.obverex.orgClear.iceApi.icetrader.CIceUserLoginFieldHolder;
import com.obverex.orgClear.service.RiskStormStatusService;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.riskPlatform.util.DateUtils;
import com.obverex.riskPlatform.util.RiskServiceFactory;

import java.util.Date;

import org.apache.commons.logging.Log;

/*
 * Thread impl  check Ice Connection
 * */
public class IceHeartThread extends Thread {

	/**
	 * The interval in seconds, used both as the sleep between passes and as the minimum gap
	 * between checks.
	 */
	private long heartBeatTimes;

    private transient UtilGetRedisDataService utilGetRedisDataService;

	private transient FrameworkCacheService globalCacheService;

	private transient  RiskStormStatusService riskStormStatusService;

	private transient Log logger;

	private transient RiskStromDataService riskStromDataService;

	public IceHeartThread(long heartBeatTimes,UtilGetRedisDataService utilGetRedisDataService,
						  FrameworkCacheService globalCacheService, RiskStormStatusService riskStormStatusService, Log logger){
		this.heartBeatTimes = heartBeatTimes;
        this.utilGetRedisDataService = utilGetRedisDataService;
		this.globalCacheService = globalCacheService;
		this.riskStormStatusService = riskStormStatusService;
		this.logger = logger;
	}

	public void run() {
		Date endtime;
		// With heartBeatTimes 30, the first pass measures about 0 seconds and skips the check, so
		// the first heartbeat goes out after the first 30-second sleep.
		Date begintime=new Date();
		long between = 0;
		riskStromDataService = RiskServiceFactory.getRiskStromDataService();
		try {
			while (true) {
				// Read again on every pass. Heartbeats and relogin run only while this cache entry
				// is "true"; otherwise a check only writes the status row.
				String isIceStarted = RiskServiceFactory.getIsStarted(globalCacheService.get("riskstorm.cache.isIceStarted"));

				if (Boolean.TRUE.toString().equals(QueueService.isStartIce)) {
					endtime = new Date();
					try {
						between = (endtime.getTime() - begintime.getTime()) / 1000;
						if (between >= heartBeatTimes) {
								Boolean isHeartBeatSuccess=true;
								try {
									//heart beat test
									if("true".equals(isIceStarted)){
										// Sends one heartbeat per broker, using the session ID
										// stored at the same index. Any failure ends the loop and
										// marks the link down.
										for(int i =0; i < GlobalRiskObj.ice_brokerID.length; i++){
											GlobalRiskObj.sender.HeartBeat(GlobalRiskObj.SessionID[i]);
										}
									}

								} catch (Exception e) {
									GlobalRiskObj.iceIsConnect = false;
									isHeartBeatSuccess=false;
									String currentDatetime = DateUtils.currentDatetime();
									String warnInfo = "交易连接断开";
									riskStromDataService.saveIceConnectInfo(currentDatetime,warnInfo,"-","0","ice_discon","save");
									logger.error(e);
								}
								// The adapter is rebuilt when identity or sender is missing, the
								// heartbeat failed, or the flag is already down. This happens
								// before the relogin attempt.
								if("true".equals(isIceStarted) && (GlobalRiskObj.identity==null || GlobalRiskObj.sender==null||
								!isHeartBeatSuccess || !GlobalRiskObj.iceIsConnect)){
									TraderPreRiskSC.resetAdapter();
								}
								if (!GlobalRiskObj.iceIsConnect && "true".equals(isIceStarted)) {
									logger.info("【sysinfo】" + DateUtils.currentDatetime() + " ------ reConnect...");
									//reconnect
									CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
									CIceUserLoginField ReqUserLogin = new CIceUserLoginField();
									CIceUserLoginFieldHolder RspUserLogin = new CIceUserLoginFieldHolder();

									// out for sessionid
									IntHolder outSessionID = new IntHolder();
									// 当前队列ID
									int SequenceNo=utilGetRedisDataService.getCurrQueueId();

									//req UserLogin

									try {
										// Every broker logs in with the same sequence number,
										// taken once from the current queue ID. Each broker's
										// outSessionID is kept at that broker's index.
										for(int i =0; i < GlobalRiskObj.ice_brokerID.length; i++){
											ReqUserLogin.BrokerID = GlobalRiskObj.ice_brokerID[i];
											ReqUserLogin.UserID = GlobalRiskObj.ice_userid[i];
											ReqUserLogin.Password = GlobalRiskObj.ice_userpwd[i];
											GlobalRiskObj.sender.ReqUserLogin(ReqUserLogin, GlobalRiskObj.identity, SequenceNo, RspUserLogin, RspInfo, outSessionID);

											// After the loop iceIsConnect is true only if every
											// broker logged in.
											if(RspInfo.value == null || RspInfo.value.ErrorID!=0) {
												GlobalRiskObj.iceIsConnect = false;
												logger.error("【sysinfo】" + DateUtils.currentDatetime() + " ------ relogin is failure in!");

											}else{
												// Example with two brokers: the first fails and the
												// second succeeds. For the second, i == 0 is false
												// and the flag is still false, so it stays false.
												GlobalRiskObj.iceIsConnect = i == 0 || GlobalRiskObj.iceIsConnect;
												String currentDatetime = DateUtils.currentDatetime();
												logger.info("【sysinfo】" + currentDatetime + " ------ relogin is success!");
												String warnInfo = "交易连接正常";
												riskStromDataService.saveIceConnectInfo(currentDatetime,warnInfo,"-","1","ice_suc","save");
											}

											if (RspUserLogin.value != null) {
												GlobalRiskObj.SessionID[i] = outSessionID.value;
											}
										}
									} catch (Exception e) {
										GlobalRiskObj.iceIsConnect = false;
										logger.error("【sysinfo】"+ DateUtils.currentDatetime() + " ------ ReqUserLogin is failure !"+e.toString());
									}
								}
							// Reached whether or not the relogin worked, so the next check waits a
							// full interval. The status row records the flag as it stands after
							// any relogin.
							begintime = endtime;

							String receiveTime = DateUtils.currentDatetime();
							String kindname = "";
							if(GlobalRiskObj.iceIsConnect){
								kindname = "ice连接成功";
							}else{
								kindname = "ice连接失败";
							}
							RiskStormStatus riskStormStatus = new RiskStormStatus("2", "ice",kindname, receiveTime, "");
							riskStormStatusService.saveRiskStormStatus(riskStormStatus);
						}

					}catch (Exception e){
						logger.error("【sysinfo】" + DateUtils.currentDatetime() + " ------ relogin is failure out!"+e.toString());
						// Does the same bookkeeping as the normal path, so an unexpected error
						// still resets the timer and writes a status row.
						begintime = endtime;

						String receiveTime = DateUtils.currentDatetime();
						String kindname = "";
						if(GlobalRiskObj.iceIsConnect){
							kindname = "ice连接成功";
						}else{
							kindname = "ice连接失败";
						}
						RiskStormStatus riskStormStatus = new RiskStormStatus("2", "ice",kindname, receiveTime, "");
						riskStormStatusService.saveRiskStormStatus(riskStormStatus);
					}
				} else{
					break;
				}
				Thread.sleep(heartBeatTimes * 1000);
			}
		} catch (Exception e) {
			logger.error(e);
		}

	}
}
