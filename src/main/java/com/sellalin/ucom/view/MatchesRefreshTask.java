package com.sellalin.ucom.view;

import com.sellalin.ucom.model.BannerCatalog;

final class MatchesRefreshTask implements Runnable {

	/**
	 * MatchesView object.
	 */
	private MatchesView matchesView;

	/**
	 * Constructor.
	 * @param matchesView	the MatchesView contains the refresh task
	 */
	MatchesRefreshTask(MatchesView matchesView) {
		this.matchesView = matchesView;
	}

	@Override
	public final void run() {
		// Banner settings are reloaded first, so the next scheduled refresh and the redraw both
		// use the current catalog.
		matchesView.refreshSettings = BannerCatalog.getInstance();
		MatchesView.hideRefreshProgress(matchesView);
		matchesView.updateView();
	}

}
