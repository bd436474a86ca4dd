/*
 * Tries about once a second to take a framework lock identified by /risk/preRiskLock and stores
 * the result in GlobalRiskObj.bgLockMutex. Once that flag is true, or while zookeeperStatus is not
 * true in any letter case, the spout only sleeps.
 */
package com.obverex.riskPlatform.spout;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.service.systemService.FrameworkLockService;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.riskPlatform.util.RiskServiceFactory;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.task.TopologyContext;
import org.apache.storm.topology.OutputFieldsDeclarer;
import org.apache.storm.topology.base.BaseRichSpout;
import org.apache.storm.utils.Utils;

/**
 * storm分布式锁，获取后置GlobalRiskObj.bgLockMutex。
 * 
 * 
 */
public class RiskLockMutexSpout extends BaseRichSpout {

	private static final long serialVersionUID = 1L;

	private transient FrameworkLockService globalLockService;
	private static Log logger = LogFactory.getLog(RiskLockMutexSpout.class);

	@SuppressWarnings("rawtypes")
	public void open(Map conf, TopologyContext context, SpoutOutputCollector collector) {
		globalLockService = RiskServiceFactory.getFrameworkLockService();
	}

	public void declareOutputFields(OutputFieldsDeclarer declarer) {
	}

	@SuppressWarnings("deprecation")
	public void nextTuple() {
		try {
			if (!GlobalRiskObj.bgLockMutex && "true".equalsIgnoreCase(GlobalRiskObj.zookeeperStatus)) {
				try {
					// Each attempt waits up to one minute; a false result leaves the flag false
					// for the next try, and a swallowed ServiceException has the same effect.
					GlobalRiskObj.bgLockMutex = globalLockService.getFrameworkLockMutex(
							"/risk/preRiskLock").acquire(1L, TimeUnit.MINUTES);
				} catch (ServiceException sex) {
					// do nothing
				}
			}
			// One second between attempts, also after a failed one.
			Utils.sleep(1000L);
		} catch (Exception e) {
			// Other exceptions reach here and are logged rather than failing the spout.
			logger.error(e);
			Utils.sleep(1000L);
		}
	}

}
