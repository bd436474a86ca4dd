// Stand-in for the JNI market feed's depth quote (JNI market feed): one quote, filled from a CSV row by field name.
package jqmarket.struct;

/**
 * The quote fields the receivers read. InstrumentStatus is not part of the feed; the listener
 * marks new quotes with it.
 */
public class CQdFtdcDepthMarketDataField {
    public String TradingDay;
    public String ExchangeID;
    public String InstrumentID;
    public String InstrumentStatus;
    public double PreSettlementPrice;
    public double PreClosePrice;
    public double PreOpenInterest;
    public double PreDelta;
    public double OpenPrice;
    public double HighestPrice;
    public double LowestPrice;
    public double ClosePrice;
    public double UpperLimitPrice;
    public double LowerLimitPrice;
    public double CurrDelta;
    public double LastPrice;
    public int Volume;
    public double Turnover;
    public double OpenInterest;
    public double BidPrice1;
    public int BidVolume1;
    public double AskPrice1;
    public int AskVolume1;
    public String UpdateTime;
    public int UpdateMillisec;
}
