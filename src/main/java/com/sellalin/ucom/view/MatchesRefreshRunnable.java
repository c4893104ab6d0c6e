package com.sellalin.ucom.view;

/**
 * Runs the matches refresh loop on the thread it is given to.
 */
final class MatchesRefreshRunnable
	implements
	Runnable
{

	private MatchesView matchesView;

	MatchesRefreshRunnable( final MatchesView value )
	{
		super();
		matchesView = value;
	}

	@Override
	public void run()
	{
		MatchesView.runRefreshLoop( matchesView );
	}
}
