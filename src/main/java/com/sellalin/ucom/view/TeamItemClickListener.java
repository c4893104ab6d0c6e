/*
 * Item click handler for the team search list that highlights the tapped row and adds that team to
 * favourites unless it already is one.
 */
package com.sellalin.ucom.view;

import android.view.View;
import android.widget.AdapterView;

final class TeamItemClickListener implements AdapterView.OnItemClickListener {

	private SearchTeamView teamView;
	
	TeamItemClickListener(SearchTeamView teamView) {
		this.teamView = teamView;
	}
	
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		teamView.teamList.setClickable(false);
		teamView.updateSelectedIndex(position);
		teamView.teamAdapter.notifyDataSetChanged();
		
		teamView.selectedTeamName = (String)teamView.teamAdapter.getItem(position);

		
		// The adapter position may belong to a filtered list, so the name is looked up in the full
		// teamNames list, and teams must share that list's order. For example, filtered row 0 may
		// be name index 5, which gives teams.get(5).
		teamView.clickedTeamIndex = teamView.teamNames.indexOf(teamView.selectedTeamName);
		Long teamCode = teamView.teams.get(teamView.clickedTeamIndex).getCode();
		// A favourite already gets its message, anything else is added.
		if (teamView.isFavourite(teamCode)) {
			SearchTeamView.showAlreadyInFavourites(teamView);
		} else {
			SearchTeamView.addToFavourites(teamView, teamCode, teamView.selectedTeamName);
		}
	}

}
