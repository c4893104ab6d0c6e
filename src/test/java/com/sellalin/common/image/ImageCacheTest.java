/*
 * Runs ImageCache against a local HTTP server under Robolectric. One test downloads a small body
 * and reads it back from the cache file, then ages the file past five minutes. The other test
 * requests a path that the server does not serve. Callbacks are posted to the main looper, so
 * await idles it while waiting.
 */
package com.sellalin.common.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {
	/**
	 * Not an image; the cache stores any body.
	 */
	private static final byte[] BODY = "<feed/>".getBytes();
	private HttpServer server;
	private String base;
	private String result;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port, which is read back into base.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/feed.xml", exchange -> {
			exchange.sendResponseHeaders(200, BODY.length);
			OutputStream out = exchange.getResponseBody();
			out.write(BODY);
			out.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		// Registers the cache directory before any load, as ImageCache requires.
		ImageCache.getInstance().register(RuntimeEnvironment.getApplication());
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private ImageCacheListener listener() {
		return new ImageCacheListener() {
			public void onImageLoaded(String url) {
				result = "loaded " + url;
			}

			public void onImageError(String url, Exception e) {
				result = "error " + url;
			}
		};
	}

	private void await() throws InterruptedException {
		// Polls up to 500 times at 10 ms, about five seconds, idling the main looper so that the
		// posted callback runs and sets result.
		for (int i = 0; i < 500 && result == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void downloadsUrlIntoFile() throws Exception {
		ImageCache.getInstance().load(base + "/feed.xml", listener(), true);
		await();
		assertEquals("loaded " + base + "/feed.xml", result);
		assertTrue(ImageCache.getInstance().isCached(base + "/feed.xml"));
		FileInputStream in = ImageCache.getInstance().open(base + "/feed.xml");
		byte[] read = new byte[BODY.length];
		assertEquals(BODY.length, in.read(read));
		in.close();
		assertArrayEquals(BODY, read);
		// an old copy no longer counts as cached: the next load downloads the URL again
		for (File f : RuntimeEnvironment.getApplication().getCacheDir().listFiles()) {
			// Six minutes back, past the five-minute MAX_AGE.
			f.setLastModified(System.currentTimeMillis() - 6 * 60 * 1000L);
		}
		assertFalse(ImageCache.getInstance().isCached(base + "/feed.xml"));
	}

	@Test
	public void reportsMissingUrl() throws Exception {
		ImageCache.getInstance().load(base + "/missing.png", listener(), false);
		await();
		// The server has no context for this path and answers 404, so getInputStream throws and
		// the error callback runs.
		assertEquals("error " + base + "/missing.png", result);
	}
}
