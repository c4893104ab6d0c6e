package com.sellalin.ucom.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellalin.common.task.AsyncParseTask;
import com.sellalin.common.dom.DocumentObject;
import com.sellalin.seucom.view.R;
import com.sellalin.ucom.controller.ProductsHandler;
import com.sellalin.ucom.model.AvailableVideoModel;
import com.sellalin.ucom.model.AvailableVideosModel;
import com.sellalin.ucom.model.LinkModel;
import com.sellalin.ucom.model.MenuCompetitionModel;
import com.sellalin.ucom.model.ProductsModel;
import com.sellalin.ucom.model.UcomModel;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

/**
 * Lists available match videos with a purchase status per video. It loads through VideoLinkThread,
 * then parses products.
 */
public class VideosView extends BaseListActivity {

	private MenuCompetitionModel competition;

	AvailableVideosModel availableVideos = null;
	
	List videos = null;
	
	VideoRowAdapter adapter;
	
	ProductsModel productsModel = null;
	
	List teamLogoUrls = null;

	Map bitmapCache = null;
	
	private Bitmap placeholderBitmap = null;
	
	boolean loaded = false;
	
	private boolean mixedMode = false;

	Date startTime = null;
	
	ProgressDialog productsDialog;
	
	String videosCompetitionCode = null;
	
	ProgressBar splashProgress;
	
	Runnable refreshTask=new VideosContentRunnable(this);

