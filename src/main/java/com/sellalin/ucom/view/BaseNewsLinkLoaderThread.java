/*
 * Thread whose body has the shared UcomController load one link for the news view, so the load
 * runs outside the thread that starts it.
 */
package com.sellalin.ucom.view;

import com.sellalin.ucom.controller.UcomController;
import com.sellalin.ucom.model.LinkModel;

final class BaseNewsLinkLoaderThread
	extends Thread
{

	private final LinkModel linkModel;

	private BaseNewsView newsView;

	BaseNewsLinkLoaderThread( final BaseNewsView value, final LinkModel model )
	{
		super();
		newsView = value;
		linkModel = model;
	}

	@Override
	public void run()
	{
		UcomController.getInstance().loadLink( linkModel, newsView );
	}
}
