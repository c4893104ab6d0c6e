package com.sellalin.ucom.view;

final class EventsReloadTask implements Runnable {
	
	private MatchEventsView eventsView;
	
	EventsReloadTask(MatchEventsView eventsView) {
		this.eventsView = eventsView;
	}

	public final void run() {
		// Runs the view's auto refresh loop on this thread.
		MatchEventsView.runRefreshLoop(eventsView);
	}
}
