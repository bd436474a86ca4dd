/*
 * Completion handler type accepted by the begin_initiateCallback overloads; it returns no value.
 */
package com.obverex.riskPlatform.iceCallback.Demo;

public abstract class Callback_CallbackSender_initiateCallback extends Ice.OnewayCallback {}
