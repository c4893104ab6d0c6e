package com.sellalin.ucom.view;

final class EventsReloadTask implements Runnable {
	
	private MatchEventsView eventsView;
	
	EventsReloadTask(MatchEventsView eventsView) {
		this.eventsView = eventsView;
	}

	public final void run() {
		// Reloads all match events through the view's static hook.
		MatchEventsView.reloadEvents(eventsView);
	}
}
