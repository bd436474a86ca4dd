package com.obverex.orgClear.service.impl;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.apache.storm.topology.BasicOutputCollector;
import org.springframework.jdbc.core.JdbcTemplate;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.riskparam.RiskRightDetail;
import com.obverex.orgClear.entity.riskstorm.CGroupObjectEntity;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RiskActionCalcService;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import com.obverex.riskPlatform.util.DateUtils;
import com.obverex.riskPlatform.util.RiskServiceFactory;

/**
 * Actions on index results. The queues are Redis lists read by RiskSendSyncTbCommdSpout (lpop takes the head,
 * so entries are appended at the tail).
 */
@Named("riskActionCalcService")
@Singleton
public class RiskActionCalcServiceImpl implements RiskActionCalcService {
	public static final String RIGHT_QUEUE = "riskstorm.cache.syncTbComdqueue";
	public static final String MSG_QUEUE = "riskstorm.cache.syncTbComdqueue_warnInfo";
	/** tplId of a right handed on from DMS; its rtnObj is the RiskRightDetail JSON. */
	public static final String DMS = "dms";
	private static final Type KEPT = new TypeToken<Hashtable<String, TmpRiskFundProductIdx>>() {}.getType();

	@Inject
	private JdbcTemplate jdbcTemplate;
	@Inject
	private RiskRedisDao redis;
	@Inject
	private Gson gson;

	/**
	 * Writes the right to the trading side's right table t_tb_right, one right per investor (a newer right replaces
	 * the older one). object3 is not used.
	 */
	@Override
	public void riskRightToTrade(RiskRightDetail r, String object3) {
		jdbcTemplate.update("MERGE INTO t_tb_right (BrokerID, InvestorID, AccountID, FundProductID, ExchangeID, InstrumentID,"
				+ " RightType, IdxID, TradingDay, UpdateTime, Remark) KEY (BrokerID, InvestorID) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				r.getBrokerID(), r.getInvestorID(), r.getAccountID(), r.getFundProductID(), r.getExchangeID(), r.getInstrumentID(),
				r.getRightType(), r.getIdxID(), r.getTradingDay(), r.getUpdateTime(), r.getRemark());
	}

	/** Adds the warning (BrokerID, InvestorID, IdxID, text) to the trading side's message table t_tb_message. */
	@Override
	public void riskMessageToTrade(String brokerID, String investorID, String idxID, String message) {
		jdbcTemplate.update("INSERT INTO t_tb_message (BrokerID, InvestorID, IdxID, Message, TradingDay, UpdateTime) VALUES (?, ?, ?, ?, ?, ?)",
				brokerID, investorID, idxID, message, QueueService.tradingday, DateUtils.currentDatetime());
	}

	/**
	 * Writes the actions kept for the trading day (cache actionDetail:<BrokerID>#<TradingDay>, every institution
	 * client) to t_risk_action_detail, one row per investor or fund and index, holding the highest level reached.
	 */
	@Override
	public void SaveRiskActionDetailToDB() {
		String day = QueueService.tradingday;
		for (String b : QueueService.instClientTable.keySet()) {
			Hashtable<String, TmpRiskFundProductIdx> kept = redis.get("actionDetail:" + b + "#" + day, KEPT);
			if (kept == null) {
				continue;
			}
			for (Map.Entry<String, TmpRiskFundProductIdx> e : kept.entrySet()) {
				TmpRiskFundProductIdx i = e.getValue();
				jdbcTemplate.update("MERGE INTO t_risk_action_detail (BrokerID, InvestorID, IdxID, TradingDay, IdxType, IdxName,"
						+ " CurrValue, WarnValue, LimitValue, RiskLevel, ActionType, UpdateTime) KEY (BrokerID, InvestorID, IdxID, TradingDay)"
						+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", b, e.getKey().substring(0, e.getKey().indexOf('#')), i.getIdxID(),
						day, i.getIdxType(), i.getIdxName(), i.getCurrValue(), i.getWarnValue(), i.getLimitValue(), i.getRiskLevel(),
						i.getActionType(), i.getUpdateTime());
			}
		}
	}

