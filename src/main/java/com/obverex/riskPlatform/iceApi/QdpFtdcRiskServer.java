/*
 * Standalone Ice server entry point. main passes config.server to Application.main, which builds
 * the communicator and then calls run. run rejects any leftover arguments and publishes a
 * QdamIceTraderApiI servant as QdpFtdcRiskApi on the adapter whose endpoints come from the
 * QdpFtdcRisk.Server properties. It then blocks until the communicator shuts down.
 */
package com.obverex.riskPlatform.iceApi;

import Ice.Application;
import Ice.ObjectAdapter;

import com.obverex.riskPlatform.util.DateUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class QdpFtdcRiskServer extends Application {
	private static Log logger = LogFactory.getLog(QdpFtdcRiskServer.class);

	public int run(String[] arg0) {
		logger.info("【sysinfo】" + DateUtils.currentDatetime() + " ------ IceServer Start ......!");
		// Application.main has already stripped the Ice options, so any argument left here makes
		// run return status 1 before an adapter is created.
		if (arg0.length > 0) {
			System.err.println(appName() + ": too many arguments");
			return 1;
		}
		// 创建管理该适配器的 servant 对象
		ObjectAdapter adapter = communicator().createObjectAdapter("QdpFtdcRisk.Server");
		// 将 servant 对象加入 adapter
		adapter.add(new QdamIceTraderApiI(), communicator().stringToIdentity("QdpFtdcRiskApi"));
		// 激活 adapter
		adapter.activate();

		logger.info("【sysinfo】" + DateUtils.currentDatetime() + " ------ IceServer Start is Success!");
		// 等待服务端关闭，进入接收循环状态,类似于 net::Run() 
		communicator().waitForShutdown();
		return 0;
	}
	public static void main(String[] args) {
		QdpFtdcRiskServer app = new QdpFtdcRiskServer();
		int status = app.main("Server", args, "config.server");
		System.exit(status);
	}
}
