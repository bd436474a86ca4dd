/*
 * Keeps the ICE counter sessions alive from a Storm spout that emits nothing. Once heartBeatTimes
 * seconds have passed, each nextTuple sends a heartbeat for every session in GlobalRiskObj. It
 * resets the adapter when the heartbeat or connection state shows a problem, and logs every broker
 * in again while iceIsConnect is false. The shared state is the static fields of GlobalRiskObj and
 * QueueService plus the riskstorm.cache.isIceStarted cache entry, and open calls initApp before
 * any tick uses them.
 */
package com.obverex.riskPlatform.spout;

import Ice.IntHolder;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder;
import com.obverex.orgClear.iceApi.icetrader.CIceUserLoginField;
import com.obverex.orgClear.iceApi.icetrader.CIceUserLoginFieldHolder;
import com.obverex.riskPlatform.configure.RiskConfigureProperties;
import com.obverex.riskPlatform.iceApi.QdpFtdcRiskClient;
import com.obverex.riskPlatform.util.DateUtils;
import com.obverex.riskPlatform.util.RiskServiceFactory;

import java.util.Date;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.task.TopologyContext;
import org.apache.storm.topology.OutputFieldsDeclarer;
import org.apache.storm.topology.base.BaseRichSpout;
import org.apache.storm.utils.Utils;

/**
 * ICE 柜台登录心跳链接
 * 
 * 
 */
public class RiskICEHeartSpout extends BaseRichSpout {

	private static final long serialVersionUID = 1L;

	/**
	 * Interval in seconds, used both as the due threshold and as the sleep per call; static, so
	 * all instances of this class in one JVM share the value last read in open.
	 */
	private static long heartBeatTimes;

	private Date begintime = new java.util.Date();

	private long between = 0;

	private transient UtilGetRedisDataService utilGetRedisDataService;

	private transient FrameworkCacheService globalCacheService;

	private final Log logger = LogFactory.getLog(getClass());

	@SuppressWarnings("rawtypes")
	public void open(Map conf, TopologyContext context, SpoutOutputCollector collector) {

		this.utilGetRedisDataService = RiskServiceFactory.getUtilGetRedisDataService();
		this.globalCacheService = RiskServiceFactory.getFrameworkCacheService();

		heartBeatTimes = Integer.parseInt(RiskConfigureProperties.getProperty("RiskStormIce.HeartBeatTimes"));
		GlobalRiskObj.initApp();

		try {
			// Blocks open for 300000 ms (five minutes), so nextTuple cannot run before then; an
			// interrupt is only logged and ends the wait early.
			Thread.sleep(300000L);
		} catch (InterruptedException e) {
			logger.error(e);
		}

	}

	public void declareOutputFields(OutputFieldsDeclarer declarer) {
	}

	public void nextTuple() {
		String isIceStarted = RiskServiceFactory.getIsStarted(globalCacheService
				.get("riskstorm.cache.isIceStarted"));

		// Returns without sleeping or moving begintime when this flag is off; the cached
		// isIceStarted value read above is checked separately for each step below.
		if (!Boolean.TRUE.toString().equals(QueueService.isStartIce)) {
			return;
		}

		Date endtime = new java.util.Date();
		try {
			// Whole seconds, truncated: with heartBeatTimes 30, a gap of 29.9 s gives 29 and the
			// round is skipped, while 30.2 s gives 30 and it runs.
			between = (endtime.getTime() - begintime.getTime()) / 1000;
			if (between >= heartBeatTimes) {
				Boolean isHeartBeatSuccess = true;
				try {
					// 心跳链接 ，传参为用户登录SessionID
					if ("true".equals(isIceStarted)) {
						// SessionID is indexed by the broker index, so it must be at least as long
						// as ice_brokerID; the first throwing call ends the loop and marks the
						// link down.
						for (int i = 0; i < GlobalRiskObj.ice_brokerID.length; i++) {
							GlobalRiskObj.sender.HeartBeat(GlobalRiskObj.SessionID[i]);
						}
					}
				} catch (Exception e) {
					GlobalRiskObj.iceIsConnect = false;
					isHeartBeatSuccess = false;
					logger.error(e);
				}

				// Runs before the relogin block in the same round; a failed heartbeat has already
				// set iceIsConnect to false, so that case leads to both reset and relogin.
				if ("true".equals(isIceStarted)
						&& (GlobalRiskObj.identity == null || GlobalRiskObj.sender == null || !isHeartBeatSuccess || !GlobalRiskObj.iceIsConnect)) {
					QdpFtdcRiskClient.resetAdapter();
				}
				if (!GlobalRiskObj.iceIsConnect && "true".equals(isIceStarted)) {
					System.out.println(DateUtils.getCurrTimeHMS() + " reConnect...");
					CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
					CIceUserLoginField ReqUserLogin = new CIceUserLoginField();
					CIceUserLoginFieldHolder RspUserLogin = new CIceUserLoginFieldHolder();
					IntHolder outSessionID = new IntHolder();
					/* 获取当前队列序列号 */
					int SequenceNo = utilGetRedisDataService.getCurrQueueId();
					try {
						for (int i = 0; i < GlobalRiskObj.ice_brokerID.length; i++) {

							ReqUserLogin.BrokerID = GlobalRiskObj.ice_brokerID[i];// 经纪公司代码
							ReqUserLogin.UserID = GlobalRiskObj.ice_userid[i];// 操作员
							ReqUserLogin.Password = GlobalRiskObj.ice_userpwd[i];// 密码

							GlobalRiskObj.sender.ReqUserLogin(ReqUserLogin, GlobalRiskObj.identity, SequenceNo,
									RspUserLogin, RspInfo, outSessionID);

							// After the loop iceIsConnect is true only if every broker logged in.
							if (RspInfo.value != null && RspInfo.value.ErrorID == 0) {
								// With two brokers, a first success gives true and a second
								// failure then gives false; if the first fails, a later success
								// keeps false.
								GlobalRiskObj.iceIsConnect = i == 0 || GlobalRiskObj.iceIsConnect;
								System.out.println(DateUtils.getCurrTimeHMS() + " relogin is success!");
							} else {
								GlobalRiskObj.iceIsConnect = false;
								System.out.println(DateUtils.getCurrTimeHMS() + " relogin is failure in!");
							}
							
							// Without a login response the broker keeps its old session id, which
							// the next heartbeat round sends.
							if (RspUserLogin.value != null) {
								GlobalRiskObj.SessionID[i] = outSessionID.value;
							}

						}
					} catch (Exception e) {
						// An exception skips the remaining brokers and counts as a failed login.
						GlobalRiskObj.iceIsConnect = false;
						System.out.println(DateUtils.getCurrTimeHMS() + " ReqUserLogin is failure !" + e.toString());
					}
				}
				begintime = endtime;
			}
			// Sleeps a full interval whether or not the round ran, holding the spout thread; an
			// exception before this line skips the sleep.
			Utils.sleep(heartBeatTimes * 1000L);
		} catch (Exception e) {
			System.out.println(DateUtils.getCurrTimeHMS() + " relogin is failure out!" + e.toString());
			// Restarting the interval here makes the next attempt wait a full heartBeatTimes after
			// a failure.
			begintime = endtime;
		}
	}

}
