package com.sellalin.ucom.view;

/**
 * Wraps reloadMatches so it can be posted and run later.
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
		matchesView.reloadMatches();
	}
}
