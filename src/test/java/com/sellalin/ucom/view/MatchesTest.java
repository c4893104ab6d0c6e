/*
 * Drives the competition's match screens end to end under Robolectric against a stub content
 * server. Each test starts the app through Host, opens MATCHES and compares the texts of list rows
 * gathered through the adapter. ContentServer is started before each test and stopped after it,
 * and a test swaps a document with answer before the screen that loads it is opened. Two tests
 * wait on the wall clock because the refresh loops are timed by real time. The favourites test
 * writes to the same FavouritesDatabaseHelper instance the screens use, so it can preload nine
 * teams.
 */
package com.sellalin.ucom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.sellalin.host.Host;
import com.sellalin.seucom.view.R;
import com.sellalin.seucom.view.SEUcomView;
import com.sellalin.ucom.controller.FavouritesDatabaseHelper;

import stubserver.ContentServer;

/** Matches, paging, calendar, standings, live refresh, match events and lineups, favourites from a match (issue 9). */
@RunWith(RobolectricTestRunner.class)
public class MatchesTest {
	/**
	 * Directory of the stub documents, relative to the directory the tests run in; answer is given
	 * DATA plus a file name.
	 */
	private static final String DATA = "src/test/resources/stubs/";

	@Before
	public void server() {
		ContentServer.start();
	}

	@After
	public void stop() {
		ContentServer.stop();
	}

	/**
	 * Taps Agree when the consent screen is showing, then MATCHES, and fetches the top activity as
	 * a MatchesView so a wrong screen stops the test here.
	 */
	private static Host matches() {
		Host h = Host.start(SEUcomView.class);
		h.tap(h.texts().contains("Agree") ? "Agree" : "MATCHES").tap("MATCHES");
		h.top(MatchesView.class);
		return h;
	}

	/**
	 * Text of the view found by its id name; the cast fails if that view is not a TextView.
	 */
	private static String text(Host h, String id) {
		return ((TextView) h.find(id)).getText().toString();
	}

