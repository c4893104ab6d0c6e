/*
 * Checks that the SE main menu's downloads button either opens the store page for the partner
 * package or launches that package's launcher activity, depending on what the shadow package
 * manager holds. Each test first sets the device maker and starts the stub content server. The
 * helper then drives the app through Host from the start screen past the terms, taps the button,
 * and returns the intent that the tap started, read from the application's shadow.
 */
package com.sellalin.ucom.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.sellalin.host.Host;
import com.sellalin.seucom.view.R;
import com.sellalin.seucom.view.SEUcomView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPackageManager;

import stubserver.ContentServer;

/**
 * Issue 16: the SE main menu's downloads button on a device whose maker is "Sony Ericsson". The menu
 * reads the maker once, when its class loads; an instrumented package of its own gives this class a
 * Robolectric sandbox (class loader) of its own, so the menu loads here after the maker is set. On
 * other makers the button stays hidden (StartFlowTest.mainMenuButtonsReachSections).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.sellalin.ucom.view.partnertest")
public class PartnerAppTest {
	/**
	 * The package the downloads button looks for. It also appears in the store page's details
	 * query and in the launcher component that the second test registers.
	 */
	private static final String PARTNER = "com.sellalin.ucom.partner";

	/**
	 * Runs before each test, so the maker and a running server are in place before Host starts the
	 * app.
	 */
	@Before
	public void sonyEricsson() {
		ShadowBuild.setManufacturer("Sony Ericsson");
		ContentServer.start();
	}

	/**
	 * The visibility assert makes a hidden button fail here rather than as a null intent.
	 * getNextStartedActivity removes the intent from the shadow's queue and returns null if the
	 * tap started nothing.
	 */
	private static Intent downloads() {
		Host h = Host.start(SEUcomView.class).tap("Agree");
		assertEquals(View.VISIBLE, h.top(SEMainMenuView.class).findViewById(R.id.downloads_button_layout).getVisibility());
		h.tap("downloads_button").top(SEMainMenuView.class);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void downloadsOpensTheStorePageWhenThePartnerAppIsMissing() {
		Intent store = downloads();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + PARTNER, store.getDataString());
	}

	@Test
	public void downloadsLaunchesTheInstalledPartnerApp() throws Exception {
		// Registers an activity with a MAIN/LAUNCHER filter under the partner package, so the
		// package counts as installed with a launchable entry; the test expects the tap to target
		// exactly this component.
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		ComponentName main = new ComponentName(PARTNER, PARTNER + ".Main");
		pm.addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(main, launcher);
		assertEquals(main, downloads().getComponent());
	}
}
