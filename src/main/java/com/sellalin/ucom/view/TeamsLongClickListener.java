/*
 * Long-press handler for the teams list. It selects the pressed team, refreshes the list, and
 * opens a dialog titled with the team name that offers a view option and either add-to or
 * remove-from favourites. The adapter item supplies a teamId that indexes teamsView.teams, so the
 * list position and the team index need not be equal. Handling of the chosen option is left to
 * TeamsOptionsClickListener, which receives both labels so it can tell the options apart.
 */
package com.sellalin.ucom.view;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.sellalin.common.text.TextReplacer;
import com.sellalin.seucom.view.R;
import com.sellalin.ucom.model.TeamModel;

final class TeamsLongClickListener implements AdapterView.OnItemLongClickListener {
	private TeamsView teamsView;

	TeamsLongClickListener(TeamsView teamsView) {
		this.teamsView = teamsView;
	}

	/**
	 * Here id carries the row position and posi carries the row id; only the position is used.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int id,
			long posi) {

		teamsView.hideKeyboard();
		int teamIndex = ((TeamItem) teamsView.adapter.getItem(id)).teamId;
		teamsView.selectedPosition = teamIndex;
		teamsView.updateSelectedIndex(id);
		((ArrayAdapter<?>) teamsView.getListView().getAdapter())
				.notifyDataSetChanged();

		long teamCode = teamsView.teams.get(teamIndex).getCode();

		String teamName = "";
		TeamModel team = teamsView.teams.get(teamIndex);
		if (team != null)
			teamName = team.getName();
		teamsView.favourite = teamsView.isFavourite(teamCode);

		TeamsView context = teamsView;

		String viewLabel = context.getString(R.string.view);
		String addLabel = TextReplacer.replaceFirstOccurrence(
				context.getString(R.string.add_team_to_favourites),
				"{teamName}", teamName);
		String removeLabel = TextReplacer.replaceFirstOccurrence(
				context.getString(R.string.remove_team_from_favourites),
				"{teamName}", teamName);
		String[] teamOptions = new String[2];

		teamOptions[0] = viewLabel;
		teamOptions[1] = addLabel;

		// Slot 1 shows the remove label when the team is already a favourite and the add label
		// otherwise.
		if (context.isFavourite(teamCode)) {
			teamOptions[1] = removeLabel;
		}

		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(teamName);
		alert.setItems(teamOptions, new TeamsOptionsClickListener(teamsView,
				teamOptions, viewLabel, teamCode, addLabel, teamName, removeLabel));
		alert.show();
		// Returning true consumes the long press, so no normal item click follows it.
		return true;
	}
}
