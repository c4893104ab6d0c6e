/*
 * Thread whose body has UcomController load one link for the matches view, moving that load off
 * the thread that starts it.
 */
package com.sellalin.ucom.view;

import com.sellalin.ucom.controller.UcomController;
import com.sellalin.ucom.model.LinkModel;

final class MatchesLinkLoaderThread
	extends Thread
{

	private final LinkModel linkModel;

	private MatchesView matchesView;

	MatchesLinkLoaderThread( final MatchesView value, final LinkModel model )
	{
		super();
		matchesView = value;
		linkModel = model;
	}

	@Override
	public void run()
	{
		UcomController.getInstance().loadLink( linkModel, matchesView );
	}
}
