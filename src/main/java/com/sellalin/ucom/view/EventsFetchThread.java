/*
 * Thread that asks the shared controller to load the given link, with the events view as target.
 * It must be started with start() for the load to leave the caller's thread.
 */
package com.sellalin.ucom.view;

import com.sellalin.ucom.controller.UcomController;
import com.sellalin.ucom.model.LinkModel;

final class EventsFetchThread extends Thread {
	 
	private MatchEventsView eventsView;
	private final LinkModel link;

	EventsFetchThread(MatchEventsView eventsView, LinkModel link) {
		super();
		this.eventsView = eventsView;
		this.link = link;
	}
	
	public final void run() {
  	  	UcomController.getInstance().loadLink(link, eventsView);
	}
}
