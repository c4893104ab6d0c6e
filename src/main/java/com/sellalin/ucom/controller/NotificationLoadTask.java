/*
 * Async parse task for notifications that reports back to the notification service. A successful
 * parse passes its result code on. A failure whose message is ModelUpToDateException, in any
 * letter case, is reported as result 200. Any other failure, including one with a null message,
 * stops the service.
 */
package com.sellalin.ucom.controller;

import android.content.Context;

import com.sellalin.common.task.AsyncParseTask;
import com.sellalin.ucom.view.NotificationService;

final class NotificationLoadTask extends AsyncParseTask {
	
	private UcomController controller;

	private final NotificationService service;
	
	NotificationLoadTask(UcomController controller, Context context, NotificationService service){
		super(context);
		this.controller = controller;
		this.service = service;
	}

	@Override
	protected final void onSuccess(int result){
		service.onNotificationsParsed(result);
	}

	@Override
	protected final void onFailure(Exception e){
		String message = e.getMessage();
		if(message != null && message.equalsIgnoreCase("ModelUpToDateException")){
			service.onNotificationsParsed(200);
		}
		else {
			service.stopSelf();
		}
	}
}
