/*
 * Tests HttpClientUtils against two local servers on OS-chosen ports. An echo server checks the
 * charset round trip, and a raw socket checks that each call closes its connection once the reply
 * is read.
 */
package com.obverex.riskPlatform.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

/** get and postXml against a local HTTP server that answers with the method and the request body. */
class HttpClientUtilsTest {
	@Test
	void getAndPostXml() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			// Decodes the request and encodes the reply in GBK. The Chinese text therefore comes
			// back intact only if the client encodes the body and decodes the answer in the
			// charset it is given.
			byte[] body = (ex.getRequestMethod() + ":" + new String(ex.getRequestBody().readAllBytes(), "GBK")).getBytes("GBK");
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/risk";
			// A GET sends no body, hence nothing after the colon.
			assertEquals("GET:", HttpClientUtils.get(url, "GBK"));
			assertEquals("POST:<req>风控</req>", HttpClientUtils.postXml(url, "<req>风控</req>", "GBK"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	void eachCallClosesItsConnection() throws Exception {
		// Backlog 1 and one accept per call, so each call gets its own connection.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			String url = "http://127.0.0.1:" + server.getLocalPort() + "/risk";
			for (Supplier<String> call : List.<Supplier<String>>of(() -> HttpClientUtils.get(url, "UTF-8"),
					() -> HttpClientUtils.postXml(url, "<req/>", "UTF-8"))) {
				CompletableFuture<String> reply = CompletableFuture.supplyAsync(call);
				try (Socket s = server.accept()) {
					s.setSoTimeout(5000);
					// A minimal HTTP/1.1 reply; Content-Length lets the client finish reading
					// without the server closing the socket.
					s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\n\r\nok".getBytes());
					assertEquals("ok", reply.get(5, TimeUnit.SECONDS));
					// With the 5-second socket timeout, a connection the client leaves open raises
					// SocketTimeoutException and fails the test.
					s.getInputStream().readAllBytes(); // ends when the client closes, else times out
				}
			}
		}
	}
}
