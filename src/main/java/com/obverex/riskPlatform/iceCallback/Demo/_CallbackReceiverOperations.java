/*
 * Server-side contract for callback, which receives the request's Ice.Current.
 */
package com.obverex.riskPlatform.iceCallback.Demo;

public interface _CallbackReceiverOperations 
{
	void callback(Ice.Current __current);
}
