/*
 * Server-side contract for initiateCallback and shutdown, each receiving Ice.Current.
 */
package com.obverex.riskPlatform.iceCallback.Demo;

public interface _CallbackSenderOperations 
{
	void initiateCallback(CallbackReceiverPrx proxy, Ice.Current __current);

	void shutdown(Ice.Current __current);
}
