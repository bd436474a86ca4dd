/*
 * Checks an Ice callback round trip between two communicators in one JVM. The client rebuilds the
 * sender's proxy from its string form and passes its own receiver proxy, and the sender calls back
 * over TCP before initiateCallback returns. The sender's shutdown operation then shuts its
 * communicator down, which ends waitForShutdown. The finally block destroys both communicators.
 */
package com.obverex.riskPlatform.iceCallback.Demo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

/** A sender servant in one communicator, called through CallbackSenderPrxHelper from another over TCP. */
class CallbackOverTheWireTest {
	@Test
	void initiateCallbackAndShutdown() {
		AtomicInteger callbacks = new AtomicInteger();
		Ice.Communicator server = Ice.Util.initialize();
		Ice.Communicator client = Ice.Util.initialize();
		try {
			// No port is given, so each adapter binds a free one; the proxy string carries the
			// chosen port.
			Ice.ObjectAdapter senderAdapter = server.createObjectAdapterWithEndpoints("Sender", "tcp -h 127.0.0.1");
			Ice.ObjectPrx senderObj = senderAdapter.add(new _CallbackSenderDisp() {
				public void initiateCallback(CallbackReceiverPrx proxy, Ice.Current current) {
					proxy.callback();
				}

				public void shutdown(Ice.Current current) {
					current.adapter.getCommunicator().shutdown();
				}
			}, Ice.Util.stringToIdentity("sender"));
			senderAdapter.activate();

			Ice.ObjectAdapter receiverAdapter = client.createObjectAdapterWithEndpoints("Receiver", "tcp -h 127.0.0.1");
			CallbackReceiverPrx receiver = CallbackReceiverPrxHelper.uncheckedCast(receiverAdapter.add(new _CallbackReceiverDisp() {
				public void callback(Ice.Current current) {
					callbacks.incrementAndGet();
				}
			}, Ice.Util.stringToIdentity("receiver")));
			receiverAdapter.activate();

			CallbackSenderPrx sender = CallbackSenderPrxHelper.checkedCast(client.stringToProxy(senderObj.toString()));
			sender.initiateCallback(receiver);
			// Both calls are twoway, so the callback count is already 1 when initiateCallback
			// returns.
			assertEquals(1, callbacks.get());
			sender.shutdown();
			server.waitForShutdown(); // returns once the servant's shutdown ran
		} finally {
			client.destroy();
			server.destroy();
		}
	}
}
