/*
 * Async parse task for the time zone URL. Success calls onDone. Any failure instead hands the
 * callback a new link of type "menu" whose URL is that same time zone URL.
 */
package com.sellalin.ucom.controller;

import android.content.Context;

import com.sellalin.common.task.AsyncParseTask;
import com.sellalin.ucom.model.LinkModel;

final class TimeZoneLoadTask extends AsyncParseTask {
	
	private UcomController controller;

	private final LinkCallback callback; 
	private final String url; 
	
	TimeZoneLoadTask(UcomController controller, final Context context, final LinkCallback callback, final String url){
		super(context);
		this.controller = controller;
		this.callback = callback;
		this.url = url;
	}
	
	@Override
	protected final void onSuccess(int result) {
		callback.onDone();	
	}

	@Override
	protected final void onFailure(Exception e) {
		LinkModel link = new LinkModel();
		link.setUrl(url);
		link.setType("menu");
		callback.onLink(link);
	}
}
