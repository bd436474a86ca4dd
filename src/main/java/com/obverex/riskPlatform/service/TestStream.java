/*
 * Loads order reports from a log file and counts orders that fall inside a time window. impData
 * parses the JSON after each OnRtnOrder: marker and keeps the latest report per order key in
 * orderTable. main copies those orders into list, which getCountByOrder filters by the requested
 * ID fields and by insert time. main then groups a list of market data by product ID and sorts
 * each group by volume, largest first.
 */
package com.obverex.riskPlatform.service;

import com.google.gson.Gson;
import com.obverex.orgClear.entity.riskstorm.BackUpOperMarketData;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.riskPlatform.util.DateUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TestStream {
	private static final Log logger = LogFactory.getLog(TestStream.class);
	/**
	 * Orders scanned by getCountByOrder; main fills it from orderTable after the import.
	 */
	private static List<CIceOrderField> list = new ArrayList<CIceOrderField>();
	/**
	 * Keyed by broker, investor, exchange, instrument, direction, hedge flag and exchange order
	 * ID, so a later report of the same order replaces the earlier one.
	 */
	private static Hashtable<String, CIceOrderField> orderTable = new Hashtable<String, CIceOrderField>();
	
	public static void impData(String fileName) {
		Gson gson = new Gson();
        File file = new File(fileName);
        BufferedReader reader = null;
        
        try {
            reader = new BufferedReader(new FileReader(file));
            String tempString = null;
            
            while ((tempString = reader.readLine()) != null) {
            	if (tempString.indexOf("OnRtnOrder:") != -1) {
            		// 11 is the length of OnRtnOrder:, so the rest of the line is parsed as JSON.
            		tempString = tempString.substring(tempString.indexOf("OnRtnOrder:")+11, tempString.length());
            		CIceOrderField order = gson.fromJson(tempString, CIceOrderField.class);
            		String key = order.BrokerID + "#" + 
            					 order.InvestorID + "#" + 
            					 order.ExchangeID + "#" + 
            					 order.InstrumentID + "#" + 
            					 order.Direction + "#" + 
            					 order.HedgeFlag + "#" +
            					 order.OrderSysID;
            		
            		orderTable.put(key, order);
            	}
           }
            reader.close();
        } catch (IOException e) {
            logger.error(e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                }
            }
        }
	}
	
	/**
	 * Adds winTime seconds to an HH:mm:ss time, so 10:30:00 with 1 gives 10:30:01; if beginTime
	 * does not parse, it is returned unchanged, which leaves the counting window empty.
	 */
	private static String getEndTime(String beginTime, int winTime) {
		String endtime = beginTime;
		Date date = null;
		
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		try {
			date = formatter.parse(beginTime);
			endtime = formatter.format(new Date(date.getTime()+winTime*1000L));
		} catch (ParseException pe) {}
		
		return endtime;
	}
	
	/** 
	 * 按开始时间、时间窗统计对应笔数
	 */
	private static int getCountByOrder(Map<?, ?> filters, String beginTime, int winTime) {
		// Builds a lazy parallel stream and adds an equality filter for each BrokerID, InvestorID
		// or ExchangeID key in filters, matching key names without regard to case; any other key
		// is ignored, and keys and values must be strings.
		Integer sum = 0;
		String endtime = getEndTime(beginTime, winTime);
		Stream<CIceOrderField> stream = list.parallelStream();
		
		if (filters != null) { //统计域条件
			Iterator<?> iter = filters.keySet().iterator();
			
			while(iter.hasNext()) {
				String key = (String)iter.next();
				String value = (String)filters.get(key);
				
				if ("BrokerID".equalsIgnoreCase(key)) {
					stream = stream.filter(p -> p.BrokerID.compareTo(value) == 0);
				} else if ("InvestorID".equalsIgnoreCase(key)) {
					stream = stream.filter(p -> p.InvestorID.compareTo(value) == 0);
				} else if ("ExchangeID".equalsIgnoreCase(key)) {
					stream = stream.filter(p -> p.ExchangeID.compareTo(value) == 0);
				}
			}
		}
		
		// Keeps orders with beginTime <= InsertTime < endtime by string comparison, which follows
		// time order for zero-padded HH:mm:ss values.
		sum = (int) stream.filter(p -> p.InsertTime.compareTo(beginTime) >= 0).filter(p -> p.InsertTime.compareTo(endtime) < 0).count();

		return sum;
	}
	
	
    /**
     * 测试入口
     */
	public static void main(String[] args) {
		impData("e:\\nohup.out");
		// getCountByOrder reads list, not orderTable, so this copy must come after the import.
		list.addAll(orderTable.values());
		System.out.println(DateUtils.getsysid());
		Map<String, String> map = new HashMap<String, String>();
		map.put("InvestorID", "investor01");
		// Counts investor01's orders inserted in the one second starting at 10:30:00.
		Integer sum = getCountByOrder(map, "10:30:00", 1);
		
		System.out.println(sum);
		System.out.println(DateUtils.getsysid());
		
		List<BackUpOperMarketData>  BackUpOperMarketDataList = new ArrayList<BackUpOperMarketData>();
		Map<String, List<BackUpOperMarketData>>  productGrpList = BackUpOperMarketDataList.stream().collect(Collectors.groupingBy(BackUpOperMarketData::getProductID));
		Iterator it = productGrpList.entrySet().iterator();
		
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry)it.next();
			String ProductId = (String)entry.getKey();
			List<BackUpOperMarketData> instrlist = (List<BackUpOperMarketData>)entry.getValue();
			
			// Comparing p2 to p sorts by volume in descending order.
			List list = instrlist.stream().sorted((p, p2) ->
				p2.getVolume().compareTo(p.getVolume())
			).collect(Collectors.toList());
		}
	}
}
