/*
 * Mutable holder that lets a CallbackSenderPrx be passed and replaced by reference.
 */
package com.obverex.riskPlatform.iceCallback.Demo;

public final class CallbackSenderPrxHolder {
	public CallbackSenderPrxHolder() {}

	public CallbackSenderPrxHolder(CallbackSenderPrx value) {
		this.value = value;
	}

	public CallbackSenderPrx value;
}
