/*
 * Runs the Ice client on its own thread by locating IceConfig.ini and passing its path to
 * TraderPreRiskSC.main. A returned status of -1, or any exception, ends the whole JVM with exit
 * code -1.
 */
package com.obverex.riskPlatform.iceApi;

import java.io.File;
import java.net.URI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IceClientThread extends Thread{
	private final Log logger = LogFactory.getLog(getClass());
	private boolean isWinodw(){
		boolean b=false;
		String os=System.getProperty("os.name");
	       if (os.toLowerCase().startsWith("win")) {
	    	   b= true;
	       }
	    
	    return b;  
	}
	public void run(){
		String[] args =  new String[]{}; ;
		String IceConfigPath = "";
		if(isWinodw()){
			IceConfigPath = new File(URI.create(getClass().getClassLoader().getResource("IceConfig.ini").toString())).getPath();
		}else{
			IceConfigPath= System.getProperty("user.dir") +"/resources/IceConfig.ini";
		}
		File f = new File(IceConfigPath);
		// If the chosen path does not exist, the bare file name is passed on instead. It is then
		// resolved relative to the working directory.
		if(!f.exists()){
			IceConfigPath = "IceConfig.ini";
		}
	     try {
			TraderPreRiskSC app = new TraderPreRiskSC();
			int status = app.main("Client",args, IceConfigPath);
			 if (status == -1) {
				 System.exit(status);
			 }
		} catch (Exception e) {
			logger.error(e);
			System.exit(-1);
		}
	}
}
