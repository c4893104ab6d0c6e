/*
 * Exercises the news and photo screens against the stub content server: the NEWS featured bar and
 * latest list, article paging, the PHOTOS grid and photo pages, the news centre reached from the
 * generic menu, and the error shown when a list document cannot be loaded. A picture counts as
 * loaded when its image view holds a 64x64 bitmap, and drawable resource ids read from Robolectric
 * shadows tell active dots and buttons from inactive ones. tearDown calls answer with just the
 * path for the news and photo-gallery documents, which listDocumentFailsToLoad points at other
 * files.
 */
package com.sellalin.ucom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.sellalin.host.Host;
import com.sellalin.seucom.view.R;
import com.sellalin.seucom.view.SEUcomView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ContentServer;

/** Issue 8: a competition's news and photos, the articles, and the news centre. */
@RunWith(RobolectricTestRunner.class)
public class NewsPhotosTest {
	/**
	 * Titles of the first two featured articles; the bar shows one at a time, so SECOND is on
	 * screen only after a slide.
	 */
	private static final String FIRST = "Northbridge edge Riverside in group opener", SECOND = "Valley Rovers sign a new goalkeeper";

	@Before
	public void setUp() {
		ContentServer.start();
	}

	@After
	public void tearDown() {
		ContentServer.answer("/news.xml");
		ContentServer.answer("/photogallery.xml");
	}

	/** The featured dot shown active, by its index among the dots. */
	private static int activeDot(BaseNewsView v) {
		ViewGroup dots = (ViewGroup) v.findViewById(R.id.dots_bar);
		// Stays -1 when no dot has the active drawable; if several did, the last index would be
		// returned.
		int active = -1;
		for (int i = 0; i < dots.getChildCount(); i++) {
			if (shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.dot_active_se) {
				active = i;
			}
		}
		return active;
	}

	/** The stub server's picture (64x64, unlike the placeholders) shows in this image view. */
	private static boolean loaded(View image) {
		Drawable d = ((ImageView) image).getDrawable();
		// A drawable that is not a BitmapDrawable, or a bitmap of any other size, counts as not
		// loaded.
		return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 64
				&& ((BitmapDrawable) d).getBitmap().getHeight() == 64;
	}

	private static int resId(Host h, String image) {
		// The cast fails if the named view is not an ImageView.
		return shadowOf(((ImageView) h.find(image)).getDrawable()).getCreatedFromResId();
	}

