/*
 * Builds and launches the risk-calculation Storm topology from property-file settings. main
 * validates the boolean switches first. initService then copies the start flags into
 * MemDataStruct's static fields and fetches the two data services. startBeforeService can load
 * memory data and start the pre-risk spout, and startService loads Redis data before wiring spouts
 * and bolts. Spout and bolt classes are loaded by reflection from numbered property lists, sorted
 * by id, and added to one shared static TopologyBuilder. The worker count chooses between
 * submitting to a cluster and running an in-process LocalCluster.
 */
package com.obverex.riskPlatform.service;

import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.riskstorm.StormTopyCfgParam;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.RiskInitsDataService;
import com.obverex.orgClear.service.realrisk.RealRiskInitsDataService;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.riskPlatform.configure.RiskConfigureProperties;
import com.obverex.riskPlatform.configure.RiskSystemConfigProperties;
import com.obverex.riskPlatform.spout.BeforeRiskCalcSpout;
import com.obverex.riskPlatform.spout.RiskLockMutexSpout;
import com.obverex.riskPlatform.spout.RiskSendSyncTbCommdSpout;
import com.obverex.riskPlatform.spout.RiskSyncKafkaDataSpout;
import com.obverex.riskPlatform.util.DateUtils;
import com.obverex.riskPlatform.util.RiskServiceFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.Config;
import org.apache.storm.LocalCluster;
import org.apache.storm.StormSubmitter;
import org.apache.storm.topology.TopologyBuilder;
import org.apache.storm.topology.base.BaseBasicBolt;
import org.apache.storm.topology.base.BaseRichSpout;
import org.apache.storm.tuple.Fields;

/**
 * 风控计算 storm 拓扑启动入口
 */
public class RiskStormTopology {
	/**
	 * Read once when the class loads; startStormService parses it into numworkers, and a missing
	 * or non-numeric value leaves numworkers at 1.
	 */
	public static final String stromNumbers = RiskConfigureProperties.getProperty("RiskStorm.numworkers");
	/**
	 * Fixed to "true", so startService always takes the Storm branch.
	 */
	public static final String isStartStorm = Boolean.TRUE.toString();
	public static final String isStartIce = RiskConfigureProperties.getProperty("RiskIceService.isStart");
	public static final String spoutpath = RiskConfigureProperties.getProperty("RiskStormTopology.spoutpath");
	public static final String boltpath = RiskConfigureProperties.getProperty("RiskStormTopology.boltpath");
	public static final String isDebug = RiskConfigureProperties.getProperty("RiskStormTopology.isDebug");

	/**
	 * Shared static builder; every spout and bolt added in startStormService accumulates here
	 * until createTopology is called.
	 */
	private static TopologyBuilder builder = new TopologyBuilder();
	private static transient RiskInitsDataService riskInitsDataService;
	private static transient RealRiskInitsDataService realRiskInitsDataService;

	/**
	 * Set in startStormService and read again by startService to decide whether the process exits
	 * after submission.
	 */
	private static int numworkers = 1;
	private static Log logger = LogFactory.getLog(RiskStormTopology.class);

