/*
 * setParser and setUrl must be called before execute, which starts a new thread on every call.
 * That thread reads the status and parses the body with the given root handler, so the handler
 * callbacks run off the UI thread. It then posts exactly one of onSuccess or onFailure to the main
 * looper.
 */
package com.sellalin.common.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.common.xml.XmlParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xml.sax.InputSource;

/**
 * Fetches a URL on a background thread and parses it with the given root handler, then reports
 * onSuccess(HTTP status) or onFailure(exception) on the UI thread.
 */
public abstract class AsyncParseTask {
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private ElementHandler parser = null;
	private String url = null;

	public AsyncParseTask(Context context) {
	}

	public AsyncParseTask(Context context, byte type) {
		this(context);
	}

	public final void setParser(ElementHandler parser) {
		this.parser = parser;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final void execute() {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					// Read before the body; an HTTP error status makes getInputStream throw, so it
					// reaches onFailure rather than onSuccess.
					final int status = conn.getResponseCode();
					InputStream in = conn.getInputStream();
					try {
						XmlParser xmlParser = new XmlParser();
						xmlParser.setRootHandler(parser);
						xmlParser.parse(new InputSource(in));
					} finally {
						// Closes the connection even when parsing throws; the exception still
						// travels on to the catch below.
						in.close();
						conn.disconnect();
					}
					uiHandler.post(new Runnable() {
						public void run() {
							onSuccess(status);
						}
					});
				} catch (final Exception e) {
					uiHandler.post(new Runnable() {
						public void run() {
							onFailure(e);
						}
					});
				}
			}
		});
		thread.setName("AsyncParseTask");
		thread.start();
	}

	protected abstract void onSuccess(int status);

	protected abstract void onFailure(Exception e);
}
