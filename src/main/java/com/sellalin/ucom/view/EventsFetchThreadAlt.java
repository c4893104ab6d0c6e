package com.sellalin.ucom.view;

import com.sellalin.ucom.controller.UcomController;
import com.sellalin.ucom.model.LinkModel;

/**
 * Thread subclass that runs the shared controller's loadLink for the stored link and events view.
 * Call start(), not run(), to get a separate thread.
 */
final class EventsFetchThreadAlt extends Thread {
	
	private MatchEventsView eventsView;
	private final LinkModel link;

	EventsFetchThreadAlt(MatchEventsView eventsView, LinkModel link) {
		super();
		this.eventsView = eventsView;
		this.link = link;
	}
	
	public final void run() {
  	  	UcomController.getInstance().loadLink(link, eventsView);
	}
}
