/*
 * Checks the favourites store against a freshly reset process. Two migrateFavourites calls bring
 * the database into use. A favourite is then added, looked up by team id, counted and loaded back
 * through a ParseCallback. Finally a pending notification article is stored and read back by
 * title.
 */
package com.sellalin.ucom.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sellalin.host.Host;
import com.sellalin.ucom.model.Article;
import com.sellalin.ucom.model.FavouriteTeamModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavouritesDatabaseHelperTest {
	@Test
	public void favouriteStoredAndReadBack() {
		Host.resetProcess();
		FavouritesDatabaseHelper helper = FavouritesDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
		helper.migrateFavourites(); // first start: creates the database
		assertEquals(0, helper.favouriteCount()); // no migration flag stored yet
		helper.migrateFavourites(); // second start: migrates its (empty) Teams table
		// The second argument, 200, is the id that isFavourite later finds; an id never stored,
		// such as 50, reports false.
		helper.addFavourite(null, 200, "Inter", "ucl", "http://h/200.png");
		assertTrue(helper.isFavourite(Long.valueOf(200)));
		assertFalse(helper.isFavourite(Long.valueOf(50)));
		assertEquals(1, helper.favouriteCount());
		final List read = new ArrayList();
		// The results are read straight after the call with no waiting, so loadFavourites is
		// expected to deliver through onParsed before it returns.
		helper.loadFavourites(new ParseCallback() {
			public void onParsed(List result) {
				read.addAll(result);
			}

			public void onFinished() {
			}
		});
		FavouriteTeamModel team = (FavouriteTeamModel) read.get(0);
		assertEquals("Inter", team.getTeamName());
		assertEquals("http://h/200.png", team.getThumbUrl());

		Article article = new Article();
		article.setTimeMillis(7);
		article.setTitle("Goal");
		helper.addPendingNotification(article);
		// The stored article is read back from the first pending position.
		assertEquals("Goal", ((Article) helper.getPendingNotifications().get(0)).getTitle());
	}
}
