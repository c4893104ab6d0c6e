/*
 * Parses a team calendar into the shared model through the nested round > matchday > session >
 * match handlers. These pass partly built models along through this handler's fields. onStart
 * decides whether the document is new before it resets the model.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.MatchdayModel;
import com.sellalin.ucom.model.RoundModel;
import com.sellalin.ucom.model.SessionModel;
import com.sellalin.ucom.model.TeamCalendarModel;
import com.sellalin.ucom.model.UcomModel;

import org.xml.sax.SAXException;

/**
 * Root teamCalendar element
 * Holds the round, matchday and session models filled in by the child handlers
 *	
 */
public final class TeamCalendarHandler extends DocumentHandler {
	TeamCalendarModel teamCalendarModel = null;
	RoundModel roundModel = null;
	MatchdayModel matchdayModel = null;
	SessionModel sessionModel = null;

	
	public TeamCalendarHandler() {
		super("teamCalendar");
		teamCalendarModel = UcomModel.getModel().getTeamCalendarModel();
		ElementHandler roundParser =  new RoundHandler(this, "round");
		ElementHandler matchdayParser =  new MatchdayHandler(this, "matchday");
		ElementHandler sessionParser =  new SessionHandler(this, "session");
		sessionParser.addChild(new MatchHandler(this, "match"));
		matchdayParser.addChild(sessionParser);
		roundParser.addChild(matchdayParser);
		addChild(roundParser);		
	}
	
	@Override
	public final void onStart() throws SAXException {
		
		/** reset if team has changed*/
		Long teamId = getLongAttribute("teamId");
		// Example: with stored team 5, an incoming teamId of 7, or no teamId, clears the saved
		// date, so applyIfNewer finds no match and the calendar reloads. Team 5 again keeps the
		// date, so an equal lastUpdated aborts the parse.
		if (teamId == null || !teamId.equals(teamCalendarModel.getTeamId())) {
			teamCalendarModel.setLastUpdated(null);
		}
		super.applyIfNewer(teamCalendarModel);

		teamCalendarModel.reset();
		teamCalendarModel.setTeamId(teamId);
		teamCalendarModel.setTeamName(getAttribute("teamName"));
		teamCalendarModel.setVersion(getAttribute("version"));
		
	}

}
