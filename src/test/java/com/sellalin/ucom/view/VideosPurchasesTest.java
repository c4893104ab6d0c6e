/*
 * Covers the video centre reached from the SE main menu. The tests walk through the gallery and
 * category lists, and through the player's fallback from streaming to a download played from the
 * cache. They also cover the highlights list, whose BUY/PLAY labels follow the server's purchase
 * record, and the payment and voucher screens. The stub server is started and its purchases
 * cleared before and after every test, so a markPurchased call affects only its own test.
 * Robolectric plays no media, so the tests drive the player by calling the listeners that the app
 * registered on the shadow VideoView.
 */
package com.sellalin.ucom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;

import com.sellalin.host.Host;
import com.sellalin.seucom.view.R;
import com.sellalin.seucom.view.SEUcomView;

import stubserver.ContentServer;

/** Videos, highlights, the player, purchases and vouchers, from the SE main menu's Videos button. */
@RunWith(RobolectricTestRunner.class)
public class VideosPurchasesTest {
	/**
	 * Server base URL for the current test, used to build the expected video and payment URLs.
	 */
	private String base;

	@Before
	public void server() {
		base = ContentServer.start().getBaseUrl();
		ContentServer.clearPurchases();
	}

	@After
	public void unpaid() {
		// Restarted afterwards because several tests stop the server.
		ContentServer.start();
		ContentServer.clearPurchases();
	}

	private static Host videoCentre() {
		Host h = Host.start(SEUcomView.class).tap("Agree").tap("Videos");
		h.top(VideoCentreView.class);
		return h;
	}

	/** The BUY/PLAY label of the highlight row of this home team. */
	private static TextView button(Host h, String homeTeam) {
		// Finds the row through its home-team text, steps to that view's parent and looks up the
		// label there; this relies on the team name sitting directly in the row layout.
		return (TextView) ((View) h.find(homeTeam).getParent()).findViewById(R.id.play_buy_txt);
	}

	private static ShadowVideoView video(Host h) {
		// Looks on the top activity as a VideoPlayerView, so this fails if the player is not on
		// top.
		return shadowOf((VideoView) h.top(VideoPlayerView.class).findViewById(R.id.video_view));
	}

	@Test
	public void videoCentreShowsGalleryCategoriesAndPlaysAFeaturedVideo() {
		Host h = videoCentre();
		List<String> texts = h.texts();
		// selection's category and title, then the categories with Highlights first (menu allows purchases)
		assertEquals(List.of("Goals", "Leo Marsh's winner against Riverside", "Highlights", "Goals", "Interviews"), texts);
		h.tap("gallery_image");
		assertEquals(base + "/video/gallery-5001/480x320.mp4", video(h).getVideoURIString());
	}

	@Test
	public void failedStreamAndDownloadShowAnErrorWhoseOkClosesThePlayer() {
		Host h = videoCentre().tap("gallery_image");
		ContentServer.stop();
		// An error with code 1 stands for a failed stream; settle lets the download attempt run
		// against the stopped server.
		video(h).getOnErrorListener().onError(null, 1, 0);
		h.settle();
		assertTrue(h.describe(), h.texts().containsAll(List.of("Download error", "An error has occurred.")));
		h.tap("OK").top(VideoCentreView.class);

		// a download the server refuses leaves no file, so the next time streams again
		ContentServer.start();
		// Pointing the video path at a nonexistent file makes the download request fail.
		ContentServer.answer("/video/gallery-5001/480x320.mp4", "no-such-file");
		h.tap("gallery_image");
		video(h).getOnErrorListener().onError(null, 1, 0);
		h.settle();
		assertTrue(h.describe(), h.texts().contains("Download error"));
		// After OK, the gallery tap streams the same URL again, which shows that no partial file
		// was cached.
		h.tap("OK").tap("gallery_image");
		assertEquals(base + "/video/gallery-5001/480x320.mp4", video(h).getVideoURIString());
	}

