// Stand-in for the JNI market feed's API (JNI market feed): replays the quotes of the CSV file given as front address.
package jqmarket.struct;

import java.io.BufferedReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The "front" is a CSV file: a header row of CQdFtdcDepthMarketDataField field names, then one
 * quote per row (blank cells keep the field's default). Init starts the feed thread, which opens
 * the file, calls OnFrontConnected, waits for ReqUserLogin, answers with OnRspUserLogin and then
 * delivers one OnRtnDepthMarketData per row, in file order.
 */
public class CQdFtdcMduserApi {

    private static final Log logger = LogFactory.getLog(CQdFtdcMduserApi.class);

    private CQdFtdcMduserSpi spi;

    private String front;

    private final BlockingQueue<Integer> loginRequests = new LinkedBlockingQueue<>();

    public void RegisterSpi(CQdFtdcMduserSpi pSpi) {
        spi = pSpi;
    }

    /** The path of the CSV file to replay. */
    public void RegisterFront(String pszFrontAddress) {
        front = pszFrontAddress;
    }

    /** Every row of the file is delivered, whatever the topic and resume type. */
    public void SubscribeMarketDataTopic(int nTopicID, int nResumeType) {
    }

    /** Every row of the file is delivered, whatever the instruments. */
    public void SubMarketData(String[] ppInstrumentID, int nCount) {
    }

    /** Queues the login for the feed thread; 0 means the request was sent. */
    public int ReqUserLogin(CQdFtdcReqUserLoginField pReqUserLogin, int nRequestID) {
        loginRequests.add(nRequestID);
        return 0;
    }

    public void Init() {
        Thread feed = new Thread(this::replay, "jqmarket-feed");
        feed.setDaemon(true);
        feed.start();
    }

    private void replay() {
        try (BufferedReader in = Files.newBufferedReader(Paths.get(front), StandardCharsets.UTF_8)) {
            spi.OnFrontConnected();
            int requestID = loginRequests.take();
            spi.OnRspUserLogin(new CQdFtdcRspUserLoginField(), new CQdFtdcRspInfoField(), requestID, true);
            String header = in.readLine();
            if (header == null) {
                return;
            }
            String[] names = header.split(",");
            Field[] fields = new Field[names.length];
            for (int i = 0; i < names.length; i++) {
                fields[i] = CQdFtdcDepthMarketDataField.class.getField(names[i].trim());
            }
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                String[] values = line.split(",", -1);
                CQdFtdcDepthMarketDataField quote = new CQdFtdcDepthMarketDataField();
                for (int i = 0; i < fields.length && i < values.length; i++) {
                    String value = values[i].trim();
                    if (value.isEmpty()) {
                        continue;
                    }
                    Class<?> type = fields[i].getType();
                    if (type == double.class) {
                        fields[i].setDouble(quote, Double.parseDouble(value));
                    } else if (type == int.class) {
                        fields[i].setInt(quote, Integer.parseInt(value));
                    } else {
                        fields[i].set(quote, value);
                    }
                }
                spi.OnRtnDepthMarketData(quote);
            }
        } catch (Exception e) {
            logger.error("market data replay of " + front + " stopped", e);
        }
    }
}
