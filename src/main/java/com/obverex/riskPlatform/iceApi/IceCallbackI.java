/*
 * Reacts to Ice connection events. On close it clears the shared GlobalRiskObj.iceIsConnect flag
 * and logs the loss; on heartbeat it only logs. Clearing the flag is what makes IceHeartThread log
 * in again on its next check.
 */
package com.obverex.riskPlatform.iceApi;

import Ice.Connection;
import Ice.ConnectionCallback;

import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.riskPlatform.util.DateUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 回调
 */
public class IceCallbackI implements ConnectionCallback {

    private Log logger = LogFactory.getLog(IceCallbackI.class);

    @Override
    public void closed(Connection connection) {
        GlobalRiskObj.iceIsConnect = false;

        logger.error("【sysinfo】" + DateUtils.currentDatetime() + " ------ Ice Lost Connection :" + connection.toString());
    }

    @Override
    public void heartbeat(Connection connection) {
        logger.info("【sysinfo】" + DateUtils.currentDatetime() + " ------ sys heartbeat:" + connection.toString());
    }
}