	/**
	 * 根据配置文件拿出具体的服务
	 * 
	 * @param key
	 */
	private static List<StormTopyCfgParam> getPropertyList(String key) {
		// Any property key containing the given prefix anywhere is taken, and the rest of the key
		// must parse as an int id, otherwise a NumberFormatException escapes.
		List<StormTopyCfgParam> list = new ArrayList<StormTopyCfgParam>();
		Properties properties = RiskConfigureProperties.getProperties();
		Iterator<?> iter = properties.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			String key1 = entry.getKey().toString();
			String value = entry.getValue().toString();
			int idx = key1.indexOf(key);
			if (idx != -1) {
				// Example: "RiskStormTopology.BusinBoltList12" with the prefix removed leaves
				// "12", so the entry gets id 12.
				int id = Integer.parseInt(key1.replace(key, ""));
				String[] attr = value.split(",");
				// A value with 3 fields gets two empty trailing fields, and one with 4 fields gets
				// one; values with any other field count are dropped without a message.
				if (attr.length == 3) {
					StormTopyCfgParam bp = new StormTopyCfgParam(id, attr[0], attr[1], attr[2], "", "");
					list.add(bp);
				} else if (attr.length == 4) {
					StormTopyCfgParam bp = new StormTopyCfgParam(id, attr[0], attr[1], attr[2], attr[3], "");
					list.add(bp);
				} else if (attr.length == 5) {
					StormTopyCfgParam bp = new StormTopyCfgParam(id, attr[0], attr[1], attr[2], attr[3], attr[4]);
					list.add(bp);
				}
			}
		}
		Comparator<StormTopyCfgParam> comparator = new Comparator<StormTopyCfgParam>() {
			public int compare(StormTopyCfgParam o1, StormTopyCfgParam o2) {
				return o1.getId() - o2.getId();
			}
		};
		// Ascending id order fixes the order in which components are added to the builder.
		Collections.sort(list, comparator);
		return list;
	}

	/**
	 * 启风控相关storm服务
	 * 
	 * @param args
	 */
	private static void startStormService(String[] args) {
		// 默认用到的 spout bolt
		List<StormTopyCfgParam> Spoutlist = getPropertyList("RiskStormTopology.BusinSpoutList");
		// These two lists use the same parsing rules; the bolt list is used only when after-risk
		// calculation is on.
		List<StormTopyCfgParam> Boltlist = getPropertyList("RiskStormTopology.BusinBoltList");
		Config config = new Config();
		// cluster启动
		// zookeeper
		String zookeeperenabled = RiskSystemConfigProperties.getProperty("zookeeper.enabled");
		// Example: "h1:2181,h2:2182" gives servers [h1, h2] and port 2181, taken from the first
		// entry only. If any entry lacks a colon, or the string is missing, the exception skips
		// all three config puts and is only logged.
		if (Boolean.TRUE.toString().equals(zookeeperenabled)) {
			List<String> zkservList = new ArrayList<String>();
			try {
				String zkconnectionString = RiskSystemConfigProperties.getProperty("zookeeper.connectionString");
				int zkport = 2181;
				String[] zkconnArr = zkconnectionString.split(",");
				for (int i = 0; i < zkconnArr.length; i++) {
					zkservList.add(zkconnArr[i].split(":")[0]);
					if (i == 0) {
						zkport = Integer.parseInt(zkconnArr[i].split(":")[1]);
					}
				}
				config.put(Config.STORM_ZOOKEEPER_CONNECTION_TIMEOUT, 0);
				config.put(Config.STORM_ZOOKEEPER_PORT, zkport);
				config.put(Config.STORM_ZOOKEEPER_SERVERS, zkservList);
			} catch (Exception e) {
				logger.error(e);
			}
		}
		// The lock and Kafka-sync spouts are added only when pre-risk is on and the deploy model
		// is exactly "2", each with parallelism 1.
		if (MemDataStruct.StartBeforeRisk && "2".equals(MemDataStruct.preRiskDeployModel)) {
			builder.setSpout("riskLockMutexSpout", new RiskLockMutexSpout(), 1);
			builder.setSpout("riskSyncKafkaDataSpout", new RiskSyncKafkaDataSpout(), 1);
		}
		if (MemDataStruct.StartAfterRisk) {
			// Added whenever after-risk is on, independent of the configured spout list.
			builder.setSpout("riskSendSyncTbCommdSpout", new RiskSendSyncTbCommdSpout(), 1);
		}
		// defaltSpoutList
		if (Spoutlist != null) {
			for (int i = 0; i < Spoutlist.size(); i++) {
				// Entries whose class name contains RiskInvestorCalByCtpSpout are skipped when
				// RiskIceService.isStart is exactly "true".
				String classname = spoutpath + "." + Spoutlist.get(i).getTopyClass();
				// IceServiceStart时不启动ctp
				if (Boolean.TRUE.toString().equals(isStartIce) && classname.indexOf("RiskInvestorCalByCtpSpout") != -1) {
				} else {
					Class<?> spoutClass = null;
					try {
						spoutClass = Class.forName(classname);
						// Needs an accessible no-arg constructor. A missing class, a failed
						// instantiation or a non-numeric parallelism stops the JVM with status -1.
						BaseRichSpout spout = (BaseRichSpout) spoutClass.newInstance();
						builder.setSpout(Spoutlist.get(i).getTopyId(), spout,
								Integer.parseInt(Spoutlist.get(i).getParallelism()));
					} catch (Exception e) {
						logger.error(e);
						System.exit(-1);
					}
				}
			}
		}
		// defaultBoltList
		if (MemDataStruct.StartAfterRisk && Spoutlist != null && Boltlist != null) {
			// A new instance is made only when the class differs from the last wired entry's, so
			// consecutive entries of the same class pass the same object to setBolt.
			BaseBasicBolt blot = null;
			String preboltclass = "";
			for (int i = 0; i < Boltlist.size(); i++) {
				try {
					String TopyClass = Boltlist.get(i).getTopyClass();
					// Entries naming RiskRtnDataBusinBolt are skipped unless Ice is started; a
					// skipped entry does not update preboltclass.
					String classname = boltpath + "." + TopyClass;
					// IceService未启动时不启动账户计算
					if (!Boolean.TRUE.toString().equals(isStartIce) && classname.indexOf("RiskRtnDataBusinBolt") != -1) {
					} else {
						Class<?> boltClass = Class.forName(classname);
						if (blot == null || (!preboltclass.equalsIgnoreCase(classname))) {
							blot = (BaseBasicBolt) boltClass.newInstance();
						}
						// ParallType "0" uses fieldsGrouping so tuples with the same BrokerID and
						// InvestorID reach the same task, and the five named classes also group by
						// tplId. Any other value uses shuffleGrouping. BoltGroup names the
						// upstream component.
						if ("0".equalsIgnoreCase(Boltlist.get(i).getParallType())) {
							if ("RiskFundNetCalRateBolt".equalsIgnoreCase(TopyClass)
									|| "RiskMarketPositionRatioBolt".equalsIgnoreCase(TopyClass)
									|| "RiskDayMaxDrawdowStopLossBolt".equalsIgnoreCase(TopyClass)
									|| "RiskPortfolioIndexCalBolt".equalsIgnoreCase(TopyClass)
									|| "RiskActionBolt".equalsIgnoreCase(TopyClass)) {
								builder.setBolt(Boltlist.get(i).getTopyId(), blot,
										Integer.parseInt(Boltlist.get(i).getParallelism())).fieldsGrouping(
												Boltlist.get(i).getBoltGroup(),
												new Fields("BrokerID", "InvestorID", "tplId"));
							} else {
								builder.setBolt(Boltlist.get(i).getTopyId(), blot,
										Integer.parseInt(Boltlist.get(i).getParallelism()))
										.fieldsGrouping(Boltlist.get(i).getBoltGroup(),
												new Fields("BrokerID", "InvestorID"));
							}
						} else {
							builder.setBolt(Boltlist.get(i).getTopyId(), blot,
									Integer.parseInt(Boltlist.get(i).getParallelism()))
									.shuffleGrouping(Boltlist.get(i).getBoltGroup());
						}
						// Remembered so the next entry can reuse the instance when its class
						// matches.
						preboltclass = classname;
					}
				} catch (ClassNotFoundException | IllegalArgumentException | InstantiationException
						| IllegalAccessException e) {
					// NumberFormatException from a bad parallelism is an IllegalArgumentException
					// and exits here. A ClassCastException is not listed, so it propagates up to
					// the handler in main.
					logger.error(e);
					System.exit(-1);
				}
			}
		}

		// Debug is on only for the exact lowercase "true", although chkCfgParams also accepts
		// other casings such as "TRUE".
		if (Boolean.TRUE.toString().equals(isDebug)) {
			config.setDebug(true);
		} else {
			config.setDebug(false);
		}
		try {
			// A parse failure is swallowed, so numworkers keeps its earlier value.
			numworkers = Integer.parseInt(stromNumbers);
		} catch (Exception e) {
		}
		// More than one worker submits to the remote cluster through StormSubmitter; otherwise the
		// topology runs in an in-process LocalCluster.
		if (numworkers > 1) {
			try {
				config.setNumWorkers(numworkers);
				StormSubmitter.submitTopology("riskCalcStorm", config, builder.createTopology());
			} catch (Exception e) {
				logger.error(e);
				System.exit(-1);
			}
		} else {
			try {
				LocalCluster cluster = new LocalCluster();
				cluster.submitTopology("riskCalcStorm", config, builder.createTopology());
			} catch (Exception e) {
				logger.error(e);
				System.exit(-1);
			}
		}
	}

	/**
	 * 初始化service
	 */
	private static void initService() {
		// 读取系统配置
		String isStartBeforeRisk = RiskConfigureProperties.getProperty("RiskStorm.isStartBeforeRisk");
		// Each start flag becomes true only for the exact string "true", and a blank deploy model
		// keeps MemDataStruct's existing value.
		String isStartAfterRisk = RiskConfigureProperties.getProperty("RiskStorm.isStartAfterRisk");
		String preRiskDeployModel = RiskConfigureProperties.getProperty("PreRisk.deployModel");
		if (!PsUtil.isNullOrBlank(preRiskDeployModel)) {
			MemDataStruct.preRiskDeployModel = preRiskDeployModel;
		}
		if (Boolean.TRUE.toString().equals(isStartBeforeRisk)) {
			MemDataStruct.StartBeforeRisk = true;
		} else {
			MemDataStruct.StartBeforeRisk = false;
		}
		if (Boolean.TRUE.toString().equals(isStartAfterRisk)) {
			MemDataStruct.StartAfterRisk = true;
		} else {
			MemDataStruct.StartAfterRisk = false;
		}
		// spring init
		riskInitsDataService = RiskServiceFactory.getRiskInitsDataService();
		// Both services must be set here before startBeforeService and startService dereference
		// them.
		realRiskInitsDataService = RiskServiceFactory.getRealRiskInitsDataService();
	}

	/**
	 * 启动服务
	 */
	private static void startService() {
		String[] args = {};
		// If the Redis data load reports failure, the JVM exits with status 0 before any topology
		// is built.
		if (!riskInitsDataService.initsAllRedisData()) {
			System.exit(0);
		}
		if (Boolean.TRUE.toString().equals(isStartStorm)) {
			logger.info("【sysinfo】" + DateUtils.currentDatetime() + " ------ StartStormService...");
			startStormService(args);
			logger.info("【sysinfo】" + DateUtils.currentDatetime() + " ------ StormService Start is Success!");
		}
		if (!Boolean.TRUE.toString().equals(isStartIce)) {
			logger.info("【sysinfo】" + DateUtils.currentDatetime() + " ------ ServiceStart is Success!");
		}
		// After a cluster submission the launcher exits; in local mode it returns and leaves the
		// LocalCluster running in this process.
		if (numworkers > 1) {
			System.exit(0);
		}
	}

	/**
	 * 启动风控前置计算服务
	 */
	private static void startBeforeService() {
		if (MemDataStruct.StartBeforeRisk) {
			logger.info("【sysinfo】" + DateUtils.currentDatetime() + " ------ Start BeforeRiskService...");
			// Memory data is loaded before the spout is started.
			realRiskInitsDataService.initsAllMemoData();
			BeforeRiskCalcSpout beforeSpout = new BeforeRiskCalcSpout();
			beforeSpout.start();
			logger.info("【sysinfo】" + DateUtils.currentDatetime() + " ------ BeforeRiskService is Started.");
		}
	}

	/**
	 * 校验配置中的开关参数只能为空、true 或 false
	 * 
	 * @return
	 */
	private static boolean chkCfgParams() {
		// All eight keys are checked without stopping early; each must be blank, or "true" or
		// "false" in any casing.
		boolean valid = true;
		String jniqdiamMdopen = RiskConfigureProperties.getProperty("jni.qdiamMd.open");
		if (!PsUtil.isNullOrBlank(jniqdiamMdopen) && !"true".equalsIgnoreCase(jniqdiamMdopen)
				&& !"false".equalsIgnoreCase(jniqdiamMdopen)) {
			valid = false;
		}
		String isStartBeforeRisk = RiskConfigureProperties.getProperty("RiskStorm.isStartBeforeRisk");
		if (!PsUtil.isNullOrBlank(isStartBeforeRisk) && !"true".equalsIgnoreCase(isStartBeforeRisk)
				&& !"false".equalsIgnoreCase(isStartBeforeRisk)) {
			valid = false;
		}
		String isStartAfterRisk = RiskConfigureProperties.getProperty("RiskStorm.isStartAfterRisk");
		if (!PsUtil.isNullOrBlank(isStartAfterRisk) && !"true".equalsIgnoreCase(isStartAfterRisk)
				&& !"false".equalsIgnoreCase(isStartAfterRisk)) {
			valid = false;
		}
		String RiskStormServiceisStart = RiskConfigureProperties.getProperty("RiskStormService.isStart");
		if (!PsUtil.isNullOrBlank(RiskStormServiceisStart) && !"true".equalsIgnoreCase(RiskStormServiceisStart)
				&& !"false".equalsIgnoreCase(RiskStormServiceisStart)) {
			valid = false;
		}
		String RiskIceServiceisStart = RiskConfigureProperties.getProperty("RiskIceService.isStart");
		if (!PsUtil.isNullOrBlank(RiskIceServiceisStart) && !"true".equalsIgnoreCase(RiskIceServiceisStart)
				&& !"false".equalsIgnoreCase(RiskIceServiceisStart)) {
			valid = false;
		}
		String RiskCtpCalServiceisStart = RiskConfigureProperties.getProperty("RiskCtpCalService.isStart");
		if (!PsUtil.isNullOrBlank(RiskCtpCalServiceisStart) && !"true".equalsIgnoreCase(RiskCtpCalServiceisStart)
				&& !"false".equalsIgnoreCase(RiskCtpCalServiceisStart)) {
			valid = false;
		}
		String RiskStormisCheckDbData = RiskConfigureProperties.getProperty("RiskStorm.isCheckDbData");
		if (!PsUtil.isNullOrBlank(RiskStormisCheckDbData) && !"true".equalsIgnoreCase(RiskStormisCheckDbData)
				&& !"false".equalsIgnoreCase(RiskStormisCheckDbData)) {
			valid = false;
		}
		String RiskStormTopologyisDebug = RiskConfigureProperties.getProperty("RiskStormTopology.isDebug");
		if (!PsUtil.isNullOrBlank(RiskStormTopologyisDebug) && !"true".equalsIgnoreCase(RiskStormTopologyisDebug)
				&& !"false".equalsIgnoreCase(RiskStormTopologyisDebug)) {
			valid = false;
		}
		return valid;
	}

	/**
	 * main
	 * 
	 * @param args
	 * @throws ServiceException
	 */
	public static void main(String[] args) throws ServiceException {
		// Invalid switches stop startup before any service is touched. After that, a failure in
		// the pre-risk step is only logged, and startService still runs.
		if (!chkCfgParams()) {
			logger.error("【sysinfo】" + DateUtils.currentDatetime() + " ------ configure.properties 参数配置不正确 !");
			return;
		}
		// 系统基本服务初始化
		initService();
		// 风控前置服务初始化
		try {
			startBeforeService();
		} catch (Exception e) {
			logger.error(e);
			logger.error("【sysinfo】" + DateUtils.currentDatetime() + " ------ startPreRiskService is exception!");
		}
		// 风控计算相关服务初始化
		try {
			startService();
		} catch (Exception e) {
			logger.error(e);
			logger.error("【sysinfo】" + DateUtils.currentDatetime() + " ------ startRiskService is exception!");
		}
	}
}
