/*
 * Server-side contract for initiateCallback and shutdown without Ice.Current arguments.
 */
package com.obverex.riskPlatform.iceCallback.Demo;

public interface _CallbackSenderOperationsNC 
{
	void initiateCallback(CallbackReceiverPrx proxy);

	void shutdown();
}
