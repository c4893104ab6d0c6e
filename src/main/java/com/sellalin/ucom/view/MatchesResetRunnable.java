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
		// Only sets the held matches view to refreshing, and fetches nothing itself.
		matchesHolder.matchesView.setRefreshing(true);
	}
}
