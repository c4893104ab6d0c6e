package com.sellalin.ucom.view;

/**
 * Wraps cleanUp so it can be posted and run later.
 */
final class BaseNewsCleanupRunnable
	implements
	Runnable
{

	private BaseNewsView newsView;

	BaseNewsCleanupRunnable( final BaseNewsView value )
	{
		super();
		newsView = value;
	}

	@Override
	public void run()
	{
		newsView.cleanUp();
	}
}
