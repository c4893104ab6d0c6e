/*
 * Array adapter over the search view's team names that draws each row with the filtered team row
 * layout.
 */
package com.sellalin.ucom.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sellalin.seucom.view.R;

final class TeamRowAdapter extends ArrayAdapter {
	
	private SearchTeamView teamView;

	TeamRowAdapter(SearchTeamView teamView) {
		// teams_row is given to the super constructor, but this getView inflates filtered_team_row
		// itself.
		super(teamView, R.layout.teams_row, teamView.teamNames);
		this.teamView = teamView;
	}
	
	public final View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
        LayoutInflater inflater = teamView.getLayoutInflater();
        if (row == null) {
        	row = inflater.inflate(R.layout.filtered_team_row, parent, false);
        }
        
        TextView teamName = (TextView) row.findViewById(R.id.team_name);
        // getItem reads the adapter's current list, so after filtering the position indexes the
        // filtered names.
        String name = (String) getItem(position);
        teamName.setText(name);

		return row;
	}


}
