/*
 * Thread that asks the shared UcomController to load the given link, passing the photos view along
 * to loadLink.
 */
package com.sellalin.ucom.view;

import com.sellalin.ucom.controller.UcomController;
import com.sellalin.ucom.model.LinkModel;

final class BasePhotosFetchThread extends Thread
{
	private BasePhotosView view;
	private final LinkModel model;

	BasePhotosFetchThread(BasePhotosView view, LinkModel model)
	{
		this.view = view;
		this.model = model;
	}

	/**
	 * This must be launched with start() rather than run(), or the load happens on the calling
	 * thread.
	 */
	@Override
	public final void run()
	{
		UcomController.getInstance().loadLink(model, view);
	}
}
