/*
 * Runnable that shows the download error dialog on the standings view and then hides its progress
 * indicator.
 */
package com.sellalin.ucom.view;

import com.sellalin.seucom.view.R;

final class StandingsErrorHandler implements Runnable {
	
	private StandingsView standingsView;
	
	StandingsErrorHandler(StandingsView standingsView) {
		this.standingsView = standingsView;
	}
	
	public final void run() {
		standingsView.showMessageDialog(R.string.download_error);
		standingsView.hideProgress();
	}
}
