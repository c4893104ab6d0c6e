/*
 * Exercises the teams list, its search, a team's calendar and the favourites screens by driving
 * the app from the start screen through Host against one stub server started for the whole class.
 * Favourites live in the app's FavouritesDatabaseHelper. Tests seed it with store and read it back
 * with favourite, so they check what the app persisted as well as what the screen shows. Toasts
 * are read with toast, which resets the shadow, so each read sees only toasts shown since the last
 * one.
 */
package com.sellalin.ucom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.junit.BeforeClass;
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

/** Issue 10: teams, search, a team's calendar and the favourites, against the stub server's documents. */
@RunWith(RobolectricTestRunner.class)
public class TeamsFavouritesTest {
	private static String base;

	@BeforeClass
	public static void server() {
		// Started once for the class, not per test.
		base = ContentServer.start().getBaseUrl();
	}

	private static Host home() {
		return Host.start(SEUcomView.class).tap("Agree");
	}

	private static Host clubs() {
		Host h = home().tap("CLUBS");
		h.top(TeamsView.class);
		return h;
	}

	/** Stores favourites through the app's own store, as earlier runs of the app would have. */
	private static void store(long... ids) {
		FavouritesDatabaseHelper f = FavouritesDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
		for (long id : ids) {
			f.addFavourite(null, id, "Club " + id, "ucl", base + "/img/team/" + id + ".png");
		}
	}

