/*
 * Runs an endless loop that, while the pre-risk flag in MemDataStruct is set, takes one queued
 * entity and passes it to the pre-risk check service, then pauses 100 ms.
 */
package com.obverex.riskPlatform.spout;

import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.RealRiskResult;
import com.obverex.orgClear.service.realrisk.PreRiskCalcService;
import com.obverex.orgClear.service.realrisk.PreRiskCalcServiceImpl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 实时风控监控
 */
public class BeforeRiskCalcSpout  extends Thread{
	private  transient PreRiskCalcService preRiskCalcService ;
	private final Log logger = LogFactory.getLog(getClass());
	 public BeforeRiskCalcSpout(){
		 preRiskCalcService = new PreRiskCalcServiceImpl();
	}
	
	@Override
	public void run() {
		// The same result object is reused for every check call.
		RealRiskResult riskResult = new RealRiskResult(0, "正确", "正确");
		while(true){
			if(MemDataStruct.StartBeforeRisk) {
		          try {
		        	CQdpFtdcFieldEntity<Object> sobj = (CQdpFtdcFieldEntity<Object>) MemDataStruct.rtnDataqueue.poll();
		            if(sobj != null) {
		            	preRiskCalcService.chkPreRiskAction(sobj, riskResult, "");
		            }
		        
		          } catch (Exception e) {
		        	  logger.error(e);
		          }
			}
			try {
				// One entity per pass caps throughput near ten a second; an interrupt is only
				// logged, so the loop continues.
				Thread.sleep(100);
			} catch (InterruptedException e) {
				logger.error(e);
			}
		}
		
	}
}
