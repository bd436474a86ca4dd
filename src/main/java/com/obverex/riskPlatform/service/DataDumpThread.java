/*
 * A background thread that writes JSON snapshots of selected in-memory tables and cached risk
 * records into a dump folder. run works out the resource directory, creates its dump subfolder and
 * reads memlist.ini into a set of names, stopping if that set is empty. It then calls
 * WirteLog.deleteLogDir on the dump folder, writes the selected public fields of MemDataStruct,
 * and finally writes the selected public fields of QueueService plus records fetched from the
 * cache service. Each getter reads one JSON string from globalCacheService under a
 * "riskstorm.cache.*" key and parses it with the shared GlobalRiskObj.gson. fcfgpath and fdumppath
 * are only set inside run, so the dump methods depend on run calling them.
 */
package com.obverex.riskPlatform.service;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductGroupMrgn;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.WirteLog;
import com.obverex.riskPlatform.util.DateUtils;
import com.obverex.riskPlatform.util.RiskServiceFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DataDumpThread extends Thread {
	/**
	 * Empty until run assigns it, so readMemList looks for memlist.ini relative to the working
	 * directory if it is called earlier.
	 */
	private String fcfgpath = "";
	private String fdumppath = "";
	/**
	 * Looked up once, when the thread object is constructed, and used by every getter below.
	 */
	private transient  FrameworkCacheService  globalCacheService =  RiskServiceFactory.getFrameworkCacheService();
	private final Log logger = LogFactory.getLog(getClass());
	
    /**
     * Each kept line is trimmed and stored as a key with value "1"; callers only test key
     * presence. A line is dropped if it contains '#' or "//" anywhere, not just at its start, so
     * "QueueService.x # note" is skipped entirely. If the file is missing, the IOException is
     * logged and the map stays empty, which makes run return early.
     */
    private void readMemList(HashMap<String, String> memmap){
		String tagfilename = fcfgpath + "memlist.ini";
	    File file = new File(tagfilename);
	    BufferedReader reader = null;
	    try {
	        reader = new BufferedReader(new FileReader(file));
	        String tempString = "";
	        while ((tempString = reader.readLine()) != null) {
	        	// skip comment lines and blank lines
	        	if (tempString.indexOf('#') == -1 && 
	        		tempString.indexOf("//") == -1 && 
	        		!"".equalsIgnoreCase(tempString.trim())){
	        			memmap.put(tempString.trim(), "1");
	        			System.out.println(tempString.trim());
	        	}	            
	        }
	        // Closing again in finally is harmless, because closing an already closed reader has
	        // no effect.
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
	 * Finds the public fields of MemDataStruct by reflection and matches each one as
	 * "MemDataStruct.<name>" against memmap. Each match is written to fdumppath + name + ".json".
	 * For a static field, Field.get ignores its object argument and reads the value directly. Each
	 * field is caught on its own, so one failure does not stop the others.
	 */
	private void dumpPreRiskData(HashMap<String, String> memmap){
		Gson gson = new Gson();

		try {
			Class<?> clazz =   Class.forName("com.obverex.orgClear.iceApi.MemDataStruct");
			Field[] fields = clazz.getFields();
			for (Field field : fields) {
				String fname = "MemDataStruct." + field.getName();
				try {
					if (memmap.containsKey(fname)){
						  WirteLog.writeLogfile(fdumppath + fname + ".json", 
							 gson.toJson(field.get(field.getName())));
					}
				}
				catch (Exception e1) {
					logger.error(e1);
				}
			}
		} catch (ClassNotFoundException e2) {
			// If the class cannot be loaded, this is logged at info level and no MemDataStruct
			// file is written.
			logger.info(e2);
		}
	}

	/**
	 * key is one entry from the position key table. Returns null when the cached value is null or
	 * blank.
	 */
	public RedisInvestorPosition getPosition(String key) {
		String ordstr = globalCacheService.get("riskstorm.cache.positiondata:"+key);
		RedisInvestorPosition posi = null;
		if (!PsUtil.isNullOrBlank(ordstr)) {
			posi = GlobalRiskObj.gson.fromJson(ordstr,
					RedisInvestorPosition.class);
		}
		return posi;
	}

	/**
	 * Only the key set of the result is used, by getPositionByBrokerID. When the cache has no
	 * entry, Gson returns null for a null string, and the caller checks for that.
	 */
	public Hashtable<String, String> getPositionKeyByBrokerID(String BrokerID) {
		String ivstpostr = globalCacheService
				.get("riskstorm.cache.positionKey:" + BrokerID);
		Hashtable<String, String> posiKeyTable = GlobalRiskObj.gson.fromJson(
				ivstpostr,
				new Hashtable<String, String>().getClass());
		return posiKeyTable;

	}
	/**
	 * Keys whose position record is missing are skipped, so the list can be shorter than the key
	 * table.
	 */
	public List<RedisInvestorPosition> getPositionByBrokerID(String BrokerID) {
		List<RedisInvestorPosition> list = new ArrayList<RedisInvestorPosition>();
		Hashtable<String, String> posiKeyTable = this
				.getPositionKeyByBrokerID(BrokerID);
		if (posiKeyTable != null) {
			Set<String> keysPosition = posiKeyTable.keySet();
			for (String key : keysPosition) {
				RedisInvestorPosition TmpPosObj = getPosition(key);
				if (TmpPosObj == null) {
					continue;
				}
				 list.add(TmpPosObj);
			}
		}
		return list;
	}

	// 获取账户资金对象
	public RedisAccountCapital getAccountCapital(String BrokerID,
			String InvestorID, String AccountID) {
		// For example, "B1", "I1" and "A1" give the cache key
		// "riskstorm.cache.accountCapitaldata:B1#I1#A1".
		String objKey = BrokerID + "#" + InvestorID + "#" + AccountID;
		String captstr = globalCacheService
				.get("riskstorm.cache.accountCapitaldata:" + objKey);
		RedisAccountCapital captObj = null;
		if (!PsUtil.isNullOrBlank(captstr)) {
			captObj = GlobalRiskObj.gson.fromJson(captstr,
					RedisAccountCapital.class);
		}
		return captObj;
	}

	// 获取基金净值对象
	public RedisFundProductNet getRedisFundProductNet(String BrokerID,
			String fundProductID) {
		String funnetstr = globalCacheService
				.get("riskstorm.cache.fundNetdata:" + BrokerID + "#"
						+ fundProductID);
		RedisFundProductNet funnet = null;
		if (!PsUtil.isNullOrBlank(funnetstr)) {
			funnet = GlobalRiskObj.gson.fromJson(funnetstr,
					RedisFundProductNet.class);
		}
		return funnet;
	}

	/**
	 * Returns null when nothing is cached. The order and trade getters instead return an empty
	 * table in that case.
	 */
	public Hashtable<String, RedisFundProductGroupMrgn> getFundSingleProductMrgnList(
			String BrokerID, String fundProductID) {
		Hashtable<String, RedisFundProductGroupMrgn> rtnsmlist = null;
		String singmstr = globalCacheService.get(
				"riskstorm.cache.fundSingledata:" + BrokerID + "#"
						+ fundProductID);
		if (!PsUtil.isNullOrBlank(singmstr)) {
			rtnsmlist = GlobalRiskObj.gson
					.fromJson(
							singmstr,
							new TypeToken<Hashtable<String, RedisFundProductGroupMrgn>>() {
							}.getType());
		}
		return rtnsmlist;
	}

	public MarketDataSnapshot getmarketdata(String ExchangeID,
			String InstrumentID) {
		MarketDataSnapshot marketdata = null;
		String josnstr = globalCacheService
				.get("riskstorm.cache.marketdata:" + ExchangeID + "#"
						+ InstrumentID);
		if (!PsUtil.isNullOrBlank(josnstr)) {
			marketdata = GlobalRiskObj.gson.fromJson(josnstr,
					MarketDataSnapshot.class);
		}
		return marketdata;
	}

	/**
	 * Starts from an empty table, so a missing entry gives an empty result that callers can putAll
	 * without a null check.
	 */
	public Hashtable<String, CIceOrderField> getOrderDtlList(String BrokerID, String InvestorID) {
		Hashtable<String, CIceOrderField> orderTable = new Hashtable<String, CIceOrderField>();;
		String ordstr = globalCacheService.get("riskstorm.cache.orderdata:"
				+ BrokerID + "#" + InvestorID);
		if (!PsUtil.isNullOrBlank(ordstr)) {
			orderTable = GlobalRiskObj.gson.fromJson(ordstr,
					new TypeToken<Hashtable<String, CIceOrderField>>() {
					}.getType());
		}
		return orderTable;
	}
	public Hashtable<String, CIceTradeField> getTradeDtlList(String BrokerID, String InvestorID) {
		Hashtable<String, CIceTradeField> trdTable = new Hashtable<String, CIceTradeField>();
		String trdstr = globalCacheService.get("riskstorm.cache.tradedata:"
				+ BrokerID + "#" + InvestorID);
		if (!PsUtil.isNullOrBlank(trdstr)) {
			trdTable = GlobalRiskObj.gson.fromJson(trdstr,
					new TypeToken<Hashtable<String, CIceTradeField>>() {
					}.getType());
		}
		return trdTable;
	}

	
	/**
	 * The reflection part works like dumpPreRiskData, but on QueueService fields. The seven
	 * "adata" files are written on every run, whatever memmap contains.
	 */
	private void dumpAfterRiskData(HashMap<String, String> memmap){
		Gson gson = new Gson();
		try {
			Class<?> clazz =   Class.forName("com.obverex.orgClear.iceApi.QueueService");
			Field[] fields = clazz.getFields();
			for (Field field : fields) {
				String fname = "QueueService." + field.getName();
				try {
					if (memmap.containsKey(fname)){
						  WirteLog.writeLogfile(fdumppath + fname + ".json", 
							 gson.toJson(field.get(field.getName())));
					}
				}
				catch (Exception e1) {
					logger.error(e1);
				}
			}
		} catch (ClassNotFoundException e2) {
			logger.info(e2);
		}
		//dump orderlist ...
		Hashtable<String, CIceOrderField> orderList =new Hashtable<String, CIceOrderField>();
		Hashtable<String, CIceTradeField> tradeList =new Hashtable<String, CIceTradeField>();
		List<RedisInvestorPosition> posiList =new ArrayList<RedisInvestorPosition>();
		List<RedisAccountCapital> capitList  = new ArrayList<RedisAccountCapital>();
		List<RedisFundProductNet> fundNetList =new ArrayList<RedisFundProductNet>();
		List<MarketDataSnapshot>  marketList = new ArrayList<MarketDataSnapshot>();
		Hashtable<String, RedisFundProductGroupMrgn> FundProductGroupMrgnList = new Hashtable<String, RedisFundProductGroupMrgn>();
		
		// For each institution client, scans every capital account and every fund product for a
		// case-insensitive instClientID match. This costs clients × (accounts + funds) cache-free
		// comparisons.
		for (Iterator it_inst = QueueService.instClientTable.keySet().iterator(); it_inst.hasNext(); ) { 
			String  key_inst = (String)it_inst.next();
			InstClient   instclt = QueueService.instClientTable.get(key_inst);
			for (Iterator it_acc = QueueService.capitalAccountTable.keySet().iterator(); it_acc.hasNext(); ) { 
				String  key_acc = (String)it_acc.next();
				CapitalAccount  acc = QueueService.capitalAccountTable.get(key_acc);
				if (instclt.getInstClientID().equalsIgnoreCase(acc.getInstClientID())){
					// getAccountCapital can return null, and that null is added to the list as is.
					capitList.add(this.getAccountCapital(acc.getInstClientID(), acc.getInnerAccountID(), acc.getAccountID()));
					// Order and trade tables from different accounts are merged, so an equal key
					// from a later account replaces the earlier entry.
					orderList.putAll(this.getOrderDtlList(acc.getInstClientID(), acc.getInnerAccountID()));
					tradeList.putAll(this.getTradeDtlList(acc.getInstClientID(), acc.getInnerAccountID()));
				}
			}
			// Positions are fetched once per client by broker ID, not once per matching account.
			posiList.addAll(this.getPositionByBrokerID(instclt.getInstClientID()));
			
			for (Iterator it_fund = QueueService.fundProductTable.keySet().iterator(); it_fund.hasNext(); ) { 
				String  key_fund = (String)it_fund.next();
				FundProduct  fund = QueueService.fundProductTable.get(key_fund);
				if (instclt.getInstClientID().equalsIgnoreCase(fund.getInstClientID()))	{
					fundNetList.add(this.getRedisFundProductNet(fund.getInstClientID(), fund.getFundProductID()));
					
				Hashtable<String, RedisFundProductGroupMrgn> rtnsmlist = 
						this.getFundSingleProductMrgnList(fund.getInstClientID(), fund.getFundProductID());
				
					// The null check on rtnsmlist is needed because Hashtable.putAll throws on a
					// null map, and getFundSingleProductMrgnList returns null when nothing is
					// cached.
					if (FundProductGroupMrgnList !=null && rtnsmlist !=null) FundProductGroupMrgnList.putAll(rtnsmlist);
				}
			}
		}	
	
		// Adds one snapshot per known instrument; an instrument with nothing cached adds null.
		for (Iterator<String> it = QueueService.instrumentTable.keySet().iterator(); it.hasNext();) {
			String key = it.next();
			OperInstrument value = QueueService.instrumentTable.get(key);
			marketList.add(this.getmarketdata(value.getExchID(), value.getInstrumentID()));
		}
        
		WirteLog.writeLogfile(fdumppath + "QueueService.adata.CIceOrderField.json", 
				 gson.toJson(orderList));
		WirteLog.writeLogfile(fdumppath + "QueueService.adata.CIceTradeField.json", 
				 gson.toJson(tradeList));
		WirteLog.writeLogfile(fdumppath + "QueueService.adata.RedisInvestorPosition.json", 
				 gson.toJson(posiList));
		WirteLog.writeLogfile(fdumppath + "QueueService.adata.RedisAccountCapital.json", 
				 gson.toJson(capitList));
		WirteLog.writeLogfile(fdumppath + "QueueService.adata.RedisFundProductNet.json", 
				 gson.toJson(fundNetList));
		WirteLog.writeLogfile(fdumppath + "QueueService.adata.RedisFundProductGroupMrgn.json", 
				 gson.toJson(FundProductGroupMrgnList));
		WirteLog.writeLogfile(fdumppath + "QueueService.adata.MarketDataSnapshot.json", 
				 gson.toJson(marketList));
	}

	/**
	 * On Windows, this is the folder holding configure.properties on the classpath. Elsewhere, it
	 * is user.dir + "/resources/"; for example, "/opt/risk" gives "/opt/risk/resources/". The
	 * local variable shadows the field; run stores the result.
	 */
	private String getResourcePath(){
		String fcfgpath = "";
		if (WirteLog.isWinodw()) {
			fcfgpath = new File(URI.create(getClass().getClassLoader()
					.getResource("configure.properties").toString())).getParent() + File.separator;
		} else {
			fcfgpath = System.getProperty("user.dir") + File.separator + "resources" + File.separator; 
		}
		return fcfgpath;
	}
	@Override 
	public void run() {
		System.out.println("begin dump data:" + com.obverex.riskPlatform.util.DateUtils.getsysid());
		try {		
		fcfgpath = getResourcePath();
		// For example, "/opt/risk/resources/" gives "/opt/risk/resources/dump/".
		fdumppath = fcfgpath + "dump" + File.separator; 
		System.out.println(fdumppath);

		File dir = new File(fdumppath);
		if  (!dir .exists()  && !dir .isDirectory())      
     	{       
   			// mkdir creates only the last directory level, so the resource folder must already
   			// exist.
   			dir .mkdir();    
     	}
		HashMap<String, String> memmap = new HashMap<String, String>();
		this.readMemList(memmap);
		// Returning here skips the deletion, every dump and the "end dump data" line as well.
		if (memmap.size() == 0){
			return;
		}
		
		// This happens only after memmap is known to be non-empty, and before any file is written.
		WirteLog.deleteLogDir(fdumppath);
		
		this.dumpPreRiskData(memmap);
		this.dumpAfterRiskData(memmap);
		
		} catch (Exception e0){
			// Any exception from the steps above ends the dump early, but the end line below is
			// still printed.
			logger.error(e0);
		}
		System.out.println("end dump data:" + com.obverex.riskPlatform.util.DateUtils.getsysid());
	}

}
