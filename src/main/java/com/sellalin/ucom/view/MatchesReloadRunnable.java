/*
 * Fetches matches only while no match events are awaited and the refresh thread still exists;
 * otherwise running does nothing.
 */
package com.sellalin.ucom.view;

final class MatchesReloadRunnable
	implements
	Runnable
{

	private MatchesView matchesView;

	MatchesReloadRunnable( final MatchesView value )
	{
		super();
		matchesView = value;
	}

	@Override
	public void run()
	{
		if( ( !matchesView.awaitingMatchEvents ) && ( matchesView.refreshThread != null ) )
		{
			matchesView.fetchMatches();
		}
	}
}
