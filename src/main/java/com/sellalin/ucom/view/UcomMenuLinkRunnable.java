/*
 * Picks a dialog for a link: a link whose type is menu gets the retry dialog, and any other link,
 * including one with a null type, gets the download error message.
 */
package com.sellalin.ucom.view;

import com.sellalin.seucom.view.R;
import com.sellalin.ucom.model.LinkModel;

final class UcomMenuLinkRunnable
	implements
	Runnable
{

	private final LinkModel linkModel;

	private UcomView ucomView;

	UcomMenuLinkRunnable( final UcomView view, final LinkModel model )
	{
		super();
		ucomView = view;
		linkModel = model;
	}

	@Override
	public void run()
	{
		if( ( linkModel.getType() != null ) && ( linkModel.getType().equals( "menu" ) ) )
		{
			ucomView.showRetryDialog();
		}
		else
		{
			ucomView.showMessage( R.string.download_error, false );
		}
	}
}
