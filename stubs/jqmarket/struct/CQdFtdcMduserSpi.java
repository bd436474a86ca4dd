// Stand-in for the JNI market feed's callback interface (JNI market feed): what the feed calls back on its own thread.
package jqmarket.struct;

public interface CQdFtdcMduserSpi {

    void OnFrontConnected();

    void OnFrontDisconnected(int nReason);

    void OnHeartBeatWarning(int nTimeLapse);

    void OnRspUserLogin(CQdFtdcRspUserLoginField pRspUserLogin, CQdFtdcRspInfoField pRspInfo, int nRequestID,
            boolean bIsLast);

    void OnRspUserLogout(CQdFtdcRspUserLogoutField pUserLogout, CQdFtdcRspInfoField pRspInfo, int nRequestID,
            boolean bIsLast);

    void OnRspError(CQdFtdcRspInfoField pRspInfo, int nRequestID, boolean bIsLast);

    void OnRspSubMarketData(CQdFtdcSpecificInstrumentField pSpecificInstrument, CQdFtdcRspInfoField pRspInfo,
            int nRequestID, boolean bIsLast);

    void OnRspUnSubMarketData(CQdFtdcSpecificInstrumentField pSpecificInstrument, CQdFtdcRspInfoField pRspInfo,
            int nRequestID, boolean bIsLast);

    void OnRtnDepthMarketData(CQdFtdcDepthMarketDataField pDepthMarketData);
}