	/**
	 * Saves the message of an index result to t_risk_action_msg: one row per investor or fund, index, trading day
	 * and level, holding the latest value.
	 */
	@Override
	public void SaveRiskActionSendMsg(String BrokerID, String InvestorID, String tplId, String rtnObj) {
		TmpRiskFundProductIdx idx = gson.fromJson(rtnObj, TmpRiskFundProductIdx.class);
		jdbcTemplate.update("MERGE INTO t_risk_action_msg (BrokerID, InvestorID, IdxID, TradingDay, RiskLevel, CurrValue, Message,"
				+ " UpdateTime) KEY (BrokerID, InvestorID, IdxID, TradingDay, RiskLevel) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", BrokerID, InvestorID,
				tplId, QueueService.tradingday, idx.getRiskLevel(), idx.getCurrValue(), message(idx), DateUtils.currentDatetime());
	}

	/**
	 * Acts on an index result (rtnObj: the parameter row with CurrValue and RiskLevel) once per investor or fund,
	 * index and level a trading day; a result at or below the level already acted on, or at level 0, does nothing.
	 * Warning (1): queues riskMessageToTrade (object2..5 = BrokerID, InvestorID, IdxID, text) on the warning queue.
	 * Limit (2): queues riskRightToTrade (object2 = RiskRightDetail with RightType = the row's ActionType) for each
	 * account concerned: the fund's accounts (fundAccounts:<B>#<F>) for a fund index, the investor's own account for
	 * an account rule (IdxType "A..."); the right also goes to MemDataStruct.rightTable for the pre-trade side.
	 * The acted result is kept under actionDetail:<BrokerID>#<TradingDay> for SaveRiskActionDetailToDB.
	 * A DMS right (tplId "dms") is queued as it is.
	 */
	@Override
	public void RiskActionCalc(BasicOutputCollector collector, String BrokerID, String FundProductID, String tplId, String rtnObj) {
		if (DMS.equals(tplId)) {
			queueRight(gson.fromJson(rtnObj, RiskRightDetail.class));
			return;
		}
		TmpRiskFundProductIdx idx = gson.fromJson(rtnObj, TmpRiskFundProductIdx.class);
		int level = idx.getRiskLevel();
		String day = QueueService.tradingday;
		String key = "actionDetail:" + BrokerID + "#" + day;
		Hashtable<String, TmpRiskFundProductIdx> kept = redis.get(key, KEPT);
		if (kept == null) {
			kept = new Hashtable<String, TmpRiskFundProductIdx>();
		}
		TmpRiskFundProductIdx old = kept.get(FundProductID + "#" + tplId);
		if (level == 0 || old != null && old.getRiskLevel() >= level) {
			return;
		}
		String now = DateUtils.currentDatetime();
		idx.setUpdateTime(now);
		kept.put(FundProductID + "#" + tplId, idx);
		redis.put(key, kept);
		if (level == 1) {
			queue(MSG_QUEUE, "riskMessageToTrade", BrokerID, FundProductID, tplId, message(idx));
			return;
		}
		List<CapitalAccount> accounts = idx.getIdxType().startsWith("A")
				? Collections.singletonList(redis.getAccountOfInvestor(BrokerID, FundProductID))
				: redis.getFundAccounts(BrokerID, FundProductID);
		for (CapitalAccount a : accounts) {
			RiskRightDetail r = new RiskRightDetail();
			r.setBrokerID(BrokerID);
			r.setInvestorID(a.getInnerAccountID());
			r.setAccountID(a.getAccountID());
			r.setFundProductID(a.getFundProductID());
			r.setExchangeID(idx.getExchangeID());
			r.setInstrumentID(idx.getInstrumentID());
			r.setRightType(idx.getActionType());
			r.setIdxID(tplId);
			r.setTradingDay(day);
			r.setUpdateTime(now);
			r.setRemark(message(idx));
			queueRight(r);
		}
	}

	private void queueRight(RiskRightDetail r) {
		MemDataStruct.rightTable.put(r.getBrokerID() + "#" + r.getInvestorID(), r);
		queue(RIGHT_QUEUE, "riskRightToTrade", gson.toJson(r), null, null, null);
	}

	private void queue(String list, String type, String o2, String o3, String o4, String o5) {
		CGroupObjectEntity e = new CGroupObjectEntity();
		e.object1 = type;
		e.object2 = o2;
		e.object3 = o3;
		e.object4 = o4;
		e.object5 = o5;
		RiskServiceFactory.getRedisService().rpush(list, gson.toJson(e));
	}

	/** e.g. "day drawdown 0.06 reached the warning line 0.05". */
	private static String message(TmpRiskFundProductIdx i) {
		boolean limit = i.getRiskLevel() == 2;
		return i.getIdxName() + " " + i.getCurrValue() + " reached the " + (limit ? "limit line " + i.getLimitValue()
				: "warning line " + i.getWarnValue());
	}
}
