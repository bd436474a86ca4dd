package com.obverex.riskPlatform.iceCallback.Demo;

/**
 * Proxy implementation of CallbackReceiverPrx, and its marshalling as an operation parameter.
 */
public final class CallbackReceiverPrxHelper extends Ice.ObjectPrxHelperBase implements CallbackReceiverPrx {
	private static final String __callback_name = "callback";

	/** Blocking call: sent with the synchronous flag set, then waited for in __end. */
	@Override
	public void callback() {
		IceInternal.OutgoingAsync __result = getOutgoingAsync(__callback_name, null);
		try {
			__result.prepare(__callback_name, Ice.OperationMode.Normal, null, false, true);
			__result.writeEmptyParams();
			__result.invoke();
		} catch(Ice.Exception __ex) {
			__result.abort(__ex);
		}
		__end(__result, __callback_name);
	}

	/** Narrows without contacting the object, e.g. the proxy adapter.add returns for a receiver servant. */
	public static CallbackReceiverPrx uncheckedCast(Ice.ObjectPrx __obj) {
		return uncheckedCastImpl(__obj, CallbackReceiverPrx.class, CallbackReceiverPrxHelper.class);
	}

	public static void __write(IceInternal.BasicStream __os, CallbackReceiverPrx v) {
		__os.writeProxy(v);
	}

	/**
	 * A null proxy on the stream yields null. Otherwise a new helper takes over the decoded
	 * proxy's settings.
	 */
	public static CallbackReceiverPrx __read(IceInternal.BasicStream __is) {
		Ice.ObjectPrx proxy = __is.readProxy();
		if(proxy != null) {
			CallbackReceiverPrxHelper result = new CallbackReceiverPrxHelper();
			result.__copyFrom(proxy);
			return result;
		}
		return null;
	}

	public final static long serialVersionUID = 0L;
}
