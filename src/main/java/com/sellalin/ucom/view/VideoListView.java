/*
 * Lists the videos of one category, which comes from the CATEGORY intent extra. onCreate reads
 * each article's mediumWide image URL from the shared gallery model, then binds a VideoListAdapter
 * and an item-click listener. getBitmap serves images from bitmapCache, keyed by list position,
 * and falls back to a placeholder. onDestroy releases the collected URLs from the shared
 * ImageCache and recycles every bitmap this activity holds.
 */
package com.sellalin.ucom.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.TextView;

import com.sellalin.seucom.view.R;
import com.sellalin.ucom.model.UcomModel;
import com.sellalin.ucom.model.VideoArticleModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class VideoListView extends BaseListActivity {

	private String category;
	List imageUrls;
	HashMap bitmapCache;
	List<VideoArticleModel> articles;
	Bitmap placeholderBitmap;
	private VideoListAdapter articleAdapter;

	/**
	 * Called when the activity starts.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		if (!UcomView.initialised) {
			goHome();
		} else {

			requestNoTitle();

			setContentView(R.layout.video_list);

			placeholderBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.video_placeholder);

			initViews();

			category = getIntent().getStringExtra("CATEGORY");


			// Without a category the header keeps its layout text, and loadArticles builds
			// nothing, so the list has no adapter.
			if (category != null) {
				TextView txt = (TextView) findViewById(R.id.header_txt);

				txt.setText(category);
			}

			loadArticles();
		}
	}

	/**
	 * Shows the main title bar.
	 */
	private void initViews() {
		setCompetitionCode(null);
	}

	/**
	 * Called when the activity is destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		// imageUrls is filled only on the path that builds the adapter, so the adapter check makes
		// sure there is a list to release.
		if (articleAdapter != null) {
			com.sellalin.common.image.ImageCache.getInstance().release(imageUrls);
		}

		if (placeholderBitmap != null) {
			placeholderBitmap.recycle();
		}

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
	 * Load the articles and display them in the list.
	 */
	private void loadArticles() {
		if (category != null) {

			imageUrls = new ArrayList();

			bitmapCache = new HashMap();

			articles = UcomModel.getModel().getVideoGalleryModel().getArticles(
				category);

			VideoArticleModel article;

			Iterator i = articles.iterator();

			while (i.hasNext()) {
				article = (VideoArticleModel) i.next();

				// imageUrls keeps the same order as articles, so index n holds the URL for row n.
				imageUrls.add(
					article.getImages().getImageByType(
						"mediumWide").getUrl());
			}

			articleAdapter = new VideoListAdapter(this);

			getListView().setAdapter(articleAdapter);

			getListView().setOnItemClickListener(
				new VideoItemClickListener(this));
		}
	}

	/**
	 * Returns the cached image at the position, or the placeholder.
	 */
	Bitmap getBitmap(int position) {
		// Keys are boxed positions: row 3 looks up Integer 3 and gets the placeholder until a
		// bitmap is stored under that key.
		return bitmapCache.containsKey(Integer.valueOf(position))
			? (Bitmap) bitmapCache.get(Integer.valueOf(position))
			: placeholderBitmap;
	}
}
