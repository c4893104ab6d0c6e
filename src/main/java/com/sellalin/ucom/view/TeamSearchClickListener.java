package com.sellalin.ucom.view;

import android.view.View;

final class TeamSearchClickListener implements View.OnClickListener {

	private SearchTeamView teamView;
	
	TeamSearchClickListener(SearchTeamView teamView) {
		this.teamView = teamView;
	}
	
	/**
	 * Runs the team search on the owning view.
	 */
	public final void onClick(View view) {
		SearchTeamView.searchTeams(teamView);
	}

}