	/**
	 * Called when the activity starts.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		if (!UcomView.initialised) {
			/*
			 * Re-initialising the application.
			 */
			setResult(20);
			finish();
		} else {

			requestNoTitle();

			setContentView(R.layout.videos_view);

			initControls();
			
			placeholderBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.emblem_placeholder);
			
			// Synchronized map, and getCachedBitmap and putBitmap also lock on it, so access from
			// several threads is serialised.
			bitmapCache = Collections.synchronizedMap(
				new HashMap());

			competition =
				UcomModel.getModel().getMenuModel().getCurrentCompetition();

			initViews();

			// A null videosCompetitionCode takes team logo URLs across competitions. mixedMode makes
			// fetchProducts use the mixed_products link.
			videosCompetitionCode = null;

			mixedMode = true;
			
			splashProgress =
				(ProgressBar) findViewById(R.id.splash_progress);

			splashProgress.setVisibility(View.VISIBLE);

			Bundle extras = getIntent().getExtras();

			ByteArrayInputStream is = new ByteArrayInputStream(
				extras.getByteArray("LINK"));
			
			LinkModel linkModel = null;
			
			try {
				linkModel = (LinkModel) DocumentObject.read(is);
			} catch (Exception e) {}
			
			VideoLinkThread thread = new VideoLinkThread(this, linkModel);

			thread.start();

			// finishLoading measures the splash's minimum one-second display from this moment.
			startTime = new Date();
		}
	}

	/**
	 * Sets up the list.
	 */
	private void initControls() {
		removeDivider();
	}

	/**
	 * Shows the main title bar: the list mixes competitions.
	 */
	private void initViews() {
		setCompetitionCode(null);
	}

	/**
	 * After the player returns, closes with result 20 if the application was re-initialised,
	 * as onCreate does.
	 */
	private void reinitialise() {
		if (!UcomView.initialised) {
			setResult(20);
			finish();
		}
	}


	/**
	 * Called when the menu state is set.
	 */
	@Override
	public boolean onPrepareOptionsMenu(final Menu menu) {
        if (!loaded) {
        		return true;
        } else {
        		return super.onPrepareOptionsMenu(menu);
        }
    }

	/**
	 * Fades the list in and the splash progress out.
	 */
	void fadeInList() {
		Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);

		getListView().startAnimation(fadeIn);

		((ProgressBar) findViewById(R.id.progress_bar)).setVisibility(View.GONE);

		Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);

		splashProgress.startAnimation(fadeOut);
	}

	/**
	 * Marks the data as loaded and shows the videos, keeping the splash
	 * visible for at least one second.
	 */
	void finishLoading() {
		loaded = true;

		findViewById(R.id.latest_video_highlights).setVisibility(View.VISIBLE);

		// For example, data ready after 300 ms schedules VideosTimerTask for 700 ms. Exactly 1000
		// ms takes the else branch with a zero delay.
		long elapsed = new Date().getTime() - startTime.getTime();

		if (elapsed > 1000L) {
			showVideos();
		} else {
			new Timer().schedule(new VideosTimerTask(this), 1000L - elapsed);
		}
	}

	/**
	 * Called when a started activity returns a result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		
		switch (requestCode) {

			// Request 20 is how openVideoPlayer starts the player. Whatever it returns,
			// reinitialise runs.
			case 20:
				reinitialise();
				break;
				
			// After a purchase, products are fetched again only when PURCHASE_RESULT is positive,
			// so the video statuses get refreshed.
			case 19:
				if (resultCode == RESULT_OK) {
					Bundle bundle = data.getExtras();
					
					int result = bundle.getInt("PURCHASE_RESULT");
					
					if (result > 0) {
						
						fetchProducts();
					}
				}
				break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Called when the activity is destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// teamLogoUrls is set just before adapter in displayVideos, so it is not null here.
		if (adapter != null) {
			com.sellalin.common.image.ImageCache.getInstance().release(teamLogoUrls);
		}

		if (placeholderBitmap != null) {
			placeholderBitmap.recycle();
		}

		if (bitmapCache != null) {
			Set k = bitmapCache.keySet();
	
			Iterator i = k.iterator();
	
			// Keys in this cache are image URL strings.
			while (i.hasNext()) {
				String key = (String) i.next();
	
				Bitmap bmp = (Bitmap) bitmapCache.get(key);
	
				if (bmp != null) {
					bmp.recycle();
				}
			}
		}
	}

	/**
	 * Shows the loaded videos and the purchase option.
	 */
	void displayVideos() {

		productsModel = UcomModel.getModel().getProductsModel();

		availableVideos = UcomModel.getModel().getAvailableVideos();

		videos = availableVideos.getAvailableVideos();


		if (productsModel.hasPurchaseableStagePasses()) {
			RelativeLayout layout =
				(RelativeLayout) findViewById(R.id.buy_highlights_layout);

			layout.setVisibility(View.VISIBLE);

			layout.setOnClickListener(new SeasonPassClickListener(this));
		} else {
			View layout = findViewById(R.id.buy_highlights_layout);

			// findViewById returns null when the layout lacks the view, so it is checked before
			// hiding.
			if (layout != null) {
				layout.setVisibility(View.GONE);
			}
		}

		updatePurchaseStatus();

		if (videosCompetitionCode != null) {
			teamLogoUrls = availableVideos.getTeamLogoUrls(videosCompetitionCode);
		} else {
			teamLogoUrls = availableVideos.getTeamLogoUrls();
		}

		adapter = new VideoRowAdapter(this);

		bindAdapter(adapter);

		getListView().setEmptyView(findViewById(android.R.id.empty));

		// With no videos the empty text is made visible directly, as well as through setEmptyView.
		if (videos.size() == 0) {
			((TextView) findViewById(android.R.id.empty)).setVisibility(View.VISIBLE);
		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * Applies the refreshed products to the rows.
	 */
	void refreshList() {
		if (adapter != null) {
			updatePurchaseStatus();
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Status 2 means purchasable, 0 means purchased and playable, 1 means neither. A match that is
	 * both purchasable and purchased gets 2, because purchasable is checked first.
	 */
	final void updatePurchaseStatus() {
		
		AvailableVideoModel video;
		
		Iterator i = videos.iterator();
		
		while (i.hasNext()) {
			
			video = (AvailableVideoModel) i.next();
			
			if (productsModel.isMatchPurchasable(
					video.getMatchCode())) {

			      video.setVideoStatus(2);
			}
			else {
				if (productsModel.isMatchPurchased(
						video.getMatchCode())) {

					video.setVideoStatus(0);
				}
				else {

					video.setVideoStatus(1);
				}
			}
		}
	}

	final void fetchProducts() {

		// The dialog appears only on refreshes after the first load; the first load shows the
		// splash progress instead.
		if (loaded) {
		
			productsDialog = 
				
				ProgressDialog.show(this, null, 
					getResources().getString(R.string.download), true);
		}
		
		String url;
		
		// In mixed mode products come from the mixed_products link. Otherwise the competition
		// named by videosCompetitionCode supplies its products link.
		if (mixedMode) {
			
			url =
				UcomModel.getModel().getMenuModel().getLinkByCode("mixed_products").getUrl();
		}
		else {
			url =
				UcomModel.getModel().getMenuModel().getCompetition(videosCompetitionCode).getLinkByType("products").getUrl();
		}

		AsyncParseTask task = new ProductParseTask(this, this);
		
		task.setUrl(url);
		
		task.setParser(new ProductsHandler());
		
		task.execute();
	}
	

	/**
	 * Refresh all the data on the screen.
	 */
	@Override
	public final void onRefreshComplete() {
		
		fetchProducts();
	}

	/**
	 * Call when the video is clicked.
	 */
	@Override
	public final void onItemClicked(final int position) {
		
		AvailableVideoModel videoModel =
			
			(AvailableVideoModel) videos.get(position);
		
		
		// Status 2 starts a purchase for the match, titled "home score away". refreshTask is
		// handed to purchaseMatch.
		if (videoModel.getVideoStatus() == 2) {
			AvailableVideoModel video =
				(AvailableVideoModel) videos.get(position);

			setCompetitionByCode(video.getCompetitionCode());

			boolean voucherEnabled =
				UcomModel.getModel().getMenuModel().isVoucherEnabled();

			Long.valueOf(productsModel.getSeasonPassProductCode());
			
					showPurchaseDialog(video.getMatchCode(),
					
					video.getHomeTeamName() + " " + video.getScore()
					+ " " + video.getAwayTeamName(),
					voucherEnabled, 
					refreshTask);
			
		} else if (videoModel.getVideoStatus() == 0) {

			// Status 0 plays the video. Status 1 does nothing on click.
			AvailableVideoModel video =
				(AvailableVideoModel) videos.get(position);
			
			openVideoPlayer(video.getUrl(),
				video.getMatchCode().longValue(),
				video.getHomeTeamName() + " " + video.getScore()
				+ " " + video.getAwayTeamName());
		}
	}
	
	@Override
	protected final void openVideoPlayer(String url, long key, String title) {

		Intent intent = new Intent(this, VideoPlayerView.class);

		intent.putExtra("VIDEO_EXTRAS", url);

		// The key becomes the cache file name in VideoPlayerView. For example, match code 2001234
		// is cached as the file "2001234".
		intent.putExtra("VIDEO_KEY", String.valueOf(key));
		
		intent.putExtra("VIDEO_TITLE_KEY", title);
	    startActivityForResult(intent, 20);	
			
		
	}

	/**
	 * Returns the cached image for the url, or the placeholder.
	 */
	Bitmap getBitmap(String url) {
		return getCachedBitmap(url);
	}
	
	private Bitmap getCachedBitmap(String url) {
		Bitmap bitmap;

		// Returns the placeholder when the URL has no entry or a null entry.
		synchronized (bitmapCache) {
			bitmap = (Bitmap) bitmapCache.get(url);

			if (bitmap == null) {
				bitmap = placeholderBitmap;
			}
		}
		return bitmap;
	}

	/**
	 * Stores a loaded image for the url.
	 */
	void putBitmap(String url, Bitmap bitmap) {
		synchronized (bitmapCache) {
			bitmapCache.put(url, bitmap);
		}
	}

	/**
	 * Returns the logo url of the team in the competition of the video.
	 */
	String getTeamLogoUrl(Long teamId, AvailableVideoModel video) {
		// Returns an empty URL once the activity is finishing, without touching the menu model.
		if (isFinishing()) {
			return "";
		}

		String url;

		if (videosCompetitionCode != null) {
			url = UcomModel.getModel().getMenuModel().getCompetition(
				videosCompetitionCode).getTeamLogoUrl();
		} else {
			url = UcomModel.getModel().getMenuModel().getCompetition(
				video.getCompetitionCode()).getTeamLogoUrl();
		}

		// Every occurrence is replaced. For example, "logo/--team--.png" with id 52 becomes
		// "logo/52.png".
		return url.replaceAll("--team--", teamId.toString());
	}

	
	/**
	 * Called when the link has been opened.
	 */
	@Override
	protected final void onDocumentParsed(final LinkModel link) {

		if (!isFinishing()) {
			
			// View 18 is set by VideoCentreView.openAvailableVideos. The list is reloaded only if
			// it has not loaded yet.
			if (link.getView() == 18) {

				if (!loaded) {
					runOnUiThread(
						new VideosReloadRunnable(this));
				}
			}
		}
	}

	/**
	 * Called when the link has been opened.
	 */
	@Override
	protected final void onDocumentParseError(final LinkModel link) {
		if (!isFinishing()) {

			runOnUiThread(
				new VideosTimerTickRunnable(this));
		}
	}
	
	final void showVideos() {

		// finishLoading may call this from the Timer thread, so the fade is posted to the UI
		// thread.
		runOnUiThread(
			new SplashFadeOutRunnable(this));
	}

	/**
	 * Hides the progress dialog if it is shown.
	 */
	void dismissProgress() {
		if (productsDialog != null) {
			productsDialog.dismiss();
		}
	}
}
