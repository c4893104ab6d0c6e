/*
 * Thread whose body runs UcomController's loadLink for one link on behalf of the favourites view,
 * so the load happens outside the thread that starts it.
 */
package com.sellalin.ucom.view;

import com.sellalin.ucom.controller.UcomController;
import com.sellalin.ucom.model.LinkModel;

final class FavouritesLinkLoaderThread
	extends Thread
{

	private final LinkModel linkModel;

	private FavouritesTeamView favouritesView;

	FavouritesLinkLoaderThread( final FavouritesTeamView value, final LinkModel model )
	{
		super();
		favouritesView = value;
		linkModel = model;
	}

	@Override
	public void run()
	{
		UcomController.getInstance().loadLink( linkModel, favouritesView );
	}
}
