package com.obverex.riskPlatform.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.InetSocketAddress;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

/** get and postXml against a local HTTP server that answers with the method and the request body. */
class HttpClientUtilsTest {
	@Test
	void getAndPostXml() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			byte[] body = (ex.getRequestMethod() + ":" + new String(ex.getRequestBody().readAllBytes(), "GBK")).getBytes("GBK");
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/risk";
			assertEquals("GET:", HttpClientUtils.get(url, "GBK"));
			assertEquals("POST:<req>风控</req>", HttpClientUtils.postXml(url, "<req>风控</req>", "GBK"));
		} finally {
			server.stop(0);
		}
	}
}
