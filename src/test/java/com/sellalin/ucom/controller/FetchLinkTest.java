/*
 * Runs fetchLink against a local HttpServer on a port chosen by the system. It then checks that
 * the fetched XML has filled the shared UcomModel as a registry parse would. Each fetch waits
 * until the listener reports. The server sends a news document for photogallery paths and a teams
 * document for every other path.
 */
package com.sellalin.ucom.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sellalin.ucom.config.AppPrefs;
import com.sellalin.ucom.model.LinkModel;
import com.sellalin.ucom.model.NewsArticleModel;
import com.sellalin.ucom.model.UcomModel;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** fetchLink parses like loadLink: registry key = URL, errors reset, up to date = success. */
@RunWith(RobolectricTestRunner.class)
public class FetchLinkTest {
	/**
	 * Each callback adds one label in arrival order: onLinkFailed adds "opened" and onLinkLoaded
	 * adds "closed". The tests compare the whole list.
	 */
	private final List results = new ArrayList();

	private final LinkListener listener = new LinkListener() {
		public void onLinkFailed(LinkModel link) {
			results.add("opened");
		}

		public void onLinkLoaded(LinkModel link) {
			results.add("closed");
		}
	};

	private void fetch(String url) throws Exception {
		LinkModel link = new LinkModel();
		link.setUrl(url);
		int before = results.size();
		UcomController.getInstance().fetchLink(listener, link);
		// Polls up to 500 times with 10 ms sleeps, about five seconds, until a new label appears.
		// Idling the main Looper runs anything posted to the main thread. On timeout it returns
		// quietly and the assertions fail instead.
		for (int i = 0; i < 500 && results.size() == before; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void fetchedDocumentsFillTheirModels() throws Exception {
		AppPrefs.setContext(RuntimeEnvironment.getApplication());
		// Port 0 lets the system pick a free port, which is read back below to build base.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws java.io.IOException {
				String body = exchange.getRequestURI().getPath().contains("photogallery")
						? "<news><article code='31' title='Photos'/></news>"
						: "<teams version='1' lastUpdated='2010-05-09 10:00:00'><team code='50' name='Bayern'/></teams>";
				byte[] bytes = body.getBytes("UTF-8");
				// The content length is set to the exact body size, so the client gets a
				// fixed-length response.
				exchange.sendResponseHeaders(200, bytes.length);
				OutputStream out = exchange.getResponseBody();
				out.write(bytes);
				out.close();
			}
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			// The error flag is set beforehand so the test can show that a successful fetch clears
			// it.
			UcomModel.getModel().getErrorModel().setHasError(true);
			fetch(base + "/photogallery/3.xml");
			assertEquals("[closed]", results.toString());
			assertEquals("Photos", ((NewsArticleModel) UcomModel.getModel().getPhotosModel().getArticles().get(0)).getTitle());
			assertFalse(UcomModel.getModel().getErrorModel().hasError());

			UcomModel.getModel().getCompetitionModel().setCode("ucl");
			AppPrefs.setPreference("TEAM_KEY", "ucl");
			fetch(base + "/teams.xml");
			// The second identical teams document is up to date. The listener still gets
			// onLinkLoaded, which makes three "closed" entries, and the team list stays at one
			// entry instead of doubling.
			fetch(base + "/teams.xml"); // up to date
			assertEquals("[closed, closed, closed]", results.toString());
			assertEquals(1, UcomModel.getModel().getTeamsModel().getTeams().size());
		} finally {
			// The server is stopped in finally, so a failed assertion does not leave the port
			// bound.
			server.stop(0);
		}
	}
}