	/** A tap as touches through the activity, where no view takes it (the photo). */
	private static void touch(Host h, String what) {
		View v = h.find(what);
		int[] at = new int[2];
		// The window position plus half the view's size gives its centre; a view at (0, 100) sized
		// 200x50 is touched at (100, 125).
		v.getLocationInWindow(at);
		long t = SystemClock.uptimeMillis();
		// Down then up at the same point, both with the same down time, make a tap; each event is
		// recycled once dispatched.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent e = MotionEvent.obtain(t, t + 50, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0);
			h.top().dispatchTouchEvent(e);
			e.recycle();
		}
		h.settle();
	}

	/** NEWS: the featured bar with a dot per article slides on a swipe and by itself; the latest rows get their thumbnails. */
	@Test
	public void newsFeaturedBarSlidesAndLatestListHasThumbnails() throws Exception {
		Host h = Host.start(SEUcomView.class).tap("Agree").tap("NEWS");
		NewsView v = h.top(NewsView.class);
		assertTrue(h.describe(), h.texts().containsAll(List.of(FIRST, "Harbour City and Valley Rovers share the points",
				"Semi-final dates confirmed")));
		// Only the first featured article is showing at the start, with the first dot active.
		assertFalse(h.texts().contains(SECOND));
		assertEquals(0, activeDot(v));
		ListView list = v.getListView();
		// Two latest rows are laid out, and each icon holds the server's picture.
		assertEquals(2, list.getChildCount());
		for (int i = 0; i < list.getChildCount(); i++) {
			assertTrue(loaded(list.getChildAt(i).findViewById(R.id.icon)));
		}
		// waitFor(400) gives the slide time to finish before the texts and dots are read.
		h.swipe("feature_bar", true).waitFor(400);
		assertTrue(h.texts().contains(SECOND));
		assertEquals(1, activeDot(v));
		h.swipe("feature_bar", false).waitFor(400);
		assertTrue(h.texts().contains(FIRST));
		assertEquals(0, activeDot(v));
		// Six and a half real seconds with no input let the bar slide on by itself to the second
		// article.
		Thread.sleep(6500);
		h.waitFor(400);
		assertTrue(h.texts().contains(SECOND));
		assertEquals(1, activeDot(v));
		// leaving recycles the featured thumbnail it showed
		assertTrue(loaded(h.find("feature_image")));
		// The bitmap is kept before leaving so its recycled flag can still be read after back.
		Bitmap featured = ((BitmapDrawable) ((ImageView) h.find("feature_image")).getDrawable()).getBitmap();
		h.back();
		assertTrue(featured.isRecycled());
	}

	/** A featured article opens with its picture, title, credits, paragraphs and copyright; next, swipe and previous move through the articles. */
	@Test
	public void newsArticleReadsAndNavigates() {
		Host h = Host.start(SEUcomView.class).tap("Agree").tap("NEWS").tap(FIRST);
		h.top(NewsArticleView.class);
		assertTrue(h.describe(), h.texts().containsAll(List.of(FIRST, "Stub Photo Agency", "Stub Press",
				"Goals from Ian Cole and Leo Marsh gave Northbridge FC a 2-1 win over Riverside United.",
				"Kai Lund scored a penalty for the visitors, who finished with ten men.")));
		assertTrue(loaded(h.find("article_picture")));
		// On the first article the previous button shows its inactive drawable.
		assertEquals(R.drawable.prev_btn_inactive, resId(h, "prev_button"));
		h.tap("next_button").waitFor(400);
		assertTrue(h.describe(), h.texts().contains(SECOND));
		h.swipe(SECOND, true).waitFor(400);
		assertTrue(h.describe(), h.texts().contains("Harbour City and Valley Rovers share the points"));
		h.tap("prev_button").waitFor(400);
		assertTrue(h.describe(), h.texts().contains(SECOND));
		// Two more swipes reach the last article, where the next button turns inactive and a tap
		// on it leaves the same article showing.
		h.swipe(SECOND, true).waitFor(400).swipe("Harbour City and Valley Rovers share the points", true).waitFor(400);
		assertTrue(h.describe(), h.texts().contains("Semi-final dates confirmed"));
		assertEquals(R.drawable.next_btn_inactive, resId(h, "next_button"));
		h.tap("next_button");
		assertTrue(h.texts().contains("Semi-final dates confirmed"));
	}

	/** PHOTOS: the grid of thumbnails; a photo with its title, credits and caption, which a tap toggles; next and previous. */
	@Test
	public void photosGridOpensPhotoWithCaption() {
		Host h = Host.start(SEUcomView.class).tap("Agree").tap("PHOTOS");
		GridView grid = h.top(PhotosView.class).getGridView();
		// Three thumbnails are laid out in the grid, each loaded from the server.
		assertEquals(3, grid.getChildCount());
		for (int i = 0; i < grid.getChildCount(); i++) {
			assertTrue(loaded(grid.getChildAt(i).findViewById(R.id.photo_image)));
		}
		h.tap("photo_image");
		h.top(PhotoArticleView.class);
		assertTrue(h.describe(), h.texts().containsAll(List.of("Northbridge FC v Riverside United", "Stub Photo Agency",
				"Leo Marsh celebrates the winner.")));
		assertTrue(loaded(h.find("picture")));
		// The first tap on the picture hides the caption and the second shows it again.
		touch(h, "picture");
		assertFalse(h.describe(), h.texts().contains("Leo Marsh celebrates the winner."));
		touch(h, "picture");
		assertTrue(h.describe(), h.texts().contains("Leo Marsh celebrates the winner."));
		h.tap("next_button").waitFor(400);
		assertTrue(h.describe(), h.texts().containsAll(List.of("Harbour City v Valley Rovers", "A tight night at Harbour Stadium.")));
		assertTrue(loaded(h.find("picture")));
		// Swiping the other way returns to the first photo, and previous on the first photo keeps
		// it showing.
		h.swipe("picture", false).waitFor(400);
		assertTrue(h.describe(), h.texts().contains("Northbridge FC v Riverside United"));
		h.tap("prev_button");
		assertTrue(h.texts().contains("Northbridge FC v Riverside United"));
		// a photo that fails to download shows the download error
		ContentServer.answer("/img/photos/4003-medium.png", "no-such-file");
		h.tap("next_button").waitFor(400).tap("next_button").waitFor(400);
		assertTrue(h.describe(), h.texts().contains("Download error"));
	}

	/** The generic menu's news-centre button (the menu as UcomView's request 1): mixed news, its article, the Photos tile and a photo, the News tile. */
	@Test
	public void newsCentreNewsAndPhotos() {
		Host h = Host.start(SEUcomView.class).tap("Agree");
		// The cast requires the second activity in the host's list to be a UcomView, which then
		// starts the generic menu with request code 1.
		UcomView ucom = (UcomView) h.activities().get(1);
		ucom.startActivityForResult(new Intent(ucom, MainMenuView.class), 1);
		h.settle().tap("news_centre_button");
		h.top(NewsCentreView.class);
		assertTrue(h.describe(), h.texts().containsAll(List.of("News centre", FIRST, "Semi-final dates confirmed")));
		h.tap("Semi-final dates confirmed").top(NewsCentreArticleView.class);
		assertTrue(h.describe(), h.texts().containsAll(List.of("News centre", "Semi-final dates confirmed",
				"Both semi-finals will be played on the same evening in two weeks.")));
		h.back().top(NewsCentreView.class);
		h.tap("photos_button").top(NewsCentrePhotosView.class);
		assertTrue(h.texts().contains("News centre"));
		// The news centre grid also shows three photo thumbnails.
		assertEquals(3, ((GridView) h.find("gridview")).getChildCount());
		h.tap("photo_image").top(NewsCentrePhotoArticleView.class);
		assertTrue(h.describe(), h.texts().contains("Northbridge FC v Riverside United"));
		h.back().top(NewsCentrePhotosView.class);
		h.tap("news_button").top(NewsCentreView.class);
	}

	/** A list whose document fails to load (not found, or not a news document) shows the download error; OK leaves it. */
	@Test
	public void listDocumentFailsToLoad() throws Exception {
		// A temporary file holding an unfinished XML element, so the photo gallery cannot be
		// parsed, while the news path points at a file that does not exist.
		Path bad = Files.createTempFile("news", ".xml");
		Files.write(bad, "<news><article".getBytes(StandardCharsets.UTF_8));
		ContentServer.answer("/news.xml", "no-such-file");
		ContentServer.answer("/photogallery.xml", bad.toString());
		Host h = Host.start(SEUcomView.class).tap("Agree");
		// Each section shows the download error, and OK must return to the main menu before the
		// next section is tapped.
		for (String section : new String[] { "NEWS", "PHOTOS" }) {
			h.tap(section);
			assertTrue(h.describe(), h.texts().contains("Download error"));
			h.tap("OK").top(SEMainMenuView.class);
		}
	}
}
