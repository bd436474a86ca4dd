/*
 * Client-side contract for calling a remote CallbackSender object. Each of its two operations
 * comes as a blocking call, as begin_ forms that return an Ice.AsyncResult at once, and as an end_
 * form that waits on that result. A call started with begin_ is finished with the matching end_.
 * The overloads differ only in how completion is reported and in whether a request context map is
 * sent with the call.
 */
package com.obverex.riskPlatform.iceCallback.Demo;

import Ice.AsyncResult;
import Ice.Callback;

import java.util.Map;

/**
 * Client proxy of "::Demo::CallbackSender": initiateCallback asks the server to call the given
 * receiver back; shutdown stops the server.
 */
public interface CallbackSenderPrx extends Ice.ObjectPrx {
	/**
	 * Blocks until the server has handled the request; the server calls back through the proxy
	 * passed in, so it must lead to a CallbackReceiver servant.
	 */
	void initiateCallback(CallbackReceiverPrx proxy);

	/**
	 * __ctx is an Ice request context: extra key-value pairs sent with this one request.
	 */
	void initiateCallback(CallbackReceiverPrx proxy, Map<String, String> __ctx);

	AsyncResult begin_initiateCallback(CallbackReceiverPrx proxy);

	AsyncResult begin_initiateCallback(CallbackReceiverPrx proxy, Map<String, String> __ctx);

	AsyncResult begin_initiateCallback(CallbackReceiverPrx proxy, Callback __cb);

	AsyncResult begin_initiateCallback(CallbackReceiverPrx proxy, Map<String, String> __ctx, Callback __cb);

	AsyncResult begin_initiateCallback(CallbackReceiverPrx proxy, Callback_CallbackSender_initiateCallback __cb);

	AsyncResult begin_initiateCallback(CallbackReceiverPrx proxy, Map<String, String> __ctx, Callback_CallbackSender_initiateCallback __cb);

	/**
	 * __responseCb runs on success and __exceptionCb receives any Ice.Exception; the overloads
	 * that add __sentCb also report when the request has been sent.
	 */
	AsyncResult begin_initiateCallback(CallbackReceiverPrx proxy, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb);

	AsyncResult begin_initiateCallback(CallbackReceiverPrx proxy, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb);

	AsyncResult begin_initiateCallback(CallbackReceiverPrx proxy, Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb);

	AsyncResult begin_initiateCallback(CallbackReceiverPrx proxy, Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb);

	/**
	 * Waits for a result from begin_initiateCallback and rethrows its exception if the call
	 * failed.
	 */
	void end_initiateCallback(AsyncResult __result);

	/**
	 * Asks the server to shut down; its overloads mirror those of initiateCallback.
	 */
	void shutdown();

	void shutdown(Map<String, String> __ctx);

	AsyncResult begin_shutdown();

	AsyncResult begin_shutdown(Map<String, String> __ctx);

	AsyncResult begin_shutdown(Callback __cb);

	AsyncResult begin_shutdown(Map<String, String> __ctx, Callback __cb);

	AsyncResult begin_shutdown(Callback_CallbackSender_shutdown __cb);

	AsyncResult begin_shutdown(Map<String, String> __ctx, Callback_CallbackSender_shutdown __cb);

	AsyncResult begin_shutdown(IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb);

	AsyncResult begin_shutdown(IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb);

	AsyncResult begin_shutdown(Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb);

	AsyncResult begin_shutdown(Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb);

	void end_shutdown(AsyncResult __result);
}
