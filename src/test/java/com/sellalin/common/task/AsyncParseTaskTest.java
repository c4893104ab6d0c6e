/*
 * Runs AsyncParseTask against a local server whose reply carries the request path as the state
 * attribute. The path therefore picks the branch that the feed handler takes. One branch is a
 * normal parse that reports status 200; the other is a handler exception reported through
 * onFailure.
 */
package com.sellalin.common.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.SAXException;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.common.xml.RootElementHandler;
import com.sun.net.httpserver.HttpServer;

@RunWith(RobolectricTestRunner.class)
public class AsyncParseTaskTest {
	private HttpServer server;
	private String base;
	private String title;
	private String result;

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Example: a request for /old returns a feed element with title t and state old.
			byte[] body = ("<feed title=\"t\" state=\"" + exchange.getRequestURI().getPath().substring(1) + "\"/>").getBytes();
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private void run(String path) throws InterruptedException {
		RootElementHandler root = new RootElementHandler();
		root.addChild(new ElementHandler("feed") {
			@Override
			public void onStart() throws SAXException {
				// A state of old makes the handler throw; its message is what onFailure sees.
				if (getAttribute("state").equals("old")) {
					throw new SAXException("ModelUpToDateException");
				}
				title = getAttribute("title");
			}
		});
		AsyncParseTask task = new AsyncParseTask(RuntimeEnvironment.getApplication()) {
			protected void onSuccess(int status) {
				result = "success " + status;
			}

			protected void onFailure(Exception e) {
				result = "failure " + e.getMessage();
			}
		};
		task.setParser(root);
		task.setUrl(base + path);
		task.execute();
		// Waits up to about five seconds, idling the main looper so that the posted callback can
		// set result.
		for (int i = 0; i < 500 && result == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void parsesAndReportsStatus() throws Exception {
		run("new");
		assertEquals("success 200", result);
		// The title was set on the worker thread during parsing.
		assertEquals("t", title);
	}

	@Test
	public void reportsHandlerException() throws Exception {
		run("old");
		// The handler's exception message reaches onFailure unchanged.
		assertEquals("failure ModelUpToDateException", result);
	}
}
