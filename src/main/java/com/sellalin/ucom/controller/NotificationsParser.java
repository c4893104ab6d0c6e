package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.config.AppPrefs;
import com.sellalin.ucom.model.ContentItem;
import com.sellalin.ucom.model.LiveFeedManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.SAXException;

/**
 * Parses the latest event id and the live competitions for live feed events.
 */
public final class NotificationsParser extends ElementHandler { // <events>
	
	/**
	 * filter and filters belong to the handlers and parseFilters. notifications is the live feed
	 * instance.
	 */
	long lastSavedEventId;
	LiveFeedManager notifications;
	ContentItem filter;
	List filters;
	private long latestEventId;
	
	public NotificationsParser(){
		super("events");
		ElementHandler event = new NotificationHandler(this,"event"); // <event>
		event.addChild(new NotificationTextHandler(this,"argument")); 
		
		addChild(event);
	}
	
	@Override
	public final void onStart() throws SAXException{
		notifications = LiveFeedManager.getInstance();
		latestEventId = getLongAttribute("latestEventId");
		lastSavedEventId = AppPrefs.getLastEventTime();
		
		if( latestEventId <= lastSavedEventId ){   // no events newer than the last saved one
			// The live competitions list is refreshed even when no newer events exist, before the
			// parse is aborted.
			notifications.clearLiveCompetitions();
			String liveCompetitions = getAttribute("liveCompetitions");
			if(liveCompetitions != null && liveCompetitions.length() > 0){
				parseLiveCompetitions(liveCompetitions);
			}
			// NotificationLoadTask matches this message text and reports the abort as a success
			// with 200.
			throw new SAXException("ModelUpToDateException",new ModelUpToDateException("NotificationsParser"));
		}
		else {
			LiveFeedManager.reset();  // flush any previous items
			// The instance is fetched again after reset so that later writes go to the current
			// one.
			notifications = LiveFeedManager.getInstance();
			notifications.setTimestamp(latestEventId);
			String liveCompetitions = getAttribute("liveCompetitions");
			if(liveCompetitions != null && liveCompetitions.length() > 0){
				parseLiveCompetitions(liveCompetitions);
			}
		}
	}
	
	/**
	 * Only codes equal to "ucl", ignoring case, are passed on, and nothing is trimmed. For
	 * example, "ucl, UCL,,uel" passes only "ucl". " UCL" fails because of its space, and the empty
	 * item is ignored.
	 */
	private void parseLiveCompetitions( final String codes){ // comma delimited list e.g. ucl,uel,ecq
		
		List list = new ArrayList();
		int start = 0;
		for(int i = 0; i < codes.length() ; i++){
			char c = codes.charAt(i);
			if(c == ','){
				list.add(codes.substring(start,i));
				start = i + 1;
			}
		}

		if( codes.length() > 0){
			// A trailing comma yields an empty last item, which never matches.
			list.add(codes.substring(start)); // last item
		}
		Iterator iter = list.iterator();
		while(iter.hasNext()){
			String code = (String)iter.next();
			if(code.equalsIgnoreCase("ucl")){ //identify competitions we want notifications from
				notifications.addLiveCompetition(code); //store
			}
		}
	}
	
	/**
	 * Splits a comma delimited list of codes and passes the "TC" and "MC" prefixed
	 * values to the current filter.
	 */
	static void parseFilters(final NotificationsParser parser, final String codes){
		
		// filters is replaced on every call, and filter must already be set by the caller. For
		// example, "TC:12,MC:345" tags the item with team "12" and labels it with match "345".
		parser.filters = new ArrayList();
		int start = 0;
		for(int i = 0; i < codes.length() ; i++){
			if(codes.charAt(i) == ','){
				parser.filters.add(codes.substring(start,i));
				start = i + 1;
			}
		}
		
		if( codes.length() > 0){
			parser.filters.add(codes.substring(start)); // last item
		}
		else {
			// An empty list tags the item with "", which matches every user.
			parser.filter.addTag("");
		}
		Iterator iter = parser.filters.iterator();
		while(iter.hasNext()){
			String code = (String)iter.next();
			// The prefix is compared ignoring case. The third character is dropped unchecked and
			// the rest is trimmed. A three-character code such as "TC:" is ignored.
			if(code.length() > 2 && code.substring(0,2).equalsIgnoreCase("TC") && code.length() > 3){
				parser.filter.addTag(code.substring(3).trim());
				continue;
			}
			if(code.length() > 2 && code.substring(0,2).equalsIgnoreCase("MC") && code.length() > 3){
				parser.filter.addLabel(code.substring(3).trim());
			}
		}
	}
}
