/*
 * Selection listener that shows article info in the video centre for each newly selected position;
 * when the selection is cleared, the shown info is left unchanged.
 */
package com.sellalin.ucom.view;

import android.view.View;
import android.widget.AdapterView;

/** Listener for category changes in the video centre. */
final class VideoCategorySelectListener implements AdapterView.OnItemSelectedListener {
	/** The centre view. */
	private VideoCentreView centreView;

	/**
	 * Create a new list of categories for the given centre.
	 * 
	 * @param centreView
	 *            The view containing this list.
	 */
	VideoCategorySelectListener(VideoCentreView centreView) {
		this.centreView = centreView;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is passed straight through, so it must index the same list that
		// showArticleInfo reads.
		centreView.showArticleInfo(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
