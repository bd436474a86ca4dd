/*
 * Abstract completion handler for asynchronous callback calls, with no return value.
 */
package com.obverex.riskPlatform.iceCallback.Demo;

public abstract class Callback_CallbackReceiver_callback extends Ice.OnewayCallback {}
