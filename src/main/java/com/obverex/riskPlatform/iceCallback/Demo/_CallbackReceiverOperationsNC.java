/*
 * Server-side contract for callback without the Ice.Current argument.
 */
package com.obverex.riskPlatform.iceCallback.Demo;

public interface _CallbackReceiverOperationsNC 
{
	void callback();
}
