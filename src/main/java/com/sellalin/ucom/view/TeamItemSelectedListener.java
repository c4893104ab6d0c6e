/*
 * Selection listener that keeps the search view's highlighted index in step with the list
 * selection and redraws the adapter.
 */
package com.sellalin.ucom.view;

import android.view.View;
import android.widget.AdapterView;

final class TeamItemSelectedListener implements AdapterView.OnItemSelectedListener {

	private SearchTeamView teamView;
	
	TeamItemSelectedListener(SearchTeamView teamView) {
		this.teamView = teamView;
	}
	
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		teamView.updateSelectedIndex(position);
		teamView.teamAdapter.notifyDataSetChanged();
		
	}

	public final void onNothingSelected(AdapterView<?> parent) {
		// With nothing selected the index becomes -1, and the adapter is redrawn so that no row
		// stays highlighted.
		teamView.updateSelectedIndex(-1);
		teamView.teamAdapter.notifyDataSetChanged();
		
	}

}
