/*
 * Server-side base for the object that clients ask to call them back. A subclass supplies
 * initiateCallback and shutdown. __dispatch looks up each request's operation name, decodes its
 * parameters and calls the matching method.
 */
package com.obverex.riskPlatform.iceCallback.Demo;

/**
 * Servant base of "::Demo::CallbackSender" (Ice 3.6 Java mapping, written by hand): a servant
 * extends it and implements initiateCallback and shutdown.
 */
public abstract class _CallbackSenderDisp extends Ice.ObjectImpl implements _CallbackSenderOperations {
	/**
	 * Sorted for the binary search in ice_isA; index 0 is the type id that ice_id returns.
	 */
	public static final String[] __ids = {
		"::Demo::CallbackSender",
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

	/**
	 * Reads the receiver proxy between startReadParams and endReadParams, then calls the servant;
	 * a null proxy in the request reaches the servant as null, and the reply carries no values.
	 */
	public static Ice.DispatchStatus ___initiateCallback(_CallbackSenderDisp __obj, IceInternal.Incoming __inS, Ice.Current __current) {
		__checkMode(Ice.OperationMode.Normal, __current.mode);
		IceInternal.BasicStream __is = __inS.startReadParams();
		CallbackReceiverPrx proxy = CallbackReceiverPrxHelper.__read(__is);
		__inS.endReadParams();
		__obj.initiateCallback(proxy, __current);
		__inS.__writeEmptyParams();
		return Ice.DispatchStatus.DispatchOK;
	}

	public static Ice.DispatchStatus ___shutdown(_CallbackSenderDisp __obj, IceInternal.Incoming __inS, Ice.Current __current) {
		__checkMode(Ice.OperationMode.Normal, __current.mode);
		__inS.readEmptyParams();
		__obj.shutdown(__current);
		__inS.__writeEmptyParams();
		return Ice.DispatchStatus.DispatchOK;
	}

	/**
	 * The binarySearch positions 0 to 5 match the switch cases, so a new operation must go in
	 * alphabetical order and the cases must be renumbered.
	 */
	private static final String[] __all = {
		"ice_id",
		"ice_ids",
		"ice_isA",
		"ice_ping",
		"initiateCallback",
		"shutdown"
	};

	public Ice.DispatchStatus __dispatch(IceInternal.Incoming in, Ice.Current __current) {
		int pos = java.util.Arrays.binarySearch(__all, __current.operation);
		switch(pos) {
			case 0:
				return ___ice_id(this, in, __current);
			case 1:
				return ___ice_ids(this, in, __current);
			case 2:
				return ___ice_isA(this, in, __current);
			case 3:
				return ___ice_ping(this, in, __current);
			case 4:
				return ___initiateCallback(this, in, __current);
			case 5:
				return ___shutdown(this, in, __current);
		}
		// Reached for any operation name not in the table.
		throw new Ice.OperationNotExistException(__current.id, __current.facet, __current.operation);
	}

	public static final long serialVersionUID = 0L;
}
