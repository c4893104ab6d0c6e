package com.sellalin.ucom.view;

final class SectionLoadTask implements Runnable {
	
	private MatchEventsView eventsView;
	private final String section;

	SectionLoadTask(MatchEventsView eventsView, String section) {
		this.eventsView = eventsView;
		this.section = section;
	}
	
    public final void run() {
    	// Loads the section with the flag false; SectionRefreshTask passes true.
    	MatchEventsView.loadSection(eventsView, section, false);
    }
}
