package com.sellalin.ucom.view;

import com.sellalin.ucom.controller.UcomController;

/**
 * Once started, runs loadNotifications on this thread instead of the caller's. The service and
 * token are passed through unchanged.
 */
final class NotificationThread extends Thread {

	/**
	 * The <code>NotificationService</code> passed to the controller.
	 */
	private NotificationService service;
	
	/**
	 * The token passed to the controller.
	 */
	private final String token;
	
	/**
	 * Constructor.
	 * @param service	the service that connects with this thread
	 * @param token		the token passed to the controller
	 */
	NotificationThread(NotificationService service, String token){
		this.service = service;
		this.token = token;
	}
	
	/**
	 * @see java.lang.Thread#run()
	 */
	@Override
    public final void run() {
        UcomController.getInstance().loadNotifications(service, token);
    }

}
