package com.sellalin.ucom.view;

final class BaseNewsScrollRunnable
	implements
	Runnable
{

	private BaseNewsView newsView;

	BaseNewsScrollRunnable( final BaseNewsView value )
	{
		super();
		newsView = value;
	}

	@Override
	public void run()
	{
		// Slides only while the auto-slide thread exists and auto-sliding is on; otherwise
		// auto-slide is stopped.
		if( ( newsView.autoSlideThread != null ) && ( newsView.autoSliding ) )
		{
			BaseNewsView.slideFeatured( newsView, true );
			newsView.resetAutoSlideTimer();
		}
		else
		{
			BaseNewsView.stopAutoSliding( newsView );
		}
	}
}
