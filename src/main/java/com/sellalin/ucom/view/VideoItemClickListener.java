/*
 * List item click handler that opens the video player with the tapped article's URL, code and
 * title.
 */
package com.sellalin.ucom.view;

import android.view.View;
import android.widget.AdapterView;

final class VideoItemClickListener implements AdapterView.OnItemClickListener {

	private VideoListView listView;
	
	VideoItemClickListener(VideoListView listView) {
		this.listView = listView;
	}
	
	public final void onItemClick(AdapterView adapterView, View view, int position, long code) {
		// The list position indexes articles directly, so the adapter must show articles in that
		// same order.
		String videoUrl = listView.articles.get(position).getUrl();
		long articleCode = listView.articles.get(position).getCode();
		String articleTitle = listView.articles.get(position).getTitle();
		listView.openVideoPlayer(videoUrl, articleCode, articleTitle);
	}
}
