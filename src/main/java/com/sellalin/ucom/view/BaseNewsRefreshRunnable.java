package com.sellalin.ucom.view;

/**
 * Wraps refreshFeaturedView so it can be posted and run later.
 */
final class BaseNewsRefreshRunnable
	implements
	Runnable
{

	private BaseNewsView newsView;

	BaseNewsRefreshRunnable( final BaseNewsView value )
	{
		super();
		newsView = value;
	}

	@Override
	public void run()
	{
		BaseNewsView.refreshFeaturedView( newsView );
	}
}
