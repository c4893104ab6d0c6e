/*
 * Asks the view's controller to load the menu when run.
 */
package com.sellalin.ucom.view;

final class UcomViewRefreshRunnable
	implements
	Runnable
{

	private UcomView ucomView;

	UcomViewRefreshRunnable( final UcomView value )
	{
		super();
		ucomView = value;
	}

	@Override
	public void run()
	{
		ucomView.ucomController.loadMenu();
	}
}
