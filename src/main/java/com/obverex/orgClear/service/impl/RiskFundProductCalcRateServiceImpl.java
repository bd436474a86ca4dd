package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductGroupMrgn;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RiskFundProductCalcRateService;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import com.obverex.orgClear.util.PsUtil;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.Hashtable;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;
import org.apache.storm.topology.BasicOutputCollector;
import org.springframework.jdbc.core.JdbcTemplate;

@Named("riskFundProductCalcRateService")
@Singleton
public class RiskFundProductCalcRateServiceImpl implements RiskFundProductCalcRateService {
	/** Index families of the margin ratios. */
	static final String FAMILIES = ",1,2,3,4,5,6,7,15,16,";

	@Inject
	private RiskRedisDao redis;
	@Inject
	private RiskFundIdxHelper helper;
	@Inject
	private JdbcTemplate jdbc;

	/**
	 * Saves (RiskSaveFundDataToDBSpout, post-trade side) for every fund product its cached net value into
	 * t_fund_net_value and its last index values (fundIdxValue:) into t_fund_idx_value, one row per trading
	 * day, fund and index (and instrument for 8/9), replacing the row saved before.
	 */
	@Override
	public void calcRiskFundProductMrgnRateSaveAll() {
		for (FundProduct f : QueueService.fundProductTable.values()) {
			RedisFundProductNet net = redis.getFundNet(f.getInstClientID(), f.getFundProductID());
			if (net != null) {
				saveNet("t_fund_net_value", net);
			}
			Hashtable<String, TmpRiskFundProductIdx> values = redis.get("fundIdxValue:" + f.getInstClientID() + "#" + f.getFundProductID(),
					RiskFundIdxHelper.IDX_VALUES);
			for (TmpRiskFundProductIdx r : values == null ? Collections.<TmpRiskFundProductIdx>emptyList() : values.values()) {
				jdbc.update("MERGE INTO t_fund_idx_value KEY (TradingDay, BrokerID, FundProductID, IdxID, InstrumentID) VALUES (?,?,?,?,?,?,?,?,?,?,?)",
						QueueService.tradingday, r.getBrokerID(), r.getFundProductID(), r.getIdxID(), r.getIdxType(),
						PsUtil.formatNulltoBlank(r.getExchangeID()), PsUtil.formatNulltoBlank(r.getInstrumentID()), r.getWarnValue(),
						r.getLimitValue(), r.getCurrValue(), r.getRiskLevel());
			}
		}
	}

	/** Writes a net value into table (t_fund_net_value, or t_real_fund_net_value for the pre-trade side). */
	public void saveNet(String table, RedisFundProductNet n) {
		jdbc.update("MERGE INTO " + table + " KEY (TradingDay, BrokerID, FundProductID) VALUES (?,?,?,?,?,?,?,?,?,?)", n.getTradingDay(),
				n.getBrokerID(), n.getFundProductID(), n.getTotalBalance(), n.getOthersIncome(), n.getShareCount(), n.getFundNetValue(),
				n.getMaxfundNetValue(), n.getPreFundNetValue(), n.getUpdateTime());
	}

	/**
	 * Margin ratios, index families 1-7, 15, 16 (RiskFundNetCalRateBolt; InvestorID is the fund id, the
	 * payload its riskFundNet). The margin (UseMargin) of the fund's positions is summed per product and kept
	 * in fundSingledata:&lt;BrokerID&gt;#&lt;fund&gt; (ProductID → RedisFundProductGroupMrgn). For the row tplId,
	 * or every row of these families when tplId is blank: value = margin of the products in the row's
	 * ProductScope (comma list, blank = all) / net assets (TotalBalance + OthersIncome), scale 6, judged by
	 * {@link RiskFundIdxHelper#judge}. Net assets of 0 or less give no value.
	 */
	@Override
	public void calcRiskFundProductMrgnRate(BasicOutputCollector collector, String BrokerID, String InvestorID, String ExchangeID, String ProductID, String InstrumentID, CQdpFtdcFieldEntity<?> dataObj, String tplId) {
		Hashtable<String, RedisFundProductGroupMrgn> margins = new Hashtable<String, RedisFundProductGroupMrgn>();
		for (RedisInvestorPosition p : helper.positions(BrokerID, InvestorID)) {
			RedisFundProductGroupMrgn g = margins.get(p.getProductID());
			if (g == null) {
				g = new RedisFundProductGroupMrgn();
				g.setBrokerID(BrokerID);
				g.setFundProductID(InvestorID);
				g.setProductID(p.getProductID());
				g.setExchangeID(p.getExchangeID());
				g.setMargin(BigDecimal.ZERO);
				margins.put(p.getProductID(), g);
			}
			g.setMargin(g.getMargin().add(p.getUseMargin()));
		}
		redis.put("fundSingledata:" + BrokerID + "#" + InvestorID, margins);
		BigDecimal assets = RiskFundIdxHelper.assets((RedisFundProductNet) dataObj.object);
		if (assets.signum() <= 0) {
			return;
		}
		for (TmpRiskFundProductIdx row : helper.rows(BrokerID, InvestorID, tplId, FAMILIES)) {
			String scope = "," + PsUtil.formatNulltoBlank(row.getProductScope()).replace(" ", "") + ",";
			BigDecimal margin = BigDecimal.ZERO;
			for (RedisFundProductGroupMrgn g : margins.values()) {
				if (",,".equals(scope) || scope.contains("," + g.getProductID() + ",")) {
					margin = margin.add(g.getMargin());
				}
			}
			helper.judge(collector, row, margin.divide(assets, 6, RoundingMode.HALF_UP));
		}
	}
}
