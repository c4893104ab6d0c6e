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
		// Slides only while the auto-slide thread exists and no slide is in progress; otherwise
		// auto-slide is stopped.
		if( ( newsView.autoSlideThread != null ) && ( !newsView.autoSliding ) )
		{
			newsView.slideFeatured( true );
			newsView.resetAutoSlideTimer();
		}
		else
		{
			newsView.stopAutoSlide();
		}
	}
}
