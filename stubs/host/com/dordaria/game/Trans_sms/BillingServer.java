/*
 * Stand-in for the billing server, which can't be had: a plain HTTP server on loopback that
 * answers smsQueryChargeReq from its own record of charged numbers, "yes" or "no". Every number is
 * unpaid until a test's own call to markCharged.
 */
package com.dordaria.game.Trans_sms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class BillingServer {
	private final Set<String> charged = Collections
			.synchronizedSet(new HashSet<String>());

	private final HttpServer server;

	public BillingServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress(
				InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/LoveCartoonCMCC/smsQueryChargeReq",
				new HttpHandler() {

					@Override
					public void handle(HttpExchange exchange)
							throws java.io.IOException {
						String msisdn = null;
						for (String pair : read(exchange.getRequestBody())
								.split("&")) {
							String[] kv = pair.split("=", 2);
							if (kv.length == 2 && kv[0].equals("msisdn"))
								msisdn = URLDecoder.decode(kv[1], "UTF-8");
						}
						byte[] answer = (charged.contains(msisdn) ? "yes"
								: "no").getBytes("UTF-8");
						exchange.sendResponseHeaders(200, answer.length);
						OutputStream out = exchange.getResponseBody();
						out.write(answer);
						out.close();
					}
				});
		server.start();
	}

	/** The base address that the app's setting billing.server takes. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** Records a number as charged: for a test's own call only. */
	public void markCharged(String msisdn) {
		charged.add(msisdn);
	}

	public void stop() {
		server.stop(0);
	}

	private static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		for (int n; (n = in.read(buffer)) > 0;)
			bytes.write(buffer, 0, n);
		return bytes.toString("UTF-8");
	}
}
