/*
 * Drives the app under Robolectric from the SEUcomView start screen through the terms, the menu
 * download and the session to the SE main menu, and on into sections, help, the options menu and a
 * language restart. Each test starts the stub content server. Tests that need a different menu
 * serve an edited copy through nextMenu or a direct answer. tearDown restores the default menu
 * answer, restarts the server and puts the locale back, so later tests see the normal state.
 * Intents that the app starts are read from the application shadow rather than followed.
 */
package com.sellalin.ucom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.sellalin.host.Host;
import com.sellalin.seucom.view.R;
import com.sellalin.seucom.view.SEUcomView;
import com.sellalin.ucom.config.AppPrefs;
import com.sellalin.ucom.controller.UcomController;
import com.sellalin.ucom.model.SessionState;
import com.sellalin.ucom.model.UcomModel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.ContentServer;

/** Issue 7: the start through the terms and the menu to the SE main menu, and the app's main flow. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

	/**
	 * Captured when the test instance is built, before any test changes the default, so tearDown
	 * can undo languageChangeRestarts.
	 */
	private final Locale locale = Locale.getDefault();

	@Before
	public void setUp() {
		ContentServer.start();
	}

	@After
	public void tearDown() {
		// Points the menu path back at its default answer, undoing nextMenu and the error
		// document. start runs again because several tests stop the server.
		ContentServer.answer("/menu.xml");
		ContentServer.start();
		Locale.setDefault(locale);
	}

	/** The stub menu with one text replaced, served for the next menu request. */
	private static void nextMenu(String from, String to) throws Exception {
		// The path is relative, so it resolves against the test run's working directory. The
		// contains check makes a stale stub fail loudly instead of serving an unchanged menu.
		String menu = new String(Files.readAllBytes(Paths.get("stubs/data/menu.xml")), StandardCharsets.UTF_8);
		assertTrue(menu.contains(from));
		// ContentServer.answer takes a file path, so the edited text goes to a temp file.
		Path file = Files.createTempFile("menu", ".xml");
		Files.write(file, menu.replace(from, to).getBytes(StandardCharsets.UTF_8));
		ContentServer.answer("/menu.xml", file.toString());
	}

	private static Intent lastStarted() {
		// peek leaves the intent in the queue, so two calls in a row, one for the action and one
		// for the data, see the same intent.
		return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
	}

	/** Terms: View opens the terms page, Back leaves; Agree goes on through the menu and session to the SE main menu. */
	@Test
	public void firstStartTermsThenMainMenu() {
		Host h = Host.start(SEUcomView.class);
		// Passing describe() as the message prints the current screen state when the assert fails.
		assertTrue(h.describe(), h.texts().contains("Terms and conditions"));
		h.back();
		// Back on the terms ends the app with no activity left and the terms still unaccepted.
		assertTrue(h.describe(), h.activities().isEmpty());
		assertFalse(AppPrefs.hasAcceptedTerms());
		Host.start(SEUcomView.class).tap("View");
		assertEquals(Intent.ACTION_VIEW, lastStarted().getAction());
		assertEquals("http://localhost:8089/terms?lang=en", lastStarted().getDataString());

		// Agree is expected to store the acceptance, fetch the menu, read the stub key and open
		// the session, as the asserts below check.
		h = Host.start(SEUcomView.class).tap("Agree");
		h.top(SEMainMenuView.class);
		assertTrue(AppPrefs.hasAcceptedTerms());
		assertEquals("stubbckey01", UcomController.getInstance().readKey());
		assertTrue(SessionState.getInstance().isActive());
		// the next start goes straight to the menu; Back there leaves the app
		h = Host.start(SEUcomView.class);
		h.top(SEMainMenuView.class);
		h.back();
		assertTrue(h.describe(), h.activities().isEmpty());
	}

	/** The server is down: the retry dialog; OK retries (now up) to the menu, Cancel leaves. */
	@Test
	public void menuDownloadFailureRetries() {
		// Stopped before Agree, so the first menu request fails and the retry dialog appears.
		ContentServer.stop();
		Host h = Host.start(SEUcomView.class).tap("Agree");
		assertTrue(h.describe(), h.texts().contains("Download error"));
		ContentServer.start();
		h.tap("OK").top(SEMainMenuView.class);

		// The terms are now accepted, so this start goes straight to the menu download, which
		// fails again; Cancel then ends the app.
		ContentServer.stop();
		h = Host.start(SEUcomView.class);
		assertTrue(h.describe(), h.texts().contains("Download error"));
		h.tap("Cancel");
		assertTrue(h.describe(), h.activities().isEmpty());
	}

	/** An error document in place of the menu restarts the flow, which then reaches the menu. */
	@Test
	public void menuErrorDocumentRestartsFlow() throws Exception {
		// The assertions expect the restarted flow to end with the normal stub menu's single
		// competition and an error model with nothing left set.
		Path error = Files.createTempFile("error", ".xml");
		Files.write(error, "<error code=\"3\" version=\"1\" message=\"bad key\"/>".getBytes(StandardCharsets.UTF_8));
		ContentServer.answer("/menu.xml", error.toString());
		Host h = Host.start(SEUcomView.class).tap("Agree");
		h.top(SEMainMenuView.class);
		assertEquals(1, UcomModel.getModel().getMenuModel().getCompetitions().size());
		assertFalse(UcomModel.getModel().getErrorModel().hasError());
	}

	/** A menu with an override shows the override screen; its button opens the download page. */
	@Test
	public void menuOverrideShowsPlaceholder() throws Exception {
		// Inserts an override element before the mixed_news link. The bg assert shows @BASE@
		// becoming the server base and --familyWidth-- becoming 320.
		nextMenu("<link code=\"mixed_news\"", "<override url=\"market://details?id=stub.app\" bg=\"@BASE@/img/bg_--familyWidth--.png\""
				+ " button=\"@BASE@/img/button.png\" content=\"@BASE@/img/content.png\" bgColor=\"#102030\"/>\n<link code=\"mixed_news\"");
		Host h = Host.start(SEUcomView.class).tap("Agree");
		OverridePlaceholderView o = h.top(OverridePlaceholderView.class);
		assertEquals("http://localhost:8089/img/bg_320.png", o.overrideModel.getBgUrl());
		// Non-null drawables show that the images were fetched from the stub server and bound to
		// the views.
		assertTrue(((ImageView) h.find("override_content")).getDrawable() != null);
		assertTrue(o.backgroundLayout.getBackground() != null);
		h.tap("override_button");
		assertEquals("market://details?id=stub.app", lastStarted().getDataString());
	}

	/** Status 2: the update dialog with Cancel; status 1: no Cancel, and it shows again on resume after Download. */
	@Test
	public void menuUpgradeShowsUpdateDialog() throws Exception {
		// The copy differs from the stub only in upgradeStatus.
		nextMenu("upgradeStatus=\"0\"", "upgradeStatus=\"2\"");
		Host h = Host.start(SEUcomView.class).tap("Agree");
		assertTrue(h.describe(), h.texts().contains("A new version is available"));
		// After Cancel, opening Help shows that the dialog does not reappear on the next screen.
		h.tap("Cancel").menu("Help").top(HelpView.class);
		assertFalse(h.describe(), h.texts().contains("A new version is available"));

		// This replaces the earlier answer. Because the terms are accepted, the start goes
		// straight to the menu and the dialog.
		nextMenu("upgradeStatus=\"0\"", "upgradeStatus=\"1\"");
		h = Host.start(SEUcomView.class);
		assertFalse(h.describe(), h.texts().contains("Cancel"));
		h.tap("Download");
		assertEquals("http://localhost:8089/upgrade.html", lastStarted().getDataString());
		// Download closes the dialog while the browser intent is outstanding; the later resume
		// brings the dialog back, as the Help check shows.
		assertFalse(h.describe(), h.texts().contains("A new version is available"));
		h.menu("Help").top(HelpView.class);
		assertTrue(h.describe(), h.texts().contains("A new version is available"));
	}

	/** Each SE main menu button reaches its section (downloads stay hidden on this device). */
	@Test
	public void mainMenuButtonsReachSections() {
		Host h = Host.start(SEUcomView.class).tap("Agree");
		// This sandbox uses the default device maker, so the downloads row is GONE.
		assertEquals(View.GONE, h.top().findViewById(R.id.downloads_button_layout).getVisibility());
		// Each pair is a button's text and the simple name of the activity it should open;
		// comparing names avoids referencing each class.
		String[][] buttons = { { "CLUBS", "TeamsView" }, { "NEWS", "NewsView" }, { "PHOTOS", "PhotosView" },
				{ "My favourites", "FavouritesTeamView" }, { "Videos", "VideoCentreView" }, { "MATCHES", "MatchesView" } };
		for (String[] b : buttons) {
			// The main menu must be on top before each tap, so a section that failed to close
			// shows up at the next button.
			h.top(SEMainMenuView.class);
			h.tap(b[0]);
			assertEquals(h.describe(), b[1], h.top().getClass().getSimpleName());
			h.top().finish(); // leave the section (Back is each section's own job)
			// settle lets the finish and the menu's resume run before the next round.
			h.settle();
		}
	}

	/** BaseActivity's shared parts: the tab bar switches sections, the bottom prev/next buttons, the options menu. */
	@Test
	public void sharedTabBarBottomButtonsAndOptions() {
		Host h = Host.start(SEUcomView.class).tap("Agree").tap("NEWS");
		NewsView news = h.top(NewsView.class);
		h.tap("PHOTOS").top(PhotosView.class);
		// A tab replaces the current section rather than stacking on it, so the News activity is
		// no longer in the list.
		assertFalse(h.activities().contains(news));
		h.tap("NEWS").tap("Harbour City and Valley").top(NewsArticleView.class);
		// next and prev step through the articles in list order, so each tap shows the
		// neighbouring headline.
		assertTrue(h.tap("next_button").texts().contains("Semi-final dates confirmed"));
		assertTrue(h.tap("prev_button").texts().contains("Harbour City and Valley Rovers share the points"));
		// The options menu reaches favourites, home and settings from any section.
		h.back().menu("My favourites").top(FavouritesTeamView.class);
		h.back().menu("Home").top(SEMainMenuView.class);
		h.menu("Settings").top(Settings.class);
	}

	/** Clubs and Matches show the same logos; the closed Matches screen recycles its own bitmaps, not the clubs' list's. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void teamsStillDrawAfterMatchesCloses() throws Exception {
		// Opens Matches on top of Clubs, then returns to Clubs. Native graphics mode makes the
		// screenshot really draw the list's bitmaps, and drawing a bitmap that Matches recycled
		// would fail.
		Host h = Host.start(SEUcomView.class).tap("Agree").tap("CLUBS").tap("MATCHES");
		h.top(MatchesView.class);
		h.tap("CLUBS").top(TeamsView.class);
		// No assert follows; the test passes if drawing completes.
		h.screenshot(File.createTempFile("teams", ".png"));
	}

	/** Help: its rows; the e-mail button checks the session, then opens the mail chooser, or on failure the error. */
	@Test
	public void helpRowsAndFeedbackMail() {
		Host h = Host.start(SEUcomView.class).tap("Agree").menu("Help");
		assertTrue(h.describe(), h.texts().contains("Version 1.0"));
		// Stopped after Help opened, so only the e-mail button's session check meets the dead
		// server.
		ContentServer.stop();
		assertTrue(h.tap("email_us_button").texts().contains("Download error"));
		// OK on the error returns to the main menu, not to Help.
		h.tap("OK").top(SEMainMenuView.class);

		ContentServer.start();
		h.menu("Help").tap("email_us_button").top(HelpView.class);
		Intent chooser = lastStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the mail intent in EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		// The body is expected to hold the version line followed by the key read at start.
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT), mail.getStringExtra(Intent.EXTRA_TEXT)
				.contains("Version 1.0\nUnique reference: stubbckey01"));
	}

	/**
	 * The generic main menu, started as UcomView's menu (request 1; this build starts the SE menu): a
	 * competition row and the two centre buttons hand their link back to UcomView, which routes it.
	 */
	@Test
	public void genericMainMenuHandsLinksToUcomView() {
		Host h = Host.start(SEUcomView.class).tap("Agree");
		// The test takes the second activity in Host's list to be the UcomView that SEUcomView
		// started.
		UcomView ucom = (UcomView) h.activities().get(1);
		String[][] taps = { { "CONTINENTAL CUP", "MatchesView" }, { "news_centre_button", "NewsCentreView" },
				{ "video_centre_button", "NewsCentrePhotosView" } };
		for (String[] t : taps) {
			// Started for a result, so the menu's finish hands the tapped link back to ucom.
			ucom.startActivityForResult(new Intent(ucom, MainMenuView.class), 1);
			h.settle().top(MainMenuView.class);
			// Clears the queue so the drain loop below sees only what this tap started.
			shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
			h.tap(t[0]);
			assertEquals(h.describe(), t[1], h.top().getClass().getSimpleName());
			String started = "";
			// Drains the queue, appending each component, until getNextStartedActivity returns
			// null.
			for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
				started += i.getComponent();
			}
			// a competition link shows the competition's splash while it loads, a shared one the main splash
			assertEquals(started, t[1].equals("MatchesView"), started.contains("CompetitionSplashView"));
			h.top().finish();
			h.settle();
		}
	}

	/** A language change, seen on the next resume, restarts the app from SEUcomView to the main menu. */
	@Test
	public void languageChangeRestarts() {
		Host h = Host.start(SEUcomView.class).tap("Agree");
		// The locale changes while the app is running; the Help tap brings a resume, where the app
		// notices the change.
		Locale.setDefault(Locale.FRENCH);
		h.menu("Help");
		// The main menu, not Help, is on top because the restart replaced the flow.
		h.top(SEMainMenuView.class);
		assertEquals("fr", AppPrefs.getLanguage());
		int starts = 0;
		// Two SEUcomView instances mean the original start plus the restart.
		for (Activity a : h.activities()) {
			starts += a instanceof SEUcomView ? 1 : 0;
		}
		assertEquals(h.describe(), 2, starts);
	}
}
