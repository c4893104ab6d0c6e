package com.sellalin.ucom.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sellalin.common.dom.DocumentObject;
import com.sellalin.seucom.view.R;
import com.sellalin.ucom.model.ImageModel;
import com.sellalin.ucom.model.LinkModel;
import com.sellalin.ucom.model.UcomModel;
import com.sellalin.ucom.model.VideoArticleModel;
import com.sellalin.ucom.model.VideoGalleryModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Shows featured videos in a gallery and video categories in a list. Both are filled by
 * populateGallery once LinkLoadThread has loaded the model.
 */
public class VideoCentreView extends BaseListActivity {

	VideoGalleryModel galleryModel;
	List<String> imageUrls;
	HashMap bitmapCache;
	TextView galleryText;
	Bitmap placeholderBitmap;
	Gallery videoGallery;
	List<VideoArticleModel> featuredArticles;
	List<String> categories;
	TextView titleText;
	GalleryAdapter galleryAdapter;
	ProgressBar progressBar;
	/**
	 * Becomes true only in populateGallery. Until then onPrepareOptionsMenu returns true without
	 * calling the superclass.
	 */
	boolean loaded = false;

	AdapterView.OnItemSelectedListener itemSelectedListener =
		new VideoCategorySelectListener(this);

	/**
	 * Called when the activity starts.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// When the application is not initialised, result code 20 goes back to the caller and the
		// activity closes without building any views.
		if (!UcomView.initialised) {
			/*
			 * Re-initialising the application.
			 */
			setResult(20);
			finish();
		} else {

			requestNoTitle();

			setContentView(R.layout.video_centre);

			galleryText = (TextView) findViewById(R.id.gallery_txt);

			titleText = (TextView) findViewById(R.id.video_title_txt);

			videoGallery = (Gallery) findViewById(R.id.video_gallery);

			placeholderBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.video_placeholder);

			progressBar = (ProgressBar) findViewById(R.id.progress_bar);

			// The progress bar stays visible until populateGallery hides it.
			progressBar.setVisibility(View.VISIBLE);

			Bundle extras = getIntent().getExtras();

			ByteArrayInputStream is = new ByteArrayInputStream(
				extras.getByteArray("LINK"));
			
			LinkModel linkModel = null;
			
			// If the bytes cannot be read, linkModel stays null and the thread receives null.
			try {
				linkModel = (LinkModel) DocumentObject.read(is);
			} catch (Exception e) {}
			
			LinkLoadThread thread = new LinkLoadThread(this, linkModel);

			thread.start();
		}
	}

	/**
	 * Called when the menu state is set.
	 */
	@Override
	public boolean onPrepareOptionsMenu(final Menu menu) {
        // Before the gallery is populated the superclass is skipped, so its menu preparation runs
        // only after loading.
        if (!loaded) {
        		return true;
        } else {
        		return super.onPrepareOptionsMenu(menu);
        }
    }

	/**
	 * Called when the activity is destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		// imageUrls and galleryAdapter are set only by populateGallery, so the URLs are released
		// only when loading completed.
		if (imageUrls != null && galleryAdapter != null) {
			com.sellalin.common.image.ImageCache.getInstance().release(imageUrls);
		}

		if (placeholderBitmap != null) {
			placeholderBitmap.recycle();
		}

		// Keys are Integer gallery positions. Each stored bitmap is recycled here, after the
		// placeholder.
		if (bitmapCache != null) {
			Set k = bitmapCache.keySet();
	
			Iterator i = k.iterator();
	
			while (i.hasNext()) {
				Integer key = (Integer) i.next();
	
				Bitmap bmp = (Bitmap) bitmapCache.get(key);
	
				if (bmp != null) {
					bmp.recycle();
				}
			}
		}
	}

	/**
	 * Fills the gallery and the category list from the loaded model.
	 */
	void populateGallery() {

		galleryModel = UcomModel.getModel().getVideoGalleryModel();

		featuredArticles = galleryModel.getFeaturedArticles();

		bitmapCache = new HashMap();

		imageUrls = new ArrayList();

		categories = galleryModel.getCategories();

		Integer allowPurchase =
			UcomModel.getModel().getMenuModel().getAllowPurchase();

		/*
		 * Offer the highlights category when purchasing is allowed.
		 */
		if (allowPurchase != null && allowPurchase.intValue() == 1
				&& !categories.contains(getString(R.string.highlights))) {
			// The highlights entry goes first in the list, and the contains check keeps a second
			// call from adding it twice.
			categories.add(0, getString(R.string.highlights));
		}

		Iterator i = featuredArticles.iterator();

		while (i.hasNext()) {
			VideoArticleModel article = (VideoArticleModel) i.next();

			ImageModel image = article.getImages().getImageByType("mediumWide");

			if (image != null) {
				imageUrls.add(image.getUrl());
			} else {
				// The empty string keeps imageUrls aligned with featuredArticles, so index n in
				// both refers to the same article.
				imageUrls.add("");
			}
		}

		galleryAdapter = new GalleryAdapter(this);

		videoGallery.setAdapter(galleryAdapter);

		videoGallery.setOnItemSelectedListener(itemSelectedListener);

		videoGallery.setOnItemClickListener(new VideoArticleClickListener(this));

		getListView().setAdapter(new VideoCategoryAdapter(this));

		getListView().setOnItemClickListener(
			new VideoCategoryClickListener(this));

		loaded = true;

		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Opens the list of the available videos.
	 */
	void openAvailableVideos() {

		LinkModel link = UcomModel.getModel().getMenuModel().getLinkByCode(
			"mixed_availableVideos");

		String url = link.getUrl();

		// The date placeholder is replaced by today plus seven days, formatted by formatDate.
		if (url.contains("--now--")) {
			new Date();

			link.setUrl(url.replaceFirst("--now--",
				formatDate(offsetDate(getServerTime(), 7))));
		}

		// View 18 is the value VideosView.onDocumentParsed checks before reloading its list.
		link.setView(18);

		if (link != null) {
			Bundle bundle = new Bundle();

			Intent intent = new Intent(this, VideosView.class);

			intent.putExtra("COMPETITION", "mixed_availableVideos");

			ByteArrayOutputStream os = new ByteArrayOutputStream();

			try {
				link.write(os);
			} catch (Exception e) {
				return;
			}

			bundle.putByteArray("LINK", os.toByteArray());

			intent.putExtras(bundle);

			startActivity(intent);
		}
	}

	/**
	 * Returns the date moved by the given number of days.
	 */
	private Date offsetDate(Date date, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return calendar.getTime();
	}

	/**
	 * Formats the date as an ISO time in the session zone, URL-encoded for a link.
	 */
	private String formatDate(Date date) {
		return urlEncode(formatDate(date, 7));
	}

	/**
	 * Shows the category and title of the selected article.
	 */
	void showArticleInfo(int position) {
		galleryText.setText(
			featuredArticles.get(position).getCategory());

		titleText.setText(
			featuredArticles.get(position).getTitle());
	}

	/**
	 * Returns the cached image at the position, or the placeholder.
	 */
	Bitmap getBitmap(int position) {
		// Positions with no cached image yet show the placeholder.
		return bitmapCache.containsKey(Integer.valueOf(position))
			? (Bitmap) bitmapCache.get(Integer.valueOf(position))
			: placeholderBitmap;
	}

	/**
	 * Called when a started activity returns a result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Called to return to the home page.
	 */
	@Override
	protected final void goHome() {
		/*
		 * Exit by going back to the parent.
		 */
		finish();
	}

	/**
	 * Called when the link has been opened.
	 */
	@Override
	protected final void onDocumentParseError(final LinkModel link) {

	}

	/**
	 * Called when the link has been opened.
	 */
	@Override
	protected final void onDocumentParsed(final LinkModel link) {

		if (!isFinishing()) {

			// Only a link with view 11 starts the fade-in. runOnUiThread runs the task on the UI
			// thread whatever thread calls this.
			if (link.getView() == 11) {

				runOnUiThread(
					new VideoCentreFadeInTask(this));
			}
		}
	}
}
