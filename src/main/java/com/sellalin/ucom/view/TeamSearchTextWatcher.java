package com.sellalin.ucom.view;

import android.text.Editable;
import android.text.TextWatcher;

final class TeamSearchTextWatcher implements TextWatcher {

	private SearchTeamView teamView;
	
	TeamSearchTextWatcher(SearchTeamView teamView) {
		this.teamView = teamView;
	}
	
	public final void afterTextChanged(Editable arg0) {
	}

	public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	/**
	 * Filters the team list on every text change; the other two callbacks do nothing.
	 */
	public final void onTextChanged(CharSequence str, int arg1, int arg2, int arg3) {
		teamView.teamAdapter.getFilter().filter(str);
		
	}

}
