/*
 * Item click listener that opens the video player for the featured article at the clicked
 * position, passing that article's URL, code and title.
 */
package com.sellalin.ucom.view;

import android.view.View;
import android.widget.AdapterView;


final class VideoArticleClickListener implements AdapterView.OnItemClickListener {
	private VideoCentreView centreView;

	VideoArticleClickListener(VideoCentreView centreView) {
		this.centreView = centreView;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The click position indexes featuredArticles directly, so that list must match the rows
		// shown.
		String url = centreView.featuredArticles.get(position).getUrl();
		long code = centreView.featuredArticles.get(position).getCode();
		String title = centreView.featuredArticles.get(position).getTitle();

		centreView.openVideoPlayer(url, code, title);
	}
}
