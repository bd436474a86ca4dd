/*
 * Receives callbacks from the depth-market API and feeds MarketDataReceiveThread. When the front
 * connects it sends a login request, and after a successful login it subscribes with the wildcard
 * "*". Each incoming tick is flagged "init" and stored in QueueService.marketDataFieldList under
 * "exchange#instrument", so only the newest unprocessed tick per instrument is kept. The other
 * callbacks only log or do nothing.
 */
package com.obverex.riskPlatform.service;

import com.obverex.orgClear.iceApi.QueueService;

import java.util.Date;

import javax.inject.Named;
import javax.inject.Singleton;

import jqmarket.struct.CQdFtdcDepthMarketDataField;
import jqmarket.struct.CQdFtdcMduserApi;
import jqmarket.struct.CQdFtdcMduserSpi;
import jqmarket.struct.CQdFtdcReqUserLoginField;
import jqmarket.struct.CQdFtdcRspInfoField;
import jqmarket.struct.CQdFtdcRspUserLoginField;
import jqmarket.struct.CQdFtdcRspUserLogoutField;
import jqmarket.struct.CQdFtdcSpecificInstrumentField;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named
@Singleton
public class MdListener implements CQdFtdcMduserSpi {
    /**
     * Must be assigned before the front connects, because OnFrontConnected and OnRspUserLogin call
     * it.
     */
    public static CQdFtdcMduserApi api;
    
    private static final Log log = LogFactory.getLog(MdListener.class);
    
    private static long saveTimes = 2;
    private Date begintime = new Date();
    private long between = 0;

    public void OnFrontConnected() {
        log.info("Jni MarketData Connected");
        // Sends an empty login request with request id 0. The reply arrives in OnRspUserLogin.
        CQdFtdcReqUserLoginField f = new CQdFtdcReqUserLoginField();
        int r = api.ReqUserLogin(f, 0);
        log.info(r);
    }

    public void OnFrontDisconnected(int nReason) {
        log.info("Jni MarketData Disconnect");
    }

    public void OnHeartBeatWarning(int nTimeLapse) {
    }

    public void OnRspUserLogin(CQdFtdcRspUserLoginField pRspUserLogin, CQdFtdcRspInfoField pRspInfo, int nRequestID,
            boolean bIsLast) {
        log.info("jni login:" + pRspUserLogin + ", info:" + pRspInfo + ", id:" + nRequestID + ", islast:" + bIsLast);
        // A null response info or an ErrorID of 0 counts as success. Any other ErrorID is logged
        // and no subscription is made.
        if (pRspInfo != null && pRspInfo.ErrorID != 0) {
            log.error("JNI login failed: " + pRspInfo.ErrorID + " " + pRspInfo.ErrorMsg);
            return;
        }
        log.info("JNI login successful!");
        api.SubMarketData(new String[] { "*" }, 1);
    }

    public void OnRspUserLogout(CQdFtdcRspUserLogoutField pUserLogout, CQdFtdcRspInfoField pRspInfo, int nRequestID,
            boolean bIsLast) {
        log.info("jni logout:" + pUserLogout + ", info:" + pRspInfo + ", id:" + nRequestID + ", islast:" + bIsLast);
    }

    public void OnRspError(CQdFtdcRspInfoField pRspInfo, int nRequestID, boolean bIsLast) {
        log.info("jni error:" + pRspInfo + ", id:" + nRequestID + ", islast:" + bIsLast);
    }

    public void OnRspSubMarketData(CQdFtdcSpecificInstrumentField pSpecificInstrument, CQdFtdcRspInfoField pRspInfo,
            int nRequestID, boolean bIsLast) {
    }

    public void OnRspUnSubMarketData(CQdFtdcSpecificInstrumentField pSpecificInstrument, CQdFtdcRspInfoField pRspInfo,
            int nRequestID, boolean bIsLast) {
    }

    public void OnRtnDepthMarketData(CQdFtdcDepthMarketDataField pDepthMarketData) {
        // The "init" flag is what MarketDataReceiveThread waits for. A tick that replaces one not
        // yet processed is still processed, because it carries the flag.
        pDepthMarketData.InstrumentStatus = "init";
        QueueService.marketDataFieldList.put(pDepthMarketData.ExchangeID + "#" + pDepthMarketData.InstrumentID, pDepthMarketData);
    }
}
