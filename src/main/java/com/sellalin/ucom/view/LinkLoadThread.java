/*
 * Background thread that passes one link model and the waiting video centre view to the shared
 * controller's loadLink. It must be started with start(), not called through run(), for that load
 * to leave the calling thread.
 */
package com.sellalin.ucom.view;

import com.sellalin.ucom.controller.UcomController;
import com.sellalin.ucom.model.LinkModel;

/** Thread for loading a link to the device memory. */
final class LinkLoadThread extends Thread {
	/** The URL of the link to load. */
	private final LinkModel link;

	/** The centre view waiting on this model to load. */
	private VideoCentreView centreView;

	/**
	 * Create a thread for loading the given link.
	 * 
	 * @param link
	 *            The link to load.
	 */
	LinkLoadThread(VideoCentreView centreView, LinkModel link) {
		super();
		this.centreView = centreView;
		this.link = link;
	}

	@Override
	public void run() {
		UcomController.getInstance().loadLink(link, centreView);
	}
}
