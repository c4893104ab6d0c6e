/*
 * Runnable that marks the given section's favourite star as selected on the events view, through
 * the static updateFavouriteStar.
 */
package com.sellalin.ucom.view;

final class SectionRefreshTask implements Runnable {

	private MatchEventsView eventsView;
	private final String section;
	
	SectionRefreshTask(MatchEventsView eventsView, String section) {
		this.eventsView = eventsView;
		this.section = section;
	}
	
	public final void run() {
		// Same as SectionLoadTask but passes true to updateFavouriteStar.
		MatchEventsView.updateFavouriteStar(eventsView, section, true);
	}
}
