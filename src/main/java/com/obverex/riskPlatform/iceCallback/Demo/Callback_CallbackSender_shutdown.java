/*
 * Completion handler type accepted by the begin_shutdown overloads; it returns no value.
 */
package com.obverex.riskPlatform.iceCallback.Demo;

public abstract class Callback_CallbackSender_shutdown extends Ice.OnewayCallback {}
