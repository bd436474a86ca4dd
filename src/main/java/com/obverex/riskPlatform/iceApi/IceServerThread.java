/*
 * Runs the Ice server on its own thread by passing config.server to QdpFtdcRiskServer.main. A
 * status of -1, or any exception, ends the JVM with exit code -1.
 */
package com.obverex.riskPlatform.iceApi;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IceServerThread extends Thread{
	private final Log logger = LogFactory.getLog(getClass());
	public void run(){
		String[] args =  new String[]{}; ;
		String confFile="config.server";
	     try {
			QdpFtdcRiskServer app = new QdpFtdcRiskServer();
			int status = app.main("Server",args, confFile);
			 if (status == -1) {
				 System.exit(status);
			 }
		} catch (Exception e) {
			logger.error(e);
			System.exit(-1);
		}
	}
}
