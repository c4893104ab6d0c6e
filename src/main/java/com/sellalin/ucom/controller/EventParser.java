package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.EventModel;

/**
 * Sets the properties of the events only, the <code>EventModel</code> is then added to the 
 * current instance of the <code>MatchEventModel</code> via the <link MatchParser>
 * <br><p/>
 * See <code>VideoParser</code> for the nested videos instance model.
 */
final class EventParser extends ElementHandler { // <match><event>
	
	private MatchParser match;
	
	EventParser(final MatchParser match, final String tag){
		super(tag);
		this.match = match;
	}
	
	@Override
	public final void onStart(){
		// A new event is created for each element, and nested VideoParser calls add their videos
		// to it until onEnd.
		match.event = new EventModel();
		match.event.setId(getLongAttribute("id"));
		match.event.setCode(getAttribute("code"));
		match.event.setTypeId(getIntAttribute("typeId"));
		match.event.setSubTypeId(getAttribute("subTypeId"));
		match.event.setMinute(getAttribute("minute"));
		match.event.setPhase(getIntAttribute("phase"));
		match.event.setFirstPlayerNumber(getIntAttribute("firstPlayerNumber"));
		match.event.setFirstPlayerName(getAttribute("firstPlayerName"));
		match.event.setFirstPlayerTeamName(getAttribute("firstPlayerTeamName"));
		match.event.setSecondPlayerNumber(getIntAttribute("secondPlayerNumber"));
		match.event.setSecondPlayerName(getAttribute("secondPlayerName"));
		match.event.setSecondPlayerTeamName(getAttribute("secondPlayerTeamName"));
	}	

	@Override
	public final void onEnd(){   // append this event to the collection
		match.matchEvent.addEvent(match.event);
		// The event is cleared after it is added, so a later video outside an event finds no stale
		// event.
		match.event = null;
	}
}
