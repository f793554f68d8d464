/*
 * Checks SocialUtils against a local HTTP server for the order post and the query-string decoder
 * rules.
 */
package com.braratro.against.sango.mopo.zimon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocialUtilsTest {

	@Test
	public void orderPostGivesBodyOn200AndMarksOtherStatuses() throws Exception {
		// Answers with the status named in the path and echoes the form it got; 415 for a body not labelled as a form.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Each request is answered on the test's own server, bound to a free port on 127.0.0.1.
		server.createContext("/", exchange -> {
			byte[] body = exchange.getRequestBody().readAllBytes();
			boolean form = exchange.getRequestHeaders().getFirst("Content-Type").startsWith("application/x-www-form-urlencoded");
			// The path gives the status: "/502" answers 502.
			exchange.sendResponseHeaders(form ? Integer.parseInt(exchange.getRequestURI().getPath().substring(1)) : 415, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
			// On 200 the echoed body shows the form fields in the order sig, arg, timestamp,
			// item_id, pid.
			assertEquals("sig=s&arg=a&timestamp=1&item_id=gold_60&pid=p",
					SocialUtils.getHttpResponseStringGetOrder(base + "200", "s", "a", "1", "gold_60", "p"));
			// A 502 comes back as the status text "502", while a 404 gives null.
			assertEquals("502", SocialUtils.getHttpResponseStringGetOrder(base + "502", "s", "a", "1", "gold_60", "p"));
			assertNull(SocialUtils.getHttpResponseStringGetOrder(base + "404", "s", "a", "1", "gold_60", "p"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void decodeUrlRules() {
		// "a=" keeps an empty value, "b=b=c" with a second raw '=' is dropped, and both '+' and
		// %20 become spaces.
		Bundle params = SocialUtils.decodeUrl("a=&b=b=c&c=x+y%20z");
		assertEquals("", params.getString("a"));
		assertFalse(params.containsKey("b"));
		assertEquals("x y z", params.getString("c"));
	}
}
