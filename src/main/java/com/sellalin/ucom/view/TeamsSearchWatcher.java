/*
 * Text watcher that hands every change to the search text to the teams adapter's Filter, which
 * runs the filtering asynchronously; the before and after callbacks do nothing.
 */
package com.sellalin.ucom.view;

import android.text.Editable;
import android.text.TextWatcher;

/** A listener for search changes in {@link TeamsView}. */
final class TeamsSearchWatcher implements TextWatcher {
	/** The teams view controlled by this watcher. */
	private TeamsView teamsView;

	/**
	 * Create a text watcher for the given teams view.
	 * 
	 * @param teamsView
	 *            The list view controlled by this watcher.
	 */
	TeamsSearchWatcher(TeamsView teamsView) {
		this.teamsView = teamsView;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The whole current text is filtered each time, not only the changed range.
		teamsView.adapter.getFilter().filter(s);
	}
}
