/*
 * Item click listener for the video centre's categories. The highlights entry opens the available
 * videos in place; any other category starts VideoListView with the category name in the
 * "CATEGORY" extra.
 */
package com.sellalin.ucom.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sellalin.seucom.view.R;

/** A list of categories in the video centre. */
final class VideoCategoryClickListener implements AdapterView.OnItemClickListener {
	/** The centre view. */
	private VideoCentreView centreView;

	/**
	 * Create a new list of categories for the given centre.
	 * 
	 * @param centreView
	 *            The view containing this list.
	 */
	VideoCategoryClickListener(VideoCentreView centreView) {
		this.centreView = centreView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or past the end of categories are ignored.
		if (position < centreView.categories.size()) {
			// The match is case-insensitive against the localized highlights string.
			if (!centreView.categories.get(position).equalsIgnoreCase(
					centreView.getString(R.string.highlights))) {
				String category = centreView.categories.get(position);
				Intent intent = new Intent(centreView, VideoListView.class);
				intent.putExtra("CATEGORY", category);
				centreView.startActivity(intent);
			} else {
				centreView.openAvailableVideos();
			}
		}
	}
}
