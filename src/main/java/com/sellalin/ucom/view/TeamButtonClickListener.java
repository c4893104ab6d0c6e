/*
 * Click handler for the home and away team buttons on the match events view. It adds the tapped
 * team to favourites or removes it, using the ids, names and logo URLs held by the events view.
 */
package com.sellalin.ucom.view;

import android.view.View;

import com.sellalin.seucom.view.R;

final class TeamButtonClickListener implements View.OnClickListener {

	private MatchEventsView eventsView;
	
	TeamButtonClickListener(MatchEventsView eventsView) {
		this.eventsView = eventsView;
	}
	
    public final void onClick(View view) {
    	// Both buttons stop taking clicks before any favourite change starts, so further taps on
    	// either are not handled here. This happens even when the view id matches neither button.
    	eventsView.homeTeamButton.setClickable(false);
    	eventsView.awayTeamButton.setClickable(false);
    	switch (view.getId()) {
    	case R.id.home_team_btn:
    		long homeCode = eventsView.matchEventModel.getHomeTeamId();
    		String homeName = eventsView.matchEventModel.getHomeTeamName();
    		// A favourite team is removed; any other team is added with its logo URL.
    		if (eventsView.isFavourite(homeCode)) {
    			eventsView.getFavouritesController().removeFavourite(eventsView, homeCode, homeName);
    		} else {
    			MatchEventsView.toggleFavourite(eventsView, homeCode, homeName, eventsView.homeLogoUrl);
    		}
    		break;
    	case R.id.away_team_btn:
    		long awayCode = eventsView.matchEventModel.getAwayTeamId();
    		String awayName = eventsView.matchEventModel.getAwayTeamName();
    		// The same away id was already read into awayCode above.
    		if (eventsView.isFavourite(eventsView.matchEventModel.getAwayTeamId())) {
    			eventsView.getFavouritesController().removeFavourite(eventsView, awayCode, awayName);
    		} else {
    			MatchEventsView.toggleFavourite(eventsView, awayCode, awayName, eventsView.awayLogoUrl);
    		}
    		break;
    	default:
    		break;
    	}
    }
}
