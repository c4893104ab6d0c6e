/*
 * Runnable that rebuilds the standings rows, hides progress and refreshes the list adapter, then
 * shows or hides the empty-list message.
 */
package com.sellalin.ucom.view;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sellalin.common.text.TextReplacer;
import com.sellalin.seucom.view.R;
import com.sellalin.ucom.model.UcomModel;

final class StandingsUpdater implements Runnable {
	
	private StandingsView standingsView;
	
	StandingsUpdater(StandingsView standingsView) {
		this.standingsView = standingsView;
	}
	
	public final void run() {
		StandingsView.buildTeamRows(standingsView);
		standingsView.hideProgress();
		// The list's adapter must be an ArrayAdapter for this cast.
		ArrayAdapter adapter = (ArrayAdapter) standingsView.getListView().getAdapter();
		adapter.notifyDataSetChanged();
		TextView emptyText = (TextView) standingsView.findViewById(android.R.id.empty);
		if (standingsView.teamRows.size() == 0) {
			// With no rows, the first {competitionName} in the message is replaced with the
			// current competition's name before the message is shown.
			emptyText.setText(TextReplacer.replaceFirstOccurrence(standingsView.getString(R.string.no_standings_available), 
					"{competitionName}", 
					UcomModel.getModel().getMenuModel().getCurrentCompetition().getCompetitionName()));
			emptyText.setVisibility(View.VISIBLE);
		} else {
			emptyText.setVisibility(View.GONE);
		}
	}
}
