/*
 * Drives the app from a single JUnit test. It starts the content server, launches SEUcomView
 * through Host and then replays the taps property in order. After every step it logs Host's
 * description and captures the top screen, numbering the files by step. Step 0 is the screen
 * before any tap.
 */
package com.sellalin.host;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.sellalin.seucom.view.SEUcomView;

import stubserver.ContentServer;

/**
 * The README's start: the stub content server and SEUcomView under Robolectric, then the taps given in
 * -Dtaps, separated by ';': a view's text or id name, "long:" and a text for a long press, "menu:" and
 * a title for an options-menu item, "back". After each step it prints the top screen and saves a PNG
 * of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		ContentServer.start();
		Host host = Host.start(SEUcomView.class);
		show(host, 0, "start");
		int step = 1;
		// Without the property the split yields one empty string, which is skipped, so only step 0
		// runs.
		for (String tap : System.getProperty("taps", "").split(";")) {
			if (tap.trim().isEmpty()) {
				continue;
			}
			tap = tap.trim();
			// Prefixes are matched on the trimmed tap. substring(5) drops the five-character
			// "menu:" or "long:" prefix, so "menu: Help" passes " Help" with its space.
			if (tap.equals("back")) {
				host.back();
			} else if (tap.startsWith("menu:")) {
				host.menu(tap.substring(5));
			} else if (tap.startsWith("long:")) {
				host.longPress(tap.substring(5));
			} else {
				host.tap(tap);
			}
			// The counter advances only for non-empty taps, so screenshot numbers have no gaps.
			show(host, step++, tap);
		}
	}

	private static void show(Host host, int step, String tap) throws Exception {
		System.out.println("[" + step + "] " + tap + " -> " + host.describe());
		// With no top screen the text line is still printed but no PNG is written.
		if (host.top() != null) {
			host.screenshot(new File("target/screens/" + step + ".png"));
		}
	}
}