	@Test
	public void categoryRowPlaysStreamThenDownloadsIntoCacheAndEndCloses() {
		Host h = videoCentre().tap("Interviews");
		h.top(VideoListView.class);
		assertTrue(h.texts().containsAll(List.of("Interviews", "Northbridge coach on the semi-finals")));
		// The pattern matches a two-digit day, a month word, a four-digit year and 18:00, without
		// depending on the month's spelling.
		assertTrue(((TextView) h.find("video_date")).getText().toString().matches("\\d\\d \\w+ \\d{4}, 18:00"));

		h.tap("Northbridge coach on the semi-finals");
		ShadowVideoView video = video(h);
		assertEquals(base + "/video/gallery-5003/480x320.mp4", video.getVideoURIString());
		// streaming fails: the file is downloaded with a percentage, then played from the cache
		video.getOnErrorListener().onError(null, 1, 0);
		h.settle();
		File cached = VideoPlayerView.getCachedVideoFile("5003");
		assertEquals(cached.getAbsolutePath(), video.getVideoPath());
		assertEquals("100%", ((TextView) h.find("progress_text")).getText().toString());
		// onPrepared hides the progress layout and starts playback.
		video.getOnPreparedListener().onPrepared(null);
		assertEquals(View.GONE, h.top().findViewById(R.id.progress_layout).getVisibility());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		// Completion closes the player and returns to the list.
		video.getOnCompletionListener().onCompletion(null);
		h.settle().top(VideoListView.class);

		// the next time the cached file plays directly
		h.tap("Northbridge coach on the semi-finals");
		assertEquals(cached.getAbsolutePath(), video(h).getVideoPath());
	}

