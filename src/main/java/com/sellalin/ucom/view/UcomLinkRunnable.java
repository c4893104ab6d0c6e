/*
 * Passes its stored view and link to the static handleViewStateChange when run, so the change can
 * be posted.
 */
package com.sellalin.ucom.view;

import com.sellalin.ucom.model.LinkModel;

final class UcomLinkRunnable
	implements
	Runnable
{

	private final LinkModel linkModel;

	private UcomView ucomView;

	UcomLinkRunnable( final UcomView view, final LinkModel model )
	{
		super();
		ucomView = view;
		linkModel = model;
	}

	@Override
	public void run()
	{
		UcomView.handleViewStateChange( ucomView, linkModel );
	}
}
