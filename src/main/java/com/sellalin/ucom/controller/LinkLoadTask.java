package com.sellalin.ucom.controller;

import android.content.Context;

import com.sellalin.common.task.AsyncParseTask;
import com.sellalin.ucom.model.LinkModel;

/**
 * Loads and parses a link with an AsyncParseTask and reports the success
 * or failure of the loading operation to the listener.
 */
final class LinkLoadTask extends AsyncParseTask {
	
	private UcomController controller;

	private final LinkListener callback;
	private final LinkModel link;
	
	LinkLoadTask(UcomController controller, Context context, final LinkListener callback, final LinkModel link) {
		super(context, (byte) 0);
		this.controller = controller;
		this.callback = callback;
		this.link = link;
	}
	
	@Override
	protected final void onSuccess(int result) {
		callback.onLinkLoaded(link);	
	}

	@Override
	protected final void onFailure(Exception e) {
		// An up-to-date model counts as success, as in ParseRunnable.
		if ("ModelUpToDateException".equals(e.getMessage())) {
			callback.onLinkLoaded(link);
			return;
		}
		callback.onLinkFailed(link);
	}
}
