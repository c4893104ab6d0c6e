/*
 * Runnable that reloads the latest news into the view and then fades the list in, in that order.
 */
package com.sellalin.ucom.view;

final class BaseNewsReloadRunnable
	implements
	Runnable
{

	private BaseNewsView newsView;

	BaseNewsReloadRunnable( final BaseNewsView value )
	{
		super();
		newsView = value;
	}

	@Override
	public void run()
	{
		BaseNewsView.loadLatestNews( newsView );
		BaseNewsView.fadeInList( newsView );
	}
}
