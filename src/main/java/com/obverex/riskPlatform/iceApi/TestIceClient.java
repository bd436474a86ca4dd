/*
 * Test client that logs into the trader API over Ice and then stays connected to receive
 * callbacks. run builds the server proxy from the QdamIceTraderApi.Proxy property and verifies its
 * type. It attaches a local callback adapter to the same connection, so the server can call back
 * over it, sends one login request, and blocks until shutdown. The static fields hold the proxy,
 * connection, adapter and identity that run creates.
 */
package com.obverex.riskPlatform.iceApi;

import Ice.ACMClose;
import Ice.ACMHeartbeat;
import Ice.Application;
import Ice.Connection;
import Ice.Identity;
import Ice.IntHolder;
import Ice.ObjectAdapter;
import Ice.ObjectPrx;
import Ice.Optional;

import com.obverex.orgClear.iceApi.icetrader.CIceRspInfoField;
import com.obverex.orgClear.iceApi.icetrader.CIceRspInfoFieldHolder;
import com.obverex.orgClear.iceApi.icetrader.CIceUserLoginField;
import com.obverex.orgClear.iceApi.icetrader.CIceUserLoginFieldHolder;
import com.obverex.orgClear.iceApi.icetrader.QdamIceTraderApiPrx;
import com.obverex.orgClear.iceApi.icetrader.QdamIceTraderApiPrxHelper;
import com.obverex.orgClear.iceApi.icetrader.QdamIceTraderSpiPrx;
import com.obverex.orgClear.iceApi.icetrader.SessionError;

import java.util.UUID;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TestIceClient extends Application {
	private final Log logger = LogFactory.getLog(getClass());
	private static ObjectPrx prx = null;
	private static QdamIceTraderApiPrx sender = null;
	private static QdamIceTraderSpiPrx receiver = null;
	private static ObjectAdapter adapter = null;
	private static Identity identity = null;
	private static Connection connection = null;
	private static boolean iceIsConnect = true;
	public int run(String[] arg0){
		// Both timeouts are 100000 ms, and the proxy is two-way, so the login call waits for the
		// reply and its out parameters.
		prx = communicator().propertyToProxy("QdamIceTraderApi.Proxy")
				.ice_twoway().ice_timeout(100000)
				.ice_invocationTimeout(100000).ice_secure(false);
		sender = null;
		receiver = null;
		adapter = null;
		identity = null;
		connection = null;

		try {
	        // checkedCast contacts the server to confirm the object's type; any exception in this
	        // block ends run with -1.
	        sender = QdamIceTraderApiPrxHelper.checkedCast(prx);
	        connection = sender.ice_getConnection();
	        // Heartbeats are always sent and ACM close is off, so an idle connection stays open
	        // for server callbacks.
	        connection.setACM(Optional.O(0), Optional.O(ACMClose.CloseOff), Optional.O(ACMHeartbeat.HeartbeatAlways));
	        if (sender == null) {
	            System.err.println("invalid proxy");
	            return -1;
	        }
	    } catch (Exception e) {
	    	logger.error(e);
	    	System.err.println("checkedCast failure. startService is failure!");
	        return -1;
	    }

		identity = new Identity();

        //生成唯一uuid
        identity.name = UUID.randomUUID().toString();
        identity.category = "";

        //创建 adapter
        adapter = communicator().createObjectAdapter("");

        //将 servant 对象加入 adapter
        adapter.add(new QdamIceTraderSpiI(), identity);

        //激活
        adapter.activate();
        // The unnamed adapter has no endpoints of its own. Attaching it to this outgoing
        // connection lets the server reach the QdamIceTraderSpiI servant over it, using the
        // identity passed in the login.
        connection.setAdapter(adapter);
        try {
        	CIceRspInfoFieldHolder RspInfo = new CIceRspInfoFieldHolder();
            CIceUserLoginField ReqUserLogin=new CIceUserLoginField();
            CIceUserLoginFieldHolder RspUserLogin=new CIceUserLoginFieldHolder();

            IntHolder outSessionID=new IntHolder();
    		try {
				ReqUserLogin.BrokerID ="";
				ReqUserLogin.UserID ="";
				ReqUserLogin.Password ="";

				sender.ReqUserLogin(
						ReqUserLogin,identity,0,RspUserLogin,RspInfo,outSessionID);
				// A non-zero ErrorID in the returned info means the login was refused; the message
				// is printed and run returns -1.
				if(RspInfo != null){
					if(RspInfo.value.ErrorID != 0){
						System.out.println("login is failure!"+RspInfo.value.ErrorMsg);
						iceIsConnect = false;
						return -1;
					}
				}
			} catch (SessionError e) {
				logger.error(e);
				return -1;
			}
    	    System.out.println("ServiceStart is Success!");
    	    //内部对象运行 
    	    communicator().waitForShutdown();
		}catch (Exception e){
			logger.error(e);
			System.out.println("Login Failed！TimeOut.");
			return -1;
		}
		return 0;
	}
	public static void main(String[] args) {
		TestIceClient app = new TestIceClient();
		int status = app.main("Client", args, "config.client");
		System.exit(status);
	}
}
