/*
 * Server-side base for objects that receive callbacks: a subclass supplies callback(Ice.Current),
 * and __dispatch routes each incoming request by operation name either to it or to the built-in
 * Ice operations.
 */
package com.obverex.riskPlatform.iceCallback.Demo;

/**
 * Servant base of "::Demo::CallbackReceiver" (Ice 3.6 Java mapping, written by hand): the client
 * extends it to be called back by a CallbackSender.
 */
public abstract class _CallbackReceiverDisp extends Ice.ObjectImpl implements _CallbackReceiverOperations {
	/**
	 * Kept sorted because ice_isA looks ids up by binary search; entry 0 is the id that ice_id
	 * returns.
	 */
	public static final String[] __ids = {
		"::Demo::CallbackReceiver",
		"::Ice::Object"
	};

	public boolean ice_isA(String s, Ice.Current __current) {
		return java.util.Arrays.binarySearch(__ids, s) >= 0;
	}

	public String[] ice_ids(Ice.Current __current) {
		return __ids;
	}

	public String ice_id(Ice.Current __current) {
		return __ids[0];
	}

	public static Ice.DispatchStatus ___callback(_CallbackReceiverDisp __obj, IceInternal.Incoming __inS, Ice.Current __current) {
		__checkMode(Ice.OperationMode.Normal, __current.mode);
		__inS.readEmptyParams();
		__obj.callback(__current);
		__inS.__writeEmptyParams();
		return Ice.DispatchStatus.DispatchOK;
	}

	/**
	 * Must stay sorted: __dispatch binary-searches this array, and each index maps to a case
	 * below, so adding a name shifts the case numbers.
	 */
	private static final String[] __all = {
		"callback",
		"ice_id",
		"ice_ids",
		"ice_isA",
		"ice_ping"
	};

	public Ice.DispatchStatus __dispatch(IceInternal.Incoming in, Ice.Current __current) {
		// An unknown name gives a negative position, which falls through to
		// OperationNotExistException.
		int pos = java.util.Arrays.binarySearch(__all, __current.operation);
		switch(pos) {
			case 0:
				return ___callback(this, in, __current);
			case 1:
				return ___ice_id(this, in, __current);
			case 2:
				return ___ice_ids(this, in, __current);
			case 3:
				return ___ice_isA(this, in, __current);
			case 4:
				return ___ice_ping(this, in, __current);
		}
		throw new Ice.OperationNotExistException(__current.id, __current.facet, __current.operation);
	}

	public static final long serialVersionUID = 0L;
}
