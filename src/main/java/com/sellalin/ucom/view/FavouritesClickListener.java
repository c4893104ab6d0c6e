/*
 * Click handler for adding a favourite. It stops at the limit, opens team search when teams are
 * already loaded, or downloads them first.
 */
package com.sellalin.ucom.view;

import android.view.View;

final class FavouritesClickListener implements View.OnClickListener {

	private FavouritesTeamView teamsView;
	
	FavouritesClickListener(FavouritesTeamView teamsView) {
		this.teamsView = teamsView;
	}
	
	public final void onClick(View v) {
		// Ten or more favourites shows the limit toast. For example, with 10 stored the search
		// never opens.
		if (teamsView.teams != null && teamsView.teams.size() >= 10) {
			teamsView.showFavouritesLimitToast();
		} else if (teamsView.teamList != null && teamsView.teamList.size() > 0) {
			teamsView.openSearchTeam();
		} else {
			FavouritesTeamView.downloadTeams(teamsView);
		}
	}
}
