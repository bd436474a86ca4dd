/*
 * Turns raw depth-market ticks into stored snapshots on a background thread. Every 500 ms the
 * thread copies the ticks in QueueService.marketDataFieldList, picks the ones flagged "init" by
 * the market data callback, and flips them to "update" so each tick is handled once. Each picked
 * tick becomes a MarketDataSnapshot, filled in from the instrument tables and saved through
 * UtilGetRedisDataService under the id already stored for that instrument. If
 * MemDataStruct.StartBeforeRisk is set, the snapshot is also copied into
 * MemDataStruct.marketdataTable. Futures snapshots are also merged into a per-product table. The
 * begintime and between fields are shared across ticks and limit the sample log line to one per
 * interval.
 */
package com.obverex.riskPlatform.service;

import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskMarketData;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.riskPlatform.util.RiskServiceFactory;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jqmarket.struct.CQdFtdcDepthMarketDataField;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MarketDataReceiveThread extends Thread {

    private static final Log logger = LogFactory.getLog(MarketDataReceiveThread.class);
    
    private transient UtilGetRedisDataService utilGetRedisDataService;
    
    /**
     * Interval in whole minutes that must pass before the next sample log line; it is compared
     * with between in marketdata.
     */
    private static long saveTimes = 2;// 每2分钟输出一次行情日志
    /**
     * Reset to the current time each time a sample line is logged, so the interval is counted from
     * the last logged tick.
     */
    private Date begintime = new Date();// 日志计时开始时间
    private long between = 0;
    
    /**
     * Work list that is cleared and refilled from the shared tick map on every pass, so the loop
     * walks a fixed copy while the listener keeps replacing map entries.
     */
    private List<CQdFtdcDepthMarketDataField> mrktlist = null;
    
    /**
     * Fetches the Redis helper, creates the work list and calls GlobalRiskObj.initApp before the
     * thread is started.
     */
    public MarketDataReceiveThread(CQdFtdcDepthMarketDataField jniMds) {
        utilGetRedisDataService = RiskServiceFactory.getUtilGetRedisDataService();
        mrktlist = new CopyOnWriteArrayList<CQdFtdcDepthMarketDataField>();
        GlobalRiskObj.initApp();
    }

    /**
     * Does the same setup as the constructor above.
     */
    public MarketDataReceiveThread() {
        utilGetRedisDataService = RiskServiceFactory.getUtilGetRedisDataService();
        mrktlist = new CopyOnWriteArrayList<CQdFtdcDepthMarketDataField>();
        GlobalRiskObj.initApp();
    }

    @Override
    public void run() {
    	// Runs until the thread is interrupted during its sleep; there is no other exit.
    	while (true) {
            mrktlist.clear();
            mrktlist.addAll(QueueService.marketDataFieldList.values());
            for (CQdFtdcDepthMarketDataField jniMds : mrktlist) {
                // A tick is handled only while its status is "init". It is set to "update" before
                // processing, so a tick that throws is not retried until the listener stores a
                // fresh tick for that instrument.
                if (jniMds != null && "init".equals(jniMds.InstrumentStatus)) {
                    jniMds.InstrumentStatus = "update";
                    try {
                        marketdata(jniMds);
                    } catch (Exception e) {
                        // A failure is logged and the loop moves on to the next instrument; it
                        // does not stop the thread.
                        logger.error(e);
                    }
                }
                
            }            
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                logger.error(e);
                // An interrupt during the pause ends run, which stops the thread.
                return;
            }
        }
    }

    private void marketdata(CQdFtdcDepthMarketDataField jniMds) {
        // 测试日志
        Date endtime = new Date();
        // Elapsed milliseconds are divided by 1000 and then by 60 with integer division, giving
        // whole minutes. For example, 150000 ms becomes 150 s and then 2 minutes, which meets the
        // interval of 2.
        between = (endtime.getTime() - begintime.getTime()) / 1000 / 60;// 除以1000是为了转换成秒
        // At most one sample line is logged per interval. It is logged only when a tick is being
        // processed, so a quiet feed logs nothing.
        if (between >= saveTimes) {
            logger.info("realTimeMarketdata:" + DateUtils.getsysid() + ":" + jniMds.ExchangeID + "#" + jniMds.InstrumentID + "#" + jniMds.LastPrice + "#" + jniMds.UpdateTime);
            begintime = endtime;
        }
        MarketDataSnapshot mdsEntity = new MarketDataSnapshot();
        String ExchangeID = PsUtil.formatNulltoBlank(jniMds.ExchangeID);
        // With no exchange ID, the instrument is looked up by its ID alone and the exchange ID is
        // taken from that entry. If no entry is found, the exchange ID stays blank and the product
        // fields stay unset.
        if ("".equalsIgnoreCase(ExchangeID)) {
            OperInstrument instr = QueueService.instrumentTableNoExchId.get(jniMds.InstrumentID);
            if (instr != null) {
                ExchangeID = instr.getExchID();
                mdsEntity.setProductID(instr.getProductID());
                mdsEntity.setProductClass(instr.getProductClass());
                mdsEntity.setInstrumentName(instr.getInstrumentName());
            }
        } else {
            // Instrument tables are keyed "exchange#instrument", the same key format used for the
            // tick map and the memory table.
            OperInstrument instr = QueueService.instrumentTable.get(ExchangeID + "#" + jniMds.InstrumentID);
            if (instr != null) {
                mdsEntity.setProductID(instr.getProductID());
                mdsEntity.setProductClass(instr.getProductClass());
                mdsEntity.setInstrumentName(instr.getInstrumentName());
            }
        }

        mdsEntity.setExchID(ExchangeID);
        mdsEntity.setInstrumentID(jniMds.InstrumentID);
        // A blank or missing name is stored as an empty string, so later readers do not get null.
        if (PsUtil.isNullOrBlank(mdsEntity.getInstrumentName())) {
            mdsEntity.setInstrumentName("");
        }
        mdsEntity.setTradingDay(jniMds.TradingDay);// 交易日
        mdsEntity.setPreSettlementPrice(NumberUtils.formatdouble4(jniMds.PreSettlementPrice));
        mdsEntity.setPreClosePrice(NumberUtils.formatdouble4(jniMds.PreClosePrice));
        mdsEntity.setPreOpenInterest(NumberUtils.formatdouble4(jniMds.PreOpenInterest));
        mdsEntity.setPreDelta(NumberUtils.formatdouble4(jniMds.PreDelta));
        mdsEntity.setOpenPrice(NumberUtils.formatdouble4(jniMds.OpenPrice));
        mdsEntity.setHighestPrice(NumberUtils.formatdouble4(jniMds.HighestPrice));
        mdsEntity.setLowestPrice(NumberUtils.formatdouble4(jniMds.LowestPrice));
        mdsEntity.setClosePrice(NumberUtils.formatdouble4(jniMds.ClosePrice));
        mdsEntity.setUpperLimitPrice(NumberUtils.formatdouble4(jniMds.UpperLimitPrice));
        mdsEntity.setLowerLimitPrice(NumberUtils.formatdouble4(jniMds.LowerLimitPrice));
        mdsEntity.setCurrDelta(NumberUtils.formatdouble4(jniMds.CurrDelta));
        mdsEntity.setLastPrice(NumberUtils.formatdouble4(jniMds.LastPrice));
        mdsEntity.setVolume(jniMds.Volume);
        mdsEntity.setTurnover(NumberUtils.formatdouble4(jniMds.Turnover));// 成交金额
        mdsEntity.setOpenInterest(NumberUtils.formatdouble4(jniMds.OpenInterest));// 持仓量
        mdsEntity.setBidPrice1(NumberUtils.formatdouble4(jniMds.BidPrice1));// 买入价一
        mdsEntity.setBidVolume1(jniMds.BidVolume1);// 买入量一
        mdsEntity.setAskPrice1(NumberUtils.formatdouble4(jniMds.AskPrice1));// 卖出价一
        mdsEntity.setAskVolume1(jniMds.AskVolume1);// 卖出量一
        mdsEntity.setUpdateTime(jniMds.UpdateTime);// 更新时间
        mdsEntity.setUpdateMillisec(jniMds.UpdateMillisec);

        // 收到行情时将 系统Id时戳放到行情对象里面
        boolean isFustrus = utilGetRedisDataService.isFutures(mdsEntity.getProductClass());
        mdsEntity.setFustrus(isFustrus);
        mdsEntity.setReceiveTime(DateUtils.getsysid());
        // A missing or zero last price falls back to the previous settlement price for futures and
        // to the previous close price otherwise. For example, a futures tick with LastPrice 0 and
        // PreSettlementPrice 3500 is saved with 3500.
        if (mdsEntity.getLastPrice() == null || mdsEntity.getLastPrice().compareTo(BigDecimal.ZERO) == 0) {
            if (isFustrus) {
                mdsEntity.setLastPrice(mdsEntity.getPreSettlementPrice());
            } else {
                mdsEntity.setLastPrice(mdsEntity.getPreClosePrice());
            }
        }

        // 获取redisId
        MarketDataSnapshot mdsEntity_old = utilGetRedisDataService.getmarketdata(mdsEntity.getExchID(), mdsEntity.getInstrumentID());
        // 将全量数据放到redis上
        if (mdsEntity_old != null) {
            // The id of the snapshot already stored is carried over, so the saved record keeps the
            // same id for this exchange and instrument.
            mdsEntity.setId(mdsEntity_old.getId());
        }
        utilGetRedisDataService.savemarketdata(mdsEntity);

        // The in-memory copy is made only while MemDataStruct.StartBeforeRisk is true.
        if (MemDataStruct.StartBeforeRisk) {
            savePreMarketData(mdsEntity);
        }
        // 将该合约的所在品种更新
        if (PsUtil.isNullOrBlank(mdsEntity.getProductID())) {
            // Without a product ID there is no product table to update, which is the case whenever
            // the instrument lookup failed.
            return;
        }
        // For futures, the product table is read, changed and saved back. The entry is keyed
        // "exchange#instrument", so a newer tick replaces the earlier one, and a new table is
        // created when none is stored yet.
        if (isFustrus) {
            Hashtable<String, MarketDataSnapshot> tmpMarketDataSnapshot = utilGetRedisDataService.getmarketdataByProductID(mdsEntity.getExchID(), mdsEntity.getProductID());
            if (tmpMarketDataSnapshot == null) {
                Hashtable<String, MarketDataSnapshot> subtmp = new Hashtable<String, MarketDataSnapshot>();
                subtmp.put(mdsEntity.getExchID() + "#" + mdsEntity.getInstrumentID(), mdsEntity);
                utilGetRedisDataService.savemarketdataByProduct(mdsEntity.getExchID(), mdsEntity.getProductID(), subtmp);
            } else {
                tmpMarketDataSnapshot.put(mdsEntity.getExchID() + "#" + mdsEntity.getInstrumentID(), mdsEntity);
                utilGetRedisDataService.savemarketdataByProduct(mdsEntity.getExchID(), mdsEntity.getProductID(), tmpMarketDataSnapshot);
            }
        }

    }
    
    /**
     * Copies the snapshot into a RealRiskMarketData, turning each BigDecimal into a double and
     * each missing number into 0. Any exception is printed and swallowed, which leaves the
     * previous memory entry in place.
     */
    private void savePreMarketData(MarketDataSnapshot mdsEntity) {
        try {
            RealRiskMarketData realMrtData = new RealRiskMarketData();
            realMrtData.setExchID(mdsEntity.getExchID());
            realMrtData.setProductID(mdsEntity.getProductID());
            realMrtData.setInstrumentID(mdsEntity.getInstrumentID());
            realMrtData.setInstrumentName(mdsEntity.getInstrumentName());
            realMrtData.setTradingDay(mdsEntity.getTradingDay());
            if (mdsEntity.getPreSettlementPrice() != null) {
                realMrtData.setPreSettlementPrice(mdsEntity.getPreSettlementPrice().doubleValue());
            } else {
                realMrtData.setPreSettlementPrice(0.00);
            }
            if (mdsEntity.getPreClosePrice() != null) {
                realMrtData.setPreClosePrice(mdsEntity.getPreClosePrice().doubleValue());
            } else {
                realMrtData.setPreClosePrice(0.00);
            }

            if (mdsEntity.getPreOpenInterest() != null) {
                realMrtData.setPreOpenInterest(mdsEntity.getPreOpenInterest().doubleValue());
            } else {
                realMrtData.setPreOpenInterest(0.00);
            }

            if (mdsEntity.getPreDelta() != null) {
                realMrtData.setPreDelta(mdsEntity.getPreDelta().doubleValue());
            } else {
                realMrtData.setPreDelta(0.00);
            }

            if (mdsEntity.getOpenPrice() != null) {
                realMrtData.setOpenPrice(mdsEntity.getOpenPrice().doubleValue());
            } else {
                realMrtData.setOpenPrice(0.00);
            }

            if (mdsEntity.getLastPrice() != null) {
                realMrtData.setLastPrice(mdsEntity.getLastPrice().doubleValue());
            } else {
                realMrtData.setLastPrice(0.00);
            }

            if (mdsEntity.getVolume() != null) {
                realMrtData.setVolume(mdsEntity.getVolume());
            } else {
                realMrtData.setVolume(0);
            }

            if (mdsEntity.getTurnover() != null) {
                realMrtData.setTurnover(mdsEntity.getTurnover().doubleValue());
            } else {
                realMrtData.setTurnover(0.00);
            }

            if (mdsEntity.getOpenInterest() != null) {
                realMrtData.setOpenInterest(mdsEntity.getOpenInterest().doubleValue());
            } else {
                realMrtData.setOpenInterest(0.00);
            }

            if (mdsEntity.getBidPrice1() != null) {
                realMrtData.setBidPrice1(mdsEntity.getBidPrice1().doubleValue());
            } else {
                realMrtData.setBidPrice1(0.00);
            }

            if (mdsEntity.getBidVolume1() != null) {
                realMrtData.setBidVolume1(mdsEntity.getBidVolume1());
            } else {
                realMrtData.setBidVolume1(0);
            }

            if (mdsEntity.getAskPrice1() != null) {
                realMrtData.setAskPrice1(mdsEntity.getAskPrice1().doubleValue());
            } else {
                realMrtData.setAskPrice1(0.00);
            }

            if (mdsEntity.getAskVolume1() != null) {
                realMrtData.setAskVolume1(mdsEntity.getAskVolume1());
            } else {
                realMrtData.setAskVolume1(0);
            }

            realMrtData.setProductClass(mdsEntity.getProductClass());
            realMrtData.setFustrus(mdsEntity.isFustrus());

            realMrtData.setExchIdproduct(mdsEntity.getExchIdproduct());

            // Replaces this instrument's entry under the same "exchange#instrument" key used by
            // the tick map.
            MemDataStruct.marketdataTable.put(mdsEntity.getExchID() + "#" + mdsEntity.getInstrumentID(), realMrtData);
        } catch (Exception e) {
            System.out.println("savePreMarketData:" + e.getMessage());
        }
    }
}
