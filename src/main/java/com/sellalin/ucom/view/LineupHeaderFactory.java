/*
 * Builds the header view for a lineup section from the home and away team names, using the events
 * view's layout inflater.
 */
package com.sellalin.ucom.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalin.seucom.view.R;

final class LineupHeaderFactory extends CompositeAdapter {
	
	private MatchEventsView eventsView;
	
	LineupHeaderFactory(MatchEventsView eventsView) {
		this.eventsView = eventsView;
	}

    protected final View createHeaderView(String homeTeam, String awayTeam) {
        LinearLayout header;

        // The header variant without team labels is used only when both names are empty. One empty
        // name still takes the labelled layout, so home "A" with away "" shows A and a blank
        // label. Both names must be non-null.
        if (homeTeam.length() == 0 && awayTeam.length() == 0) {
        	header = (LinearLayout)eventsView.getLayoutInflater().inflate(R.layout.lineup_header_null, null);
        } else {
	      	header = (LinearLayout)eventsView.getLayoutInflater().inflate(R.layout.lineup_header, null);
	      	TextView home = (TextView)header.findViewById(R.id.section_home);
	      	TextView away = (TextView)header.findViewById(R.id.section_away);
	      	home.setText(homeTeam);
	      	away.setText(awayTeam);
        }

      	return header;
    }
}
