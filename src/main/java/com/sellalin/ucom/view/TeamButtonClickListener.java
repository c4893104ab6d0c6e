package com.sellalin.ucom.view;

import android.view.View;

import com.sellalin.seucom.view.R;

final class TeamButtonClickListener implements View.OnClickListener {

	private MatchEventsView eventsView;
	
	TeamButtonClickListener(MatchEventsView eventsView) {
		this.eventsView = eventsView;
	}
	
    public final void onClick(View view) {
    	// Both team buttons are disabled whichever was tapped, including unmatched ids.
    	eventsView.homeTeamButton.setClickable(false);
    	eventsView.awayTeamButton.setClickable(false);
    	switch (view.getId()) {
    	case R.id.home_team_btn:
    		long homeCode = eventsView.matchEventModel.getHomeTeamId();
    		String homeName = eventsView.matchEventModel.getHomeTeamName();
    		// Favourite teams open through the favourites controller; others open the team page
    		// with its logo URL.
    		if (eventsView.isFavouriteTeam(homeCode)) {
    			eventsView.getFavouritesController().showFavouriteTeam(eventsView, homeCode, homeName);
    		} else {
    			MatchEventsView.openTeam(eventsView, homeCode, homeName, eventsView.homeLogoUrl);
    		}
    		break;
    	case R.id.away_team_btn:
    		long awayCode = eventsView.matchEventModel.getAwayTeamId();
    		String awayName = eventsView.matchEventModel.getAwayTeamName();
    		if (eventsView.isFavouriteTeam(eventsView.matchEventModel.getAwayTeamId())) {
    			eventsView.getFavouritesController().showFavouriteTeam(eventsView, awayCode, awayName);
    		} else {
    			MatchEventsView.openTeam(eventsView, awayCode, awayName, eventsView.awayLogoUrl);
    		}
    		break;
    	default:
    		break;
    	}
    }
}
