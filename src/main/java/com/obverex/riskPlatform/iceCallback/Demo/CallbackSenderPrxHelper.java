/*
 * Client-side proxy for a remote object of type "::Demo::CallbackSender" that sends its two
 * operations, initiateCallback and shutdown, through the Ice runtime. Every public overload for an
 * operation, blocking or asynchronous, passes its context, callback and flags down to one private
 * begin_ method, which builds an OutgoingAsync, writes the parameters and invokes it. The blocking
 * forms call that begin_ method with the synchronous flag set and then wait in the matching end_
 * method. The explicit-context flag is true only in overloads that take a Map, so they can be told
 * apart from calls that pass no context. Static members cast generic proxies to this type and read
 * or write it on a BasicStream.
 */
package com.obverex.riskPlatform.iceCallback.Demo;

import Ice.AsyncResult;
import Ice.Callback;

import java.util.Map;

public final class CallbackSenderPrxHelper extends Ice.ObjectPrxHelperBase implements CallbackSenderPrx {
	/**
	 * This name identifies the request on the wire and is also handed to __end, so the base class
	 * can match an AsyncResult to this operation.
	 */
	private static final String __initiateCallback_name = "initiateCallback";

	private static final String __shutdown_name = "shutdown";

	@Override
	public void initiateCallback(CallbackReceiverPrx proxy) {
		initiateCallback(proxy, null, false);
	}

	@Override
	public void initiateCallback(CallbackReceiverPrx proxy, Map<String, String> __ctx) {
		initiateCallback(proxy, __ctx, true);
	}

	/**
	 * The shared blocking path starts the request with the synchronous flag and no callback, then
	 * waits in end_initiateCallback, which throws any failure the request ended with.
	 */
	private void initiateCallback(CallbackReceiverPrx proxy, Map<String, String> __ctx, boolean __explicitCtx) {
		end_initiateCallback(begin_initiateCallback(proxy, __ctx, __explicitCtx, true, null));
	}

	@Override
	public AsyncResult begin_initiateCallback(CallbackReceiverPrx proxy) {
		return begin_initiateCallback(proxy, null, false, false, null);
	}

	@Override
	public AsyncResult begin_initiateCallback(CallbackReceiverPrx proxy, Map<String, String> __ctx) {
		return begin_initiateCallback(proxy, __ctx, true, false, null);
	}

	@Override
	public AsyncResult begin_initiateCallback(CallbackReceiverPrx proxy, Callback __cb) {
		return begin_initiateCallback(proxy, null, false, false, __cb);
	}

	@Override
	public AsyncResult begin_initiateCallback(CallbackReceiverPrx proxy, Map<String, String> __ctx, Callback __cb) {
		return begin_initiateCallback(proxy, __ctx, true, false, __cb);
	}

	@Override
	public AsyncResult begin_initiateCallback(CallbackReceiverPrx proxy, Callback_CallbackSender_initiateCallback __cb) {
		return begin_initiateCallback(proxy, null, false, false, __cb);
	}

	@Override
	public AsyncResult begin_initiateCallback(CallbackReceiverPrx proxy, Map<String, String> __ctx, Callback_CallbackSender_initiateCallback __cb) {
		return begin_initiateCallback(proxy, __ctx, true, false, __cb);
	}

	@Override
	public AsyncResult begin_initiateCallback(CallbackReceiverPrx proxy, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb) {
		return begin_initiateCallback(proxy, null, false, false, __responseCb, __exceptionCb, null);
	}

	@Override
	public AsyncResult begin_initiateCallback(CallbackReceiverPrx proxy, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb) {
		return begin_initiateCallback(proxy, null, false, false, __responseCb, __exceptionCb, __sentCb);
	}

	@Override
	public AsyncResult begin_initiateCallback(CallbackReceiverPrx proxy, Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb) {
		return begin_initiateCallback(proxy, __ctx, true, false, __responseCb, __exceptionCb, null);
	}

