/*
 * Replays a text log into the risk queues. Each line holding "OnRtnTrade:", "OnRtnOrder:" or
 * "ReqOrderInsert:" has the JSON after that marker parsed and wrapped in a CQdpFtdcFieldEntity.
 * Trade and order returns go to QueueService.rtnDataqueue, and order insert requests go to
 * MemDataStruct.rtnDataqueue. Each entity is stamped with the static counter seq, which starts at
 * 200 and goes up by one per queued entity. main runs this on a fixed file path.
 */
package com.obverex.riskPlatform.service;

import com.google.gson.Gson;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.iceprerisk.CIceInputOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ImpRtnDataFileClass {
	private static final Log logger = LogFactory.getLog(ImpRtnDataFileClass.class);
	/**
	 * Static and never reset, so a second impData call continues numbering where the first
	 * stopped.
	 */
	private static int seq = 200;
	
	public static void impData(String fileName){
		Gson gson = new Gson();
		File file = new File(fileName);
	    BufferedReader reader = null;
	    try {
	        reader = new BufferedReader(new FileReader(file));
	        String tempString = null;
	        while ((tempString = reader.readLine()) != null) {
	        	// Markers are checked in this order, so a line containing several is treated as a
	        	// trade. The offsets 11, 11 and 15 are the marker lengths; for example, "x
	        	// OnRtnTrade:{...}" leaves "{...}".
	        	if (tempString.indexOf("OnRtnTrade:") != -1){
	        		tempString = tempString.substring(tempString.indexOf("OnRtnTrade:")+11, tempString.length());
	        		// Malformed JSON makes Gson throw an unchecked exception that is not caught
	        		// here, so it ends the import; the finally block still closes the reader.
	        		CIceTradeField Trade = gson.fromJson(tempString, CIceTradeField.class);
	
	        		CQdpFtdcFieldEntity<Serializable> entity =
			      			   new CQdpFtdcFieldEntity("", "riskRtnTrade", Trade.BrokerID,  Trade.InvestorID, "", "", "", "", Trade);
	        		entity.seq = seq;
	        		QueueService.rtnDataqueue.add(entity);
	        		seq = seq + 1;
	        		
	        	}else if (tempString.indexOf("OnRtnOrder:") != -1){
	        		tempString = tempString.substring(tempString.indexOf("OnRtnOrder:")+11, tempString.length());
	        		CIceOrderField Order = gson.fromJson(tempString, CIceOrderField.class);
	        		
	        		CQdpFtdcFieldEntity<Serializable> entity =
			      			   new CQdpFtdcFieldEntity("", "riskRtnOrder", Order.BrokerID,Order.InvestorID, "", "", "", "", Order);
	        		entity.seq = seq;
	        		QueueService.rtnDataqueue.add(entity);
	        		seq = seq + 1;
	        	}else if (tempString.indexOf("ReqOrderInsert:") != -1){
	        		tempString = tempString.substring(tempString.indexOf("ReqOrderInsert:")+15,tempString.length());

	        		System.out.println(tempString);
	        		CIceInputOrderField Order = gson.fromJson(tempString, CIceInputOrderField.class);
	        		
	        		CQdpFtdcFieldEntity<Serializable> entity =
			      			   new CQdpFtdcFieldEntity("", "riskRtnPreOrder",Order.BrokerID, Order.InvestorID, Order.ExchangeID, "", Order.InstrumentID, "", Order);
	        		entity.seq = seq;
	        		MemDataStruct.rtnDataqueue.add(entity);
	        		seq = seq + 1;
	        	}
	        }
	        // The second close in finally has no effect on an already closed reader.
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
	
	public static void main(String[] args) {
		ImpRtnDataFileClass.impData("e:\\testlog.log");
	}
}
