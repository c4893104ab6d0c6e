/*
 * Calls updateDots on the stored news view when run, so the call can be posted.
 */
package com.sellalin.ucom.view;

final class BaseNewsUpdateRunnable
	implements
	Runnable
{

	private BaseNewsView newsView;

	BaseNewsUpdateRunnable( final BaseNewsView value )
	{
		super();
		newsView = value;
	}

	@Override
	public void run()
	{
		newsView.updateDots();
	}
}