	/**
	 * Reads the database directly, independent of any screen.
	 */
	private static boolean favourite(long id) {
		return FavouritesDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).isFavourite(id);
	}

	/** The latest toast, forgotten once read. */
	private static String toast() {
		// String.valueOf turns a missing toast into "null", so a failed assertEquals prints a
		// readable value. The reset keeps a stale toast from satisfying a later check.
		String t = String.valueOf(ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		return t;
	}

	@Test
	public void browseTeams() {
		Host h = clubs();
		TeamsView v = h.top(TeamsView.class);
		assertTrue(h.texts().containsAll(List.of("Northbridge FC", "Riverside United", "Harbour City", "Valley Rovers")));
		// The first row's logo URL ends with id 101; a non-null cache slot 0 shows that the fetch
		// finished.
		assertEquals(base + "/img/team/101.png", v.teamLogoUrls.get(0));
		assertNotNull("logo loaded from the server", v.bitmapCache.get(0));
	}

	@Test
	public void searchFiltersAndCancels() {
		Host h = clubs();
		TeamsView v = h.top(TeamsView.class);
		h.menu("Search");
		assertTrue(h.find("search_bar_row").isShown());
		((EditText) h.find("search_box")).setText("riv");
		h.settle();
		assertEquals(1, v.getListView().getCount());
		assertTrue(h.texts().contains("Riverside United"));
		assertFalse(h.texts().contains("Northbridge FC"));
		h.tap("Riverside United");
		// Tapping the filtered row opens the calendar of that same team, not of the row at its
		// unfiltered position.
		assertEquals("Riverside United", ((TextView) h.top(TeamCalendarView.class).findViewById(
				R.id.team_name)).getText().toString());
		h.back().menu("Cancel search");
		// Cancelling the search restores all four teams and hides the bar.
		assertEquals(4, v.getListView().getCount());
		assertFalse(v.findViewById(R.id.search_bar_row).isShown());
		// the back key closes an open search bar before it leaves the screen
		h.menu("Search").back();
		assertFalse(v.findViewById(R.id.search_bar_row).isShown());
		h.top(TeamsView.class);
	}

	@Test
	public void teamCalendar() {
		Host h = clubs().tap("Northbridge FC");
		TeamCalendarView v = h.top(TeamCalendarView.class);
		assertTrue(h.texts().containsAll(List.of("Northbridge FC", "Group stage", "Semi-finals",
				"Northbridge FC 2-1 Riverside United", "Riverside United 1-0 Northbridge FC", "Northbridge FC v Valley Rovers")));
		// Only the team being viewed is bold in a result row. In "Riverside United 1-0 Northbridge
		// FC", the single span covers "Northbridge FC".
		Spanned row = (Spanned) ((TextView) h.find("Riverside United 1-0 Northbridge FC")).getText();
		StyleSpan[] bold = row.getSpans(0, row.length(), StyleSpan.class);
		assertEquals(1, bold.length);
		assertEquals("Northbridge FC", row.subSequence(row.getSpanStart(bold[0]), row.getSpanEnd(bold[0])).toString());
		assertNotNull("logo", ((ImageView) v.findViewById(R.id.team_logo)).getDrawable());
		// a match without details shows its message
		h.tap("Northbridge FC v Valley Rovers");
		assertTrue(h.describe(), h.texts().contains(v.getString(R.string.no_results_available_check_back_later)));
		h.tap("OK");
		// a match with details opens the match screen
		h.tap("Northbridge FC 2-1 Riverside United");
		h.top(MatchEventsView.class);
	}

	@Test
	public void favouriteFromTeamsListAndCalendarStar() {
		// In the stub data, Riverside United has id 102 and Harbour City has id 103, as the
		// favourite checks show.
		Host h = clubs().longPress("Riverside United").tap("Add Riverside United to favourites");
		assertTrue(favourite(102));
		assertEquals("Riverside United added to favourites", toast());
		h.longPress("Riverside United").tap("Remove Riverside United from favourites");
		assertFalse(favourite(102));
		h.longPress("Harbour City").tap("View");
		TeamCalendarView c = h.top(TeamCalendarView.class);
		// The isFavourite field tracks the star; each tap flips both the field and the database
		// row.
		assertFalse(c.isFavourite);
		h.tap("favourites_layout");
		assertTrue(favourite(103));
		assertTrue(c.isFavourite);
		h.tap("favourites_layout");
		assertFalse(favourite(103));
		assertFalse(c.isFavourite);
	}

	@Test
	public void myFavouritesOpenCalendar() {
		Host h = home();
		// Seeded after the menu is reached but before the favourites screen opens, so the screen
		// loads the stored entry.
		store(103);
		h.tap("My favourites");
		h.top(FavouritesTeamView.class);
		assertTrue(h.texts().contains("Club 103"));
		// a calendar that fails to load shows the error on the favourites
		ContentServer.answer("/teamcalendar.xml", "no-such-file");
		h.tap("Club 103");
		assertTrue(h.describe(), h.texts().contains("Download error"));
		h.back().back().tap("My favourites").tap("Club 103");
		assertTrue(h.texts().contains("Harbour City"));
		h.top(TeamCalendarView.class);
		// a long press offers to delete it
		h.back().longPress("Club 103").tap("Delete");
		assertFalse(favourite(103));
		assertFalse(h.texts().contains("Club 103"));
		// the teams list's options menu leads there too
		h.back().tap("CLUBS").menu("My favourites");
		h.top(FavouritesTeamView.class);
	}

	@Test
	public void addFavouriteThroughSearch() {
		Host h = home().tap("My favourites");
		FavouritesTeamView f = h.top(FavouritesTeamView.class);
		assertTrue("no teams loaded yet: they are downloaded first", f.teamList.isEmpty());
		h.tap("add_team_btn");
		SearchTeamView s = h.top(SearchTeamView.class);
		((EditText) h.find("search_box")).setText("harb");
		h.settle();
		assertEquals(1, s.teamAdapter.getCount());
		h.tap("Harbour City");
		// Choosing a team returns to favourites and stores id 103.
		h.top(FavouritesTeamView.class);
		assertTrue(favourite(103));
		assertTrue(h.texts().contains("Harbour City"));
		// an existing favourite gets its message and the search stays open
		h.tap("add_team_btn").tap("Harbour City");
		h.top(SearchTeamView.class);
		assertEquals(f.getString(R.string.already_in_favourites).replace("{teamName}", "Harbour City"), toast());
	}

	@Test
	public void tenFavouritesIsTheLimit() {
		Host h = home();
		// Ten stored ids reach the limit. Every add path, namely the add button, the long press
		// and the calendar star, then refuses with the favourites_max toast.
		store(201, 202, 203, 204, 205, 206, 207, 208, 209, 210);
		String max = h.top().getString(R.string.favourites_max);
		h.tap("My favourites").tap("add_team_btn");
		// The add button refuses without leaving the favourites screen.
		h.top(FavouritesTeamView.class);
		assertEquals(max, toast());
		h.back().tap("CLUBS").longPress("Northbridge FC").tap("Add Northbridge FC to favourites");
		assertFalse(favourite(101));
		assertEquals(max, toast());
		// the calendar's star refuses too, and stays usable
		TeamCalendarView c = h.longPress("Northbridge FC").tap("View").top(TeamCalendarView.class);
		h.tap("favourites_layout");
		assertFalse(favourite(101));
		assertEquals(max, toast());
		// After a refusal, the star stays clickable for another try.
		assertTrue(c.favouritesLayout.isClickable());
		h.back();
		// below the limit the add goes through
		FavouritesDatabaseHelper.getInstance(h.top()).removeFavourite(null, 210, null);
		h.longPress("Northbridge FC").tap("Add Northbridge FC to favourites");
		assertTrue(favourite(101));
	}

	@Test
	public void deleteFavourites() {
		Host h = home();
		store(101, 103);
		// The options menu's Delete opens DeleteTeamView, where a single tap removes the team.
		h.tap("My favourites").menu("Delete");
		h.top(DeleteTeamView.class);
		h.tap("Club 103");
		assertFalse(favourite(103));
		assertFalse(h.texts().contains("Club 103"));
		assertTrue(h.texts().contains("Club 101"));
		// Back on the favourites list, the removal is already reflected.
		h.back();
		h.top(FavouritesTeamView.class);
		assertFalse(h.texts().contains("Club 103"));
		assertTrue(h.texts().contains("Club 101"));
	}
}