	/** The texts of every row of the top screen's list, through its adapter (rows off screen too). */
	private static List<String> rows(Host h) {
		ListView list = ((BaseListActivity) h.top()).getListView();
		// getView is called with a null convert view, so each row is built fresh from the
		// adapter's data rather than from a recycled view that could carry an older row's text.
		ListAdapter a = list.getAdapter();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < a.getCount(); i++) {
			collect(a.getView(i, null, list), texts);
		}
		return texts;
	}

	/**
	 * Depth-first walk in child order: a TextView with text adds it and stops there, a group
	 * descends into its children, and empty TextViews and other views add nothing. This is why the
	 * expected lists leave out blank labels and give each row's texts in layout order.
	 */
	private static void collect(View v, List<String> out) {
		if (v instanceof TextView && ((TextView) v).length() > 0) {
			out.add(((TextView) v).getText().toString());
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	@Test
	public void thisRoundsMatchesWithLiveScores() {
		Host h = matches();
		// The opening session is the current round, the group stage, with its date shown.
		assertEquals("Group stage", text(h, "match_round_txt"));
		assertFalse(text(h, "match_round_date").isEmpty());
		// The calendar has 0-0 for the live match: the score comes from the live-matches document.
		assertEquals(List.of("Riverside United", "1 - 0", "Live", "Northbridge FC"), rows(h));
		assertNotNull(((ImageView) h.find("home_logo")).getDrawable());
		// The header buttons name the sessions on either side of the live one.
		assertEquals("Results", text(h, "top_left_txt"));
		assertEquals("Fixtures", text(h, "top_right_txt"));
	}

	@Test
	public void pagesSessionsWithButtonsSwipesAndDpad() {
		Host h = matches();
		// One step left reaches the past session: the finished match, then a second one with
		// aggregate and penalty lines. The left label is empty because no earlier session exists.
		h.tap("top_left_btn");
		assertEquals(List.of("Northbridge FC", "2 - 1", "Full time", "Riverside United", "Harbour City", "0 - 0", "Agg: 1-1",
				"Valley Rovers win on penalties", "Valley Rovers"), rows(h));
		assertEquals("", text(h, "top_left_txt"));
		assertEquals("Live", text(h, "top_right_txt"));
		// Back right to the live session, then a swipe on the navigation bar moves on to
		// tomorrow's session, whose second row is only checked to contain 45.
		h.tap("top_right_btn").swipe("navi_bar_txt", true);
		List<String> tomorrow = rows(h);
		assertEquals("Valley Rovers", tomorrow.get(0));
		assertTrue(tomorrow.get(1), tomorrow.get(1).contains("45"));
		assertEquals("Live", text(h, "top_left_txt"));
		assertEquals("Next fixtures", text(h, "top_right_txt"));
		// The right key moves past the round's last session to the semi-finals; with no later page
		// the right label is empty.
		dpad(h, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals("Semi-finals", text(h, "match_round_txt"));
		assertEquals("Previous fixtures", text(h, "top_left_txt"));
		assertEquals("", text(h, "top_right_txt"));
		// Tapping the right button with nothing further leaves the semi-finals shown.
		h.tap("top_right_btn");
		assertEquals("Semi-finals", text(h, "match_round_txt"));
		// Left by key and then a swipe the other way lead back through tomorrow to the live
		// session.
		dpad(h, KeyEvent.KEYCODE_DPAD_LEFT);
		h.swipe("navi_bar_txt", false);
		assertEquals("Riverside United", rows(h).get(0));
	}

	/**
	 * A full key press, down then up, goes to the top activity; settle lets the page change land
	 * before the caller asserts.
	 */
	private static void dpad(Host h, int key) {
		h.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
		h.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		h.settle();
	}

	@Test
	public void calendarJumpsToAMatchday() {
		Host h = matches().tap("CALENDAR");
		h.top(CalendarView.class);
		List<String> calendar = h.texts();
		assertTrue(calendar.toString(), calendar.containsAll(List.of("CALENDAR", "Semi-finals", "Group stage")));
		// Matchday 2 runs from today to tomorrow; matchday 1 has one session, a week ago.
		String weekAgo = calendar.get(calendar.size() - 1);
		// The row before the last one spans two dates joined by " - ", which is matchday 2.
		assertTrue(calendar.toString(), calendar.get(calendar.size() - 2).contains(" - "));
		// Tapping Group stage keeps the calendar on top, and tapping the week-ago session then
		// opens its matches.
		h.tap("Group stage");
		h.top(CalendarView.class);
		h.tap(weekAgo);
		h.top(MatchesView.class);
		assertEquals("Northbridge FC", rows(h).get(0));
	}

	@Test
	public void standingsGroupsAndTeams() {
		Host h = matches().tap("STANDINGS");
		h.top(StandingsView.class);
		// Each group starts with the column titles and the group name, then each team gives
		// points, then played, then name, following collect's child order; Northbridge FC has 3
		// points from 1 match.
		assertEquals(List.of("Pts", "P", "Group A", "3", "1", "Northbridge FC", "0", "1", "Riverside United", "Pts", "P", "Group B",
				"1", "1", "Harbour City", "1", "1", "Valley Rovers"), rows(h));
	}

	@Test
	public void standingsEmptyMessage() {
		// The empty standings document is answered before the screen loads, so the message names
		// the competition and the list has no rows.
		ContentServer.answer("/standings.xml", DATA + "standings-empty.xml");
		Host h = matches().tap("STANDINGS");
		assertEquals("No standings available for Continental Cup", text(h, "empty"));
		assertEquals(0, rows(h).size());
	}

	@Test
	public void noSessionsMessageNamesTheCompetitionAndOkLeaves() {
		// With an empty competition document the MATCHES tap brings up a message instead of the
		// list, and OK returns to the main menu.
		ContentServer.answer("/competition.xml", DATA + "competition-empty.xml");
		Host h = Host.start(SEUcomView.class).tap("Agree").tap("MATCHES");
		assertTrue(h.describe(), h.texts().contains("No fixtures available for Continental Cup"));
		h.tap("OK").top(SEMainMenuView.class);
	}

	/** The refresh loops run on the wall clock: real time passes. */
	private static void realWait(Host h, long ms) throws InterruptedException {
		// Real milliseconds must pass for the refresh loop to fire; settle then lets the screen
		// apply what it fetched.
		Thread.sleep(ms);
		h.settle();
	}

	@Test
	public void refreshesLiveScoresByButtonAndTimer() throws Exception {
		Host h = matches();
		// The new live document is set before the tap, so the manual refresh fetches the 2-0
		// score, and the refresh button is still visible afterwards.
		ContentServer.answer("/live.xml", DATA + "live-2-0.xml");
		h.tap("refresh_button");
		assertEquals("2 - 0", rows(h).get(1));
		assertEquals(View.VISIBLE, h.find("refresh_button").getVisibility());
		// A live document that asks for a refresh every 2 s (the loop runs on the wall clock).
		ContentServer.answer("/live.xml", DATA + "live-fast.xml", DATA + "live-2-1.xml", DATA + "live-2-1.xml", DATA + "live-2-1.xml");
		// A fresh MatchesView loads live-fast first; 2500 ms is more than its 2000 ms interval, so
		// at least one timed refresh has fetched a 2-1 copy.
		h = matches();
		realWait(h, 2500);
		assertEquals("2 - 1", rows(h).get(1));
	}

	@Test
	public void matchEventsWithLineupsAndRefresh() {
		// Left to the results session, then the finished Northbridge FC match opens its events
		// screen.
		Host h = matches().tap("top_left_btn").tap("Northbridge FC");
		h.top(MatchEventsView.class);
		assertEquals("2 - 1", text(h, "score_text"));
		assertEquals("Full time", text(h, "result_text"));
		assertEquals("Full time", text(h, "state_text"));
		List<String> rows = rows(h);
		assertTrue(rows.toString(), rows.containsAll(List.of("78", "Goal! Leo Marsh (Northbridge FC)")));
		// Starting eleven under the team names, the bench under Substitutes.
		int xi = rows.indexOf("Riverside United"), subs = rows.indexOf("Substitutes");
		// The row just before the away team's name is the home team's name, followed by the shirt
		// number and name of each side's first player, home then away.
		assertEquals(List.of("Northbridge FC", "Riverside United", "1", "Tom Ashby", "1", "Max Hale"), rows.subList(xi - 1, xi + 5));
		assertTrue(rows.toString(), rows.subList(xi, subs).containsAll(List.of("Ian Cole", "Jon Pike")));
		// the longer away bench gets a row of its own
		assertEquals(List.of("Substitutes", "Substitutes", "14", "Dan Rowe", "16", "Ray Shaw", "18", "Ned Cross"),
				rows.subList(subs, rows.size()));

		// A later copy of the match answers the manual refresh, so the score moves to 3-1 and the
		// new goal row appears.
		ContentServer.answer("/match.xml", DATA + "match-2001-later.xml");
		h.tap("refresh_button");
		assertEquals("3 - 1", text(h, "score_text"));
		assertTrue(rows(h).contains("Goal! Sam Pryce (Northbridge FC)"));
	}

	@Test
	public void matchWithoutLineupAndLiveAutoRefresh() throws Exception {
		// This match carries an aggregate and a penalty result but no lineup, so no Substitutes
		// heading is built.
		Host h = matches().tap("top_left_btn").tap("Harbour City");
		assertEquals("Agg 1-1", text(h, "agg_text"));
		assertEquals("Valley Rovers win on penalties", text(h, "result_text"));
		assertFalse(rows(h).contains("Substitutes"));
		// This copy of the live match asks for a refresh every 2 s.
		String later = DATA + "match-2003-later.xml";
		// The fast copy answers the live match's first load and asks for 2 s refreshes, and the
		// later copy answers the refreshes that follow.
		ContentServer.answer("/match.xml", DATA + "match-2003-fast.xml", later, later, later);
		// The answers are set before the live match is opened, so its first load already gets the
		// fast copy.
		h.back().tap("top_right_btn").tap("Riverside United");
		realWait(h, 2500);
		assertEquals("2 - 0", text(h, "score_text"));
		assertTrue(rows(h).contains("Goal! Kai Lund (Riverside United)"));
	}

	@Test
	public void favouritesFromAMatchUpToTen() {
		Host h = matches();
		// A long press on a match row opens an options dialog that can view the match or add
		// either team.
		h.longPress("Riverside United");
		assertEquals(List.of("Options", "View match", "Add Riverside United to favourites", "Add Northbridge FC to favourites"),
				h.texts().subList(0, 4));
		h.tap("Add Riverside United to favourites");
		assertEquals("Riverside United added to favourites", ShadowToast.getTextOfLatestToast());
		h.longPress("Riverside United").tap("Remove Riverside United from favourites");
		assertEquals("Riverside United removed from favourites", ShadowToast.getTextOfLatestToast());
		// The events screen's away team button adds the team and swaps in the selected star, and a
		// second tap removes it and restores the unselected star.
		h.longPress("Riverside United").tap("View match");
		MatchEventsView events = h.top(MatchEventsView.class);
		h.tap("away_team_btn");
		assertEquals("Northbridge FC added to favourites", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.star_selected_fav, shadowImage(events, R.id.away_fav_star));
		h.tap("away_team_btn");
		assertEquals("Northbridge FC removed from favourites", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.star_unselected_fav, shadowImage(events, R.id.away_fav_star));

		// Nine favourites from before: the tenth is added, an eleventh is refused.
		FavouritesDatabaseHelper favourites = FavouritesDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
		// Nine teams go straight into the same database, so Riverside United added from the match
		// makes ten.
		for (long team = 1; team <= 9; team++) {
			favourites.addFavourite(null, team, "Team " + team, "ucl", "");
		}
		h.tap("home_team_btn");
		assertEquals("Riverside United added to favourites", ShadowToast.getTextOfLatestToast());
		// Adding Northbridge FC as an eleventh is refused with the limit message, and the count
		// stays at ten.
		h.back().longPress("Riverside United").tap("Add Northbridge FC to favourites");
		assertEquals("You can have up to 10 favourite teams.", ShadowToast.getTextOfLatestToast());
		assertFalse(favourites.isFavourite(101L));
		assertEquals(10, favourites.favouriteCount());
		// at the limit a favourite can still be removed from the match
		h.longPress("Riverside United").tap("View match").tap("home_team_btn");
		assertEquals("Riverside United removed from favourites", ShadowToast.getTextOfLatestToast());
		assertEquals(9, favourites.favouriteCount());
	}

	private static int shadowImage(MatchEventsView v, int id) {
		// Resource id the star's drawable was created from, read from its Robolectric shadow, to
		// tell the selected drawable from the unselected one.
		return org.robolectric.Shadows.shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
