package com.obverex.riskPlatform.iceCallback.Demo;

/**
 * Client proxy of "::Demo::CallbackReceiver", the object a CallbackSender calls back.
 */
public interface CallbackReceiverPrx extends Ice.ObjectPrx {
	void callback();
}
