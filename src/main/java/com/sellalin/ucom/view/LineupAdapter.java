package com.sellalin.ucom.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sellalin.seucom.view.R;
import com.sellalin.ucom.model.LineupPlayerModel;

import java.util.List;

final class LineupAdapter extends ArrayAdapter {
	
	/**
	 * The view containing the list.
	 */
	private MatchEventsView matchEventsView;
	
	/**
	 * The TextView extract from the lineup row layout.
	 * homePlayer: the home team index player
	 * awayPlayer: the away team index player
	 */
	private TextView homeNumberView;
	private TextView homeNameView;
	private TextView awayNumberView;
	private TextView awayNameView;
	
	/**
	 * The players appeared in the match.
	 */
	private LineupPlayerModel homePlayer;
	private LineupPlayerModel awayPlayer;
	
	/**
	 * Create a new <code>LineupAdapter</code>.
	 * @param context the <code>MatchEventsView</code> holding the lineup data.
	 */
	LineupAdapter(MatchEventsView context) {
	    // The list holds getHomeSubsPlayerIds; getCount gives a row to each substitute of the
	    // longer side, and the cells are filled from entry 1 of homeLineup and awayLineup.
	    super(context, R.layout.lineup_row, context.lineupModel.getHomeSubsPlayerIds());
	    
	    matchEventsView = context;
	}

	/**
     * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
     * @param position	the position of the cell on the list view
     * @param convertView	the existing view to reuse
     * @param parent	which the view will belong
     * @return the additional instantiated playerview of home team and away team
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	
    	LayoutInflater inflater = matchEventsView.getLayoutInflater(); 
        View rowView = convertView;
        
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.lineup_row, parent, false);
        }
        
        homeNumberView = (TextView) rowView.findViewById(R.id.home_team_num);
        homeNameView = (TextView) rowView.findViewById(R.id.home_team_name);
        awayNumberView = (TextView) rowView.findViewById(R.id.away_team_num);
        awayNameView = (TextView) rowView.findViewById(R.id.away_team_name);
        
        
        // The two sides may differ in length, and the shorter side gets blank cells. For example,
        // with home 7 and away 5, rows 5 and 6 show only the home player.
        int homeLineup = ((List) matchEventsView.homeLineup.get(1)).size();
        int awayLineup = ((List) matchEventsView.awayLineup.get(1)).size();
        
        // To install the number and name of the home team player
        if(homeLineup > position){
        	homePlayer = (LineupPlayerModel) ((List) matchEventsView.homeLineup.get(1)).get(position);
        	// Concatenating with "" makes a string of the number for setText.
        	homeNumberView.setText(""+homePlayer.getPlayerNumber());
        	homeNameView.setText(homePlayer.getPlayerName());
        }
        else{
        	// Blanks are set explicitly, so a recycled row never keeps the previous player's text.
        	homeNumberView.setText("");
        	homeNameView.setText("");
        }
        
        // To install the number and name of the away team player
        if(awayLineup > position){
        	awayPlayer = (LineupPlayerModel) ((List) matchEventsView.awayLineup.get(1)).get(position);
        	awayNumberView.setText(""+awayPlayer.getPlayerNumber());
        	awayNameView.setText(awayPlayer.getPlayerName());
        }
        else{
        	awayNumberView.setText("");
        	awayNameView.setText("");
        }
         
        return rowView;
	}

	@Override
	public final int getCount() {
		return Math.max(((List) matchEventsView.homeLineup.get(1)).size(), ((List) matchEventsView.awayLineup.get(1)).size());
	}

}
