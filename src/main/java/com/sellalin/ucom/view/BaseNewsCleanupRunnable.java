/*
 * Holds one news view and hands it to the static runAutoSlide method each time run is called.
 */
package com.sellalin.ucom.view;

/**
 * The auto-slide thread's body: wraps runAutoSlide.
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
		BaseNewsView.runAutoSlide( newsView );
	}
}
