/*
 * Turns each match element in a team calendar into a MatchModel and adds it at once to the session
 * the parent holds open. It must therefore be nested inside a session element.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.MatchModel;

final class MatchHandler extends ElementHandler {
	private TeamCalendarHandler parent;	
	MatchHandler(TeamCalendarHandler parent, String elementName) {
		super(elementName);
		this.parent = parent;
	}

	@Override
	public final void onStart() {
		MatchModel matchModel = new MatchModel();
		matchModel.setCode(getLongAttribute("code")); 
		matchModel.setMatchTime(getAttribute("time"));
		matchModel.setHomeTeamId(getLongAttribute("homeTeamId"));
		matchModel.setHomeTeamName(getAttribute("homeTeamName"));
		matchModel.setAwayTeamId(getLongAttribute("awayTeamId"));
		matchModel.setAwayTeamName(getAttribute("awayTeamName"));
		matchModel.setScore(getAttribute("score"));
		matchModel.setPenalty(getAttribute("penalty"));
		matchModel.setResultCode(getAttribute("resultCode"));
		matchModel.setResultMessage(getAttribute("resultMessage"));
		// isAvailable is read with getIntAttribute, not as a boolean, while score, penalty and the
		// result fields stay as strings.
		matchModel.setIsAvailable(getIntAttribute("isAvailable"));
		parent.sessionModel.addMatch(matchModel);
	}
}
