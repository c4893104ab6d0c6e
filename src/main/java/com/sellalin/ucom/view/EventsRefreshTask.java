/*
 * Runnable that makes the held events view load its match events when run.
 */
package com.sellalin.ucom.view;

final class EventsRefreshTask implements Runnable {
	
	private MatchEventsView eventsView;

	EventsRefreshTask(MatchEventsView eventsView) {
		this.eventsView = eventsView;
	}
	
    public final void run() {
    	eventsView.loadMatchEvents();
    }
}
