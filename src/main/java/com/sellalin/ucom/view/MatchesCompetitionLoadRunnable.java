/*
 * When run, takes the current competition's link of type matches from the shared model, sets its
 * view to 3, and asks UcomController to fetch it for the matches view.
 */
package com.sellalin.ucom.view;

import com.sellalin.ucom.controller.UcomController;
import com.sellalin.ucom.model.LinkModel;
import com.sellalin.ucom.model.UcomModel;

final class MatchesCompetitionLoadRunnable
	implements
	Runnable
{

	private MatchesView matchesView;

	MatchesCompetitionLoadRunnable( final MatchesView value )
	{
		super();
		matchesView = value;
	}

	@Override
	public void run()
	{
		final MatchesView matches = matchesView;
		final LinkModel linkModel = UcomModel.getModel().getMenuModel().getCurrentCompetition().getLinkByType( "matches" );
		linkModel.setView( 3 );
		UcomController.getInstance().fetchLink( matches, linkModel );
	}
}
