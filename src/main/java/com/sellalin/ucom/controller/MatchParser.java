package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.EventModel;
import com.sellalin.ucom.model.MatchEventModel;
import com.sellalin.ucom.model.UcomModel;

/**
 * Parses a document to be added to the <link MatchEventModel>. <br>
 * The match model holds both the event and ticker documents. <br> <p/><p/>
 * In order to maintain a reference to the additional objects across the 
 * SAX parsers, inner classes at different levels are declared to maintain 
 * the document object being parsed. <code>event</code> maintains a reference to the 
 * current <link EventModel> instance which events in turn have a list of <code>VideoModel</code> 
 * object children. <code>matchEvent</code> is referenced within the <link TickerParser>.
 * Upon loading of a new match the previously loaded events and ticker are reset.
 */
public final class MatchParser extends ElementHandler {
	
	MatchEventModel matchEvent = null;
	EventModel event = null;
	
	public MatchParser(){
		super("match");
		// The model is captured once, because the registry builds this parser only once.
		matchEvent = UcomModel.getModel().getMatchEventModel();
		ElementHandler events = new EventParser(this,"event");
		events.addChild(new VideoParser(this,"video"));
		addChild(events);
		ElementHandler ticker = new ElementHandler("ticker");
		ticker.addChild(new TickerParser(this,"valueText"));
		addChild(ticker);
	}
	
	
	@Override
	public final void onStart(){
		
		// Events and ticker are cleared before the new values are set, so items from the previous
		// match never mix in. Unlike the competition and gallery parsers, no freshness check is
		// made, so every match document is applied.
		matchEvent.findDocumentObject("events").reset();
		matchEvent.findDocumentObject("ticker").reset();
		
		matchEvent.setCode(getLongAttribute("code"));
		matchEvent.setStadiumName(getAttribute("stadiumName"));
		matchEvent.setScore(getAttribute("score"));
		matchEvent.setAggregateScore(getAttribute("aggregateScore"));
		matchEvent.setPenaltyScore(getAttribute("penaltyScore"));
		matchEvent.setLastAlertId(getLongAttribute("lastAlertId"));
		matchEvent.setHomeTeamId(getLongAttribute("homeTeamId"));
		matchEvent.setHomeTeamName(getAttribute("homeTeamName"));
		matchEvent.setAwayTeamId(getLongAttribute("awayTeamId"));
		matchEvent.setAwayTeamName(getAttribute("awayTeamName"));
		matchEvent.setStartDate(getDateAttribute("startDate"));
		matchEvent.setHasStarted(getBooleanAttribute("hasStarted"));
		matchEvent.setHasFinished(getBooleanAttribute("hasFinished"));
		matchEvent.setHasLineup(getBooleanAttribute("hasLineup"));
		matchEvent.setRefresh(getIntAttribute("refresh"));
		matchEvent.setVersion(getAttribute("version"));
	}
}
