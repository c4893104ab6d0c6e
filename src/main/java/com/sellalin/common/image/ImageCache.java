/*
 * register must run first, since it sets the directory that every file lives in. load sends each
 * URL to one of two pools of two threads. A worker downloads only when isCached reports the file
 * missing or older than MAX_AGE. It then posts onImageLoaded, or onImageError with the thrown
 * exception, to the main looper. A URL maps to its file through the hex MD5 of its UTF-8 bytes, so
 * open, getBitmap, remove and isCached all find the same file without any table in memory.
 */
package com.sellalin.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The process-wide downloader and file cache for any URL, images and XML documents alike. A URL is
 * downloaded on a background thread into a file of the registered context's cache directory, and
 * the listener is called back on the UI thread. A bitmap is decoded from the file on each request,
 * so each screen holds bitmaps of its own and may recycle them.
 */
public final class ImageCache {
	private static ImageCache instance = null;

	/**
	 * Five minutes in milliseconds: 5 * 60 * 1000 = 300000.
	 */
	private static final long MAX_AGE = 5 * 60 * 1000L;

	/**
	 * Requests made with now = true (documents and images shown at once) do not wait behind the
	 * lists of thumbnails.
	 */
	private final ExecutorService nowLoader = Executors.newFixedThreadPool(2);
	private final ExecutorService laterLoader = Executors.newFixedThreadPool(2);
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	/**
	 * Null until register; load, open and isCached need it set.
	 */
	private File dir = null;

	private ImageCache() {
	}

	public static synchronized ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	/**
	 * Supplies the context whose cache directory holds the files.
	 */
	public void register(Context context) {
		dir = context.getCacheDir();
	}

	/**
	 * Loads a URL, or each URL of a List, and calls the listener back once per URL.
	 */
	public void load(Object urls, ImageCacheListener listener, boolean now) {
		// Each element goes back through load, so nested lists are flattened and every URL gets
		// its own task and callback.
		if (urls instanceof List) {
			Iterator itr = ((List) urls).iterator();
			while (itr.hasNext()) {
				load(itr.next(), listener, now);
			}
			return;
		}
		final String url = (String) urls;
		final ImageCacheListener l = listener;
		(now ? nowLoader : laterLoader).execute(new Runnable() {
			public void run() {
				try {
					// A fresh file skips the network, yet the listener is still called.
					if (!isCached(url)) {
						download(url);
					}
					uiHandler.post(new Runnable() {
						public void run() {
							l.onImageLoaded(url);
						}
					});
				} catch (final Exception e) {
					// Any failure ends here and reaches the listener as onImageError, from an
					// unreachable host to an HTTP error status raised by getInputStream.
					uiHandler.post(new Runnable() {
						public void run() {
							l.onImageError(url, e);
						}
					});
				}
			}
		});
	}

	private void download(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// The body goes to a temp file in the same directory first, so a half-written file never
		// sits under the URL's name.
		File tmp = File.createTempFile("download", null, dir);
		try {
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(tmp);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
			if (!tmp.renameTo(file(url))) {
				throw new FileNotFoundException(url);
			}
		} finally {
			// After a successful rename the temp file no longer exists; otherwise this removes the
			// partial download.
			tmp.delete();
			conn.disconnect();
		}
	}

	private File file(String url) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			// Signum 1 keeps the number positive; toString(16) drops leading zeros, so names have
			// up to 32 hex digits.
			return new File(dir, new BigInteger(1, digest).toString(16));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A downloaded file counts as cached for five minutes; after that the next load downloads the
	 * URL again, so the screens that open with a cached feed don't keep an old copy for good.
	 */
	public boolean isCached(String url) {
		File f = file(url);
		// Example: a file modified six minutes ago gives 360000, which is not below 300000, so it
		// counts as not cached.
		return f.exists() && System.currentTimeMillis() - f.lastModified() < MAX_AGE;
	}

	public FileInputStream open(String url) throws FileNotFoundException {
		// Opens whatever file exists, without the age check.
		return new FileInputStream(file(url));
	}

	/**
	 * Deletes the cached file, so the next load downloads the URL again.
	 */
	public void remove(String url) {
		file(url).delete();
	}

	/**
	 * Returns a new bitmap decoded from the file of a loaded URL, which no other screen holds, or
	 * null if it is not loaded (or not an image).
	 */
	public Bitmap getBitmap(String url) {
		return url != null && isCached(url) ? BitmapFactory.decodeFile(file(url).getPath()) : null;
	}

	/**
	 * Called by a screen that closes, for the URLs it showed; the cache keeps no bitmaps in memory,
	 * so there is nothing to drop: the screens recycle the ones they hold.
	 */
	public void release(Collection urls) {
	}
}
