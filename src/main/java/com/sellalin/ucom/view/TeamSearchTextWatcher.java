/*
 * Text watcher that filters the team list adapter on every change to the search text.
 */
package com.sellalin.ucom.view;

import android.text.Editable;
import android.text.TextWatcher;

final class TeamSearchTextWatcher implements TextWatcher {

	private SearchTeamView teamView;
	
	TeamSearchTextWatcher(SearchTeamView teamView) {
		this.teamView = teamView;
	}
	
	public final void afterTextChanged(Editable s) {
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence str, int start, int before, int count) {
		// Filter.filter runs asynchronously and publishes its results on the UI thread, so the
		// list updates shortly after the keystroke.
		teamView.teamAdapter.getFilter().filter(str);
		
	}

}
