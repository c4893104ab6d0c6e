/*
 * Builds one ContentItem per notification. It stops the whole parse once it reaches an id that is
 * already saved, by throwing a SAXException that wraps ModelUpToDateException. For example, with
 * 40 saved, id 41 is parsed but id 40 or 39 ends the parse.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.ContentItem;

import org.xml.sax.SAXException;

final class NotificationHandler extends ElementHandler {
	private NotificationsParser parent;
	
	NotificationHandler(NotificationsParser parent, String elementName) {
		super(elementName);
		this.parent = parent;
	}

	@Override
	public final void onStart() throws SAXException {
		
		/**
		 *	we're done if this id is less than or equal to the latest saved id 
		 */
		long id =  getLongAttribute("id");
		if (parent.lastSavedEventId >= id)
			throw new SAXException("ModelUpToDateException", new ModelUpToDateException("NotificationsParser")); 
	
		parent.filter = new ContentItem();
		// The notification id is stored in the time-millis field.
		parent.filter.setTimeMillis( id);
		parent.filter.setRank(getIntAttribute("typeId").intValue());
		parent.filter.setDate(getDateAttribute("timestamp"));
		NotificationsParser.parseFilters(parent, getAttribute("references"));
	}
	
	@Override
	public final void onEnd() {
		parent.notifications.addEntry(parent.filter);
	}
}
