/*
 * Starts a market-data feed on its own thread rather than as a Storm spout. run creates the API,
 * and only when a front address is configured does it wire MdListener to it, register the front,
 * subscribe to the topic and start it.
 */
package com.obverex.riskPlatform.spout;

import com.obverex.riskPlatform.configure.RiskConfigureProperties;
import com.obverex.riskPlatform.service.MdListener;

import jqmarket.struct.CQdFtdcMduserApi;
import jqmarket.struct.MdApi;

/**
 * JNI接收行情
 * 
 * 
 */
public class RiskJniMarketDataReceiveSpout extends Thread {

	
	public RiskJniMarketDataReceiveSpout() {
		
	}

	@Override
	public void run() {
		CQdFtdcMduserApi api = MdApi.CreateFtdcMduserApi("./con_files/", true);
		if (api == null) {
			return;
		}

		String qdpMdFrontaddr = RiskConfigureProperties.getProperty("jni.qdiamMd.frontAddr", null);
		int qdpMdTopicid = Integer.parseInt(RiskConfigureProperties.getProperty("jni.qdiamMd.topicId", "0"));
		// A non-numeric value throws NumberFormatException here and ends the thread before any
		// registration.
		int resumeType = Integer.parseInt(RiskConfigureProperties.getProperty("jni.qdiamMd.resumeType", "2"));
		if (qdpMdFrontaddr != null && !"".equals(qdpMdFrontaddr)) {
			MdListener.api = api;
			api.RegisterSpi(new MdListener());
			api.RegisterFront(qdpMdFrontaddr);
			api.SubscribeMarketDataTopic(qdpMdTopicid, resumeType);
			api.Init();

		}
	}

}