	/** The Goals list shows the gallery's own thumbnails; leaving it recycles its bitmaps, not the centre's. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void videoCentreStillDrawsAfterACategoryListCloses() throws Exception {
		Host h = videoCentre();
		ListView categories = h.top(VideoCentreView.class).getListView();
		// "Goals" appears twice on screen, as the gallery's label and as a category row, so the
		// row at position 1 is clicked by index instead of by text.
		categories.performItemClick(categories.getChildAt(1), 1, categories.getItemIdAtPosition(1));
		h.settle().top(VideoListView.class);
		assertTrue(h.describe(), h.texts().contains("Leo Marsh's winner against Riverside"));
		h.back().top(VideoCentreView.class);
		// In native mode the screenshot really draws the centre's bitmaps, so any that the list
		// recycled would make drawing fail.
		h.screenshot(File.createTempFile("videocentre", ".png"));
	}

	@Test
	public void highlightsShowBuyPlayOrGreyByProductsAndPlayOpensThePlayer() {
		// Marked before the list loads, so Harbour City's row shows PLAY and Northbridge FC's
		// unpaid row shows BUY VIDEO.
		ContentServer.markPurchased("2002");
		Host h = videoCentre().tap("Highlights");
		VideosView v = h.top(VideosView.class);
		assertTrue(h.texts().containsAll(List.of("Northbridge FC", "2 - 1", "Riverside United", "Harbour City", "0 - 0")));
		assertEquals(View.VISIBLE, v.findViewById(R.id.buy_highlights_layout).getVisibility());
		assertEquals("BUY VIDEO", button(h, "Northbridge FC").getText().toString());
		assertEquals("PLAY", button(h, "Harbour City").getText().toString());
		TextView grey = button(h, "Eastfield Athletic");
		assertEquals("PLAY", grey.getText().toString());
		assertEquals(v.getResources().getColor(R.color.light_grey), grey.getCurrentTextColor());

		// Tapping the grey row opens nothing and the list stays on top.
		h.tap("Eastfield Athletic");
		h.top(VideosView.class);
		h.tap("Harbour City");
		assertEquals(base + "/video/highlights-2002.mp4", video(h).getVideoURIString());
		// The player's intent carries the product key in the VIDEO_KEY extra.
		assertEquals("2002", h.top().getIntent().getStringExtra("VIDEO_KEY"));
	}

	@Test
	public void buyingAMatchVideoOpensThePaymentPageAndStaysUnpaid() {
		Host h = videoCentre().tap("Highlights").tap("Northbridge FC");
		assertTrue(h.texts().containsAll(List.of("Northbridge FC 2-1 Riverside United", "BUY THIS VIDEO 0.99 EUR",
				"Season pass - 9.99 EUR", "Semi-finals pass - 3.99 EUR")));
		h.find("voucher_code");
		h.tap("BUY THIS VIDEO 0.99 EUR");
		PaymentView p = h.top(PaymentView.class);
		ShadowWebView web = shadowOf((WebView) p.findViewById(R.id.webview));
		// The form URL carries the match's product id, 2001.
		assertEquals(base + "/payment_form?product=2001", web.getLastLoadedUrl());
		// CLOSE stays hidden while the payment form is showing.
		assertEquals(View.GONE, p.findViewById(R.id.close_button).getVisibility());
		// Back from payment returns to the highlights; nothing was bought, so the label stays BUY
		// VIDEO.
		h.back();
		h.top(VideosView.class);
		assertEquals("BUY VIDEO", button(h, "Northbridge FC").getText().toString());
	}

	@Test
	public void seasonPassFromBannerAndCloseAfterLeavingThePaymentPagesRefetchesUnchanged() {
		Host h = videoCentre().tap("Highlights").tap("buy_highlights_layout");
		// The banner leads to a screen with only the passes, without the single-video option.
		assertFalse(h.texts().contains("BUY THIS VIDEO 0.99 EUR"));
		h.tap("Season pass - 9.99 EUR");
		PaymentView p = h.top(PaymentView.class);
		WebView webView = (WebView) p.findViewById(R.id.webview);
		ShadowWebView web = shadowOf(webView);
		assertEquals(base + "/payment_form?product=1", web.getLastLoadedUrl());
		// pages of the payment keep CLOSE hidden; a page that is none of them shows it and counts as a result
		web.performSuccessfulPageLoadClientCallbacks();
		web.getWebViewClient().shouldOverrideUrlLoading(webView, base + "/process_payment?product=1");
		// process_payment counts as a payment page and keeps CLOSE hidden; declined does not, so
		// CLOSE appears.
		assertEquals(View.GONE, h.settle().top().findViewById(R.id.close_button).getVisibility());
		web.getWebViewClient().shouldOverrideUrlLoading(webView, base + "/declined");
		h.settle().tap("CLOSE");
		// the products are fetched again, unchanged: no error, the row stays BUY
		h.top(VideosView.class);
		// The latest dialog is the "Download" progress dialog of the refetch. describe()
		// containing no "dialog" shows that no error dialog remains open.
		assertEquals("Download", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
		assertFalse(h.describe(), h.describe().contains("dialog"));
		assertEquals("BUY VIDEO", button(h, "Northbridge FC").getText().toString());
	}

	@Test
	public void voucherIsRefusedAndProductsAreFetchedAgain() {
		Host h = videoCentre().tap("Highlights").tap("Northbridge FC");
		((EditText) h.find("voucher_code")).setText("FREE2001");
		// bought elsewhere meanwhile: only the refetch after the refusal can show it
		ContentServer.markPurchased("2001");
		h.tap("redeem_voucher_button");
		// The refusal shows its toast. PLAY then comes only from the products refetched after it.
		assertEquals("Voucher not accepted", ShadowToast.getTextOfLatestToast());
		assertEquals("PLAY", button(h, "Northbridge FC").getText().toString());
	}

	@Test
	public void failedProductsDownloadOffersARetry() {
		Host h = videoCentre().tap("Highlights").tap("Northbridge FC");
		// Stopped so the voucher request fails. After the server restarts with 2001 marked
		// purchased, OK retries and the row turns to PLAY.
		ContentServer.stop();
		h.tap("redeem_voucher_button");
		assertTrue(h.describe(), h.texts().contains("Download failed. Press OK to try again."));
		ContentServer.start();
		ContentServer.markPurchased("2001");
		h.tap("OK");
		assertEquals("PLAY", button(h, "Northbridge FC").getText().toString());
	}
}
