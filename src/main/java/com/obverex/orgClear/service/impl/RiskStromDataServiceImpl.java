package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import com.obverex.orgClear.tmp.TmpRiskGreeksParam;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;
import org.apache.storm.spout.SpoutOutputCollector;
import org.springframework.jdbc.core.JdbcTemplate;

@Named("riskStromDataService")
@Singleton
public class RiskStromDataServiceImpl implements RiskStromDataService {

	@Inject
	private JdbcTemplate jdbcTemplate;
	@Inject
	private RiskRedisDao redisDao;
	@Inject
	private RiskFundIdxSpoutHelper fundIdxSpouts;
	@Inject
	private RiskAccountParameterCalcuServiceImpl accountRules;

	/**
	 * Adds one row to t_ice_connect_info: time, text, broker ("-" for the whole link), status
	 * ("1" up, "0" down), event (ice_suc, ice_false, ice_discon, ice_close) and operation.
	 */
	@Override
	public void saveIceConnectInfo(String receiveTime, String warnInfo, String brokerID, String status, String type, String operType) {
		RiskStormStatusServiceImpl.insert(jdbcTemplate, "INSERT INTO t_ice_connect_info (ReceiveTime, WarnInfo, BrokerID, status, ConnectType, OperType) VALUES (?, ?, ?, ?, ?, ?)",
				receiveTime, warnInfo, brokerID, status, type, operType);
	}

	/** When t_risk_greeks_param changed: reloads it and emits a riskCapitalParam recalculation tuple per account. */
	@Override
	public void chkRiskGreeksParamIsNewParam(SpoutOutputCollector collector) {
		if (accountRules.reloadIfChanged("t_risk_greeks_param", TmpRiskGreeksParam.class)) {
			accountRules.emitCapitals(collector, "riskCapitalParam");
		}
	}

	/** Fund indices 1-7, 15, 16: {@link RiskFundIdxSpoutHelper#fundParams}. */
	@Override
	public void chkRiskFuntnetParamIsNewParam(SpoutOutputCollector collector) {
		fundIdxSpouts.fundParams(collector, false);
	}

	/** Fund index 12: {@link RiskFundIdxSpoutHelper#portfolioStart}. */
	@Override
	public void getTmpRiskPortfolioIndex(SpoutOutputCollector collector) {
		fundIdxSpouts.portfolioStart(collector, false);
	}

	/** Fund index 10: {@link RiskFundIdxSpoutHelper#stopLossParams}. */
	@Override
	public void getTmpRiskDayStopLossEntity(SpoutOutputCollector collector) {
		fundIdxSpouts.stopLossParams(collector, false);
	}

	/** Reloads t_risk_account_param when it changed, then a riskCapitalParam recalculation tuple per account. */
	@Override
	public void getTmpRiskAccountParameterCalcu(SpoutOutputCollector collector) {
		accountRules.reloadIfChanged("t_risk_account_param", TmpRiskFundProductIdx.class);
		accountRules.emitCapitals(collector, "riskCapitalParam");
	}

	/** Fund indices 8, 9: {@link RiskFundIdxSpoutHelper#positionParams}. */
	@Override
	public void chkRiskMrktPosiParamIsNewParam(SpoutOutputCollector collector) {
		fundIdxSpouts.positionParams(collector, false);
	}

	/** Other income of the funds: {@link RiskFundIdxSpoutHelper#othersIncome}. */
	@Override
	public void getFundOthersInCome(SpoutOutputCollector collector) {
		fundIdxSpouts.othersIncome(collector, false);
	}

	/**
	 * Copies the margin and fee rates of the trading side's commodity table into the instruments the calculation
	 * uses: QueueService.instrumentTable and the cache (instrument:<ExchID>#<InstrumentID>).
	 */
	@Override
	public void UpdSyncTbCommdOfMrgnFee() {
		for (OperInstrument i : copyTbCommdRates(jdbcTemplate, QueueService.instrumentTable)) {
			redisDao.put("instrument:" + i.getExchID() + "#" + i.getInstrumentID(), i);
		}
	}

	/**
	 * Copies LongMarginRatio, ShortMarginRatio, OpenFeeRate, CloseFeeRate, OpenFeeAmt and CloseFeeAmt of each row of
	 * t_tb_commd into the instrument of the table (key ExchID#InstrumentID); returns the instruments changed.
	 */
	static List<OperInstrument> copyTbCommdRates(JdbcTemplate jdbc, Map<String, OperInstrument> table) {
		List<OperInstrument> changed = new ArrayList<OperInstrument>();
		for (OperInstrument c : jdbc.query("SELECT * FROM t_tb_commd", new BeanPropertyRowMapper<OperInstrument>(OperInstrument.class))) {
			OperInstrument i = table.get(c.getExchID() + "#" + c.getInstrumentID());
			if (i != null) {
				i.setLongMarginRatio(c.getLongMarginRatio());
				i.setShortMarginRatio(c.getShortMarginRatio());
				i.setOpenFeeRate(c.getOpenFeeRate());
				i.setCloseFeeRate(c.getCloseFeeRate());
				i.setOpenFeeAmt(c.getOpenFeeAmt());
				i.setCloseFeeAmt(c.getCloseFeeAmt());
				changed.add(i);
			}
		}
		return changed;
	}
}
