package com.sellalin.ucom.view;

import android.view.View;

final class TeamSearchClickListener implements View.OnClickListener {

	private SearchTeamView teamView;
	
	TeamSearchClickListener(SearchTeamView teamView) {
		this.teamView = teamView;
	}
	
	/**
	 * The list filters as the text changes, so the button only hides the keyboard.
	 */
	public final void onClick(View view) {
		SearchTeamView.hideKeyboard(teamView);
	}

}
