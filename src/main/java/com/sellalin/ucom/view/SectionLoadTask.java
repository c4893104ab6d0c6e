package com.sellalin.ucom.view;

final class SectionLoadTask implements Runnable {
	
	private MatchEventsView eventsView;
	private final String section;

	SectionLoadTask(MatchEventsView eventsView, String section) {
		this.eventsView = eventsView;
		this.section = section;
	}
	
    public final void run() {
    	// Shows the team's star as unselected; SectionRefreshTask selects it.
    	MatchEventsView.updateFavouriteStar(eventsView, section, false);
    }
}
