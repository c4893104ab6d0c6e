package com.sellalin.ucom.view;

final class MatchesResetRunnable implements Runnable {

	/**
	 * Matches view holder
	 */
	private MatchesClickListener matchesHolder;

	/**
	 * @param matchesHolder the listener holding the matches view
	 */
	MatchesResetRunnable(MatchesClickListener matchesHolder) {
		this.matchesHolder = matchesHolder;
	}

	@Override
	public final void run() {
		// Steps to the next session, as a leftward fling does.
		MatchesView.swipeSession(matchesHolder.matchesView, true);
	}
}
