/*
 * Test Ice server. main passes a fixed config file path to Application.main, and run publishes a
 * QdamIceTraderApiI servant as QdamIceTraderApi on the adapter configured by the
 * QdamIceTraderApi.Server properties. It then blocks until shutdown.
 */
package com.obverex.riskPlatform.iceApi;

import Ice.Application;
import Ice.ObjectAdapter;

import com.obverex.riskPlatform.util.DateUtils;

public class TestIceServer extends Application {

	public int run(String[] arg0) {
		// Leftover command-line arguments end run with status 1 before any adapter is created.
		if (arg0.length > 0) {
			System.err.println("too many arguments");
			return 1;
		}
		// 创建管理该适配器的 servant 对象
		ObjectAdapter adapter = communicator().createObjectAdapter("QdamIceTraderApi.Server");
		// 将 servant 对象加入 adapter
		adapter.add(new QdamIceTraderApiI(), communicator().stringToIdentity("QdamIceTraderApi"));
		// 激活 adapter
		adapter.activate();
		//打印日志
		System.err.println("【sysinfo】" + DateUtils.currentDatetime() + " ------ IceServer Start is Success!");
		//内部对象运行 
		communicator().waitForShutdown();
		return 0;
	}
	public static void main(String[] args) {
		TestIceServer app = new TestIceServer();
		String IceConfigPath;
		IceConfigPath = "E:\\GitResource137\\QDAM\\quantdoOrgClearStorm\\src\\main\\java\\com\\obverex\\riskPlatform\\iceApi\\config.server";
		int status = app.main("Server", args,IceConfigPath);
		System.exit(status);
	}
}
