/*
 * Appends the trimmed text of each text element as an event on the notification open on the
 * parent. onStart does nothing.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;

final class NotificationTextHandler extends ElementHandler {
	private NotificationsParser parent;
	
	NotificationTextHandler(NotificationsParser parent, String elementName) {
		super(elementName);
		this.parent = parent;
	}

	@Override
	public final void onStart() {
	}
	
	@Override
	public final void onText(String elText) {
		String trimmed = elText.trim();
		parent.filter.addEvent( trimmed);
	}
}