	@Override
	public AsyncResult begin_initiateCallback(CallbackReceiverPrx proxy, Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb) {
		return begin_initiateCallback(proxy, __ctx, true, false, __responseCb, __exceptionCb, __sentCb);
	}

	/**
	 * Wraps the lambda-style callbacks in one Functional_OnewayCallback so the core method takes a
	 * single CallbackBase; the sent callback is null in the overloads that do not take one.
	 */
	private AsyncResult begin_initiateCallback(CallbackReceiverPrx proxy, Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb) {
		return begin_initiateCallback(proxy, __ctx, __explicitCtx, __synchronous,
		new IceInternal.Functional_OnewayCallback(__responseCb, __exceptionCb, __sentCb));
	}

	/**
	 * The steps must run in this order: prepare sets the operation, mode and context; the
	 * parameters are written between startWriteParams and endWriteParams; and only then does
	 * invoke send the request. An Ice.Exception from any step is stored in the result through
	 * abort rather than thrown here, so callers see it from end_initiateCallback or through their
	 * callback. Normal mode marks the operation as not idempotent.
	 */
	private AsyncResult begin_initiateCallback(CallbackReceiverPrx proxy, Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.CallbackBase __cb) {
		IceInternal.OutgoingAsync __result = getOutgoingAsync(__initiateCallback_name, __cb);
		try {
			__result.prepare(__initiateCallback_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
			IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
			// The receiver proxy is the only parameter and is written as a proxy reference through
			// the receiver's helper.
			CallbackReceiverPrxHelper.__write(__os, proxy);
			__result.endWriteParams();
			__result.invoke();
		} catch(Ice.Exception __ex) {
			__result.abort(__ex);
		}
		return __result;
	}

	@Override
	public void end_initiateCallback(AsyncResult __iresult) {
		__end(__iresult, __initiateCallback_name);
	}

	@Override
	public void shutdown() {
		shutdown(null, false);
	}

	@Override
	public void shutdown(Map<String, String> __ctx) {
		shutdown(__ctx, true);
	}

	/**
	 * The blocking shutdown follows the same path as initiateCallback: begin with the synchronous
	 * flag, then wait in end_shutdown.
	 */
	private void shutdown(Map<String, String> __ctx, boolean __explicitCtx) {
		end_shutdown(begin_shutdown(__ctx, __explicitCtx, true, null));
	}

	@Override
	public AsyncResult begin_shutdown() {
		return begin_shutdown(null, false, false, null);
	}

	@Override
	public AsyncResult begin_shutdown(Map<String, String> __ctx) {
		return begin_shutdown(__ctx, true, false, null);
	}

	@Override
	public AsyncResult begin_shutdown(Callback __cb) {
		return begin_shutdown(null, false, false, __cb);
	}

	@Override
	public AsyncResult begin_shutdown(Map<String, String> __ctx, Callback __cb) {
		return begin_shutdown(__ctx, true, false, __cb);
	}

	@Override
	public AsyncResult begin_shutdown(Callback_CallbackSender_shutdown __cb) {
		return begin_shutdown(null, false, false, __cb);
	}

	@Override
	public AsyncResult begin_shutdown(Map<String, String> __ctx, Callback_CallbackSender_shutdown __cb) {
		return begin_shutdown(__ctx, true, false, __cb);
	}

	@Override
	public AsyncResult begin_shutdown(IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb) {
		return begin_shutdown(null, false, false, __responseCb, __exceptionCb, null);
	}

	@Override
	public AsyncResult begin_shutdown(IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb) {
		return begin_shutdown(null, false, false, __responseCb, __exceptionCb, __sentCb);
	}

	@Override
	public AsyncResult begin_shutdown(Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb) {
		return begin_shutdown(__ctx, true, false, __responseCb, __exceptionCb, null);
	}

	@Override
	public AsyncResult begin_shutdown(Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb) {
		return begin_shutdown(__ctx, true, false, __responseCb, __exceptionCb, __sentCb);
	}

	private AsyncResult begin_shutdown(Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb) {
		return begin_shutdown(__ctx, __explicitCtx, __synchronous,
		new IceInternal.Functional_OnewayCallback(__responseCb, __exceptionCb, __sentCb));
	}

	/**
	 * Shutdown takes no parameters, so writeEmptyParams replaces the start, write and end sequence
	 * used for initiateCallback; the handling of failures through abort is the same.
	 */
	private AsyncResult begin_shutdown(Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.CallbackBase __cb) {
		IceInternal.OutgoingAsync __result = getOutgoingAsync(__shutdown_name, __cb);
		try {
			__result.prepare(__shutdown_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
			__result.writeEmptyParams();
			__result.invoke();
		} catch(Ice.Exception __ex) {
			__result.abort(__ex);
		}
		return __result;
	}

	@Override
	public void end_shutdown(AsyncResult __iresult) {
		__end(__iresult, __shutdown_name);
	}

	/**
	 * A checked cast asks the remote object whether it supports the type from ice_staticId, so it
	 * makes a remote call and returns null when the answer is no.
	 */
	public static CallbackSenderPrx checkedCast(Ice.ObjectPrx __obj) {
		return checkedCastImpl(__obj, ice_staticId(), CallbackSenderPrx.class, CallbackSenderPrxHelper.class);
	}

	public static CallbackSenderPrx checkedCast(Ice.ObjectPrx __obj, Map<String, String> __ctx) {
		return checkedCastImpl(__obj, __ctx, ice_staticId(), CallbackSenderPrx.class, CallbackSenderPrxHelper.class);
	}

	public static CallbackSenderPrx checkedCast(Ice.ObjectPrx __obj, String __facet) {
		return checkedCastImpl(__obj, __facet, ice_staticId(), CallbackSenderPrx.class, CallbackSenderPrxHelper.class);
	}

	public static CallbackSenderPrx checkedCast(Ice.ObjectPrx __obj, String __facet, Map<String, String> __ctx) {
		return checkedCastImpl(__obj, __facet, __ctx, ice_staticId(), CallbackSenderPrx.class, CallbackSenderPrxHelper.class);
	}

	/**
	 * An unchecked cast makes no remote call and does not check the type, so a wrong target shows
	 * up only when an operation is invoked.
	 */
	public static CallbackSenderPrx uncheckedCast(Ice.ObjectPrx __obj) {
		return uncheckedCastImpl(__obj, CallbackSenderPrx.class, CallbackSenderPrxHelper.class);
	}

	public static CallbackSenderPrx uncheckedCast(Ice.ObjectPrx __obj, String __facet) {
		return uncheckedCastImpl(__obj, __facet, CallbackSenderPrx.class, CallbackSenderPrxHelper.class);
	}

	/**
	 * Type ids in this order: the most derived type first, then the Ice.Object base.
	 */
	protected static final String[] __ids = {
		"::Demo::CallbackSender",
		"::Ice::Object"
	};

	/**
	 * Returns the first id in __ids, so changing that array's order changes the id that
	 * checkedCast checks against.
	 */
	public static String ice_staticId() {
		return __ids[0];
	}

	public final static long serialVersionUID = 0L;
	public static void __write(IceInternal.BasicStream __os, CallbackSenderPrx v) {
		__os.writeProxy(v);
	}

	/**
	 * A null proxy on the stream is returned as null; any other proxy is copied into a new helper
	 * so the caller gets a typed CallbackSenderPrx.
	 */
	public static CallbackSenderPrx __read(IceInternal.BasicStream __is) {
		Ice.ObjectPrx proxy = __is.readProxy();
		if(proxy != null) {
			CallbackSenderPrxHelper result = new CallbackSenderPrxHelper();
			result.__copyFrom(proxy);
			return result;
		}
		return null;
	}
}
