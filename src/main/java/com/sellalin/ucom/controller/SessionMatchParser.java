/*
 * Builds one MatchModel per match element from its attributes when the element starts, and appends
 * it to the CompetitionParser's current session.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.MatchModel;

/**
 * Handler for a 'match' element; adds the match to the current session.
 */
final class SessionMatchParser extends ElementHandler {
	/**
	 * Shared with the parent handler; its session is read anew for every match, so each match
	 * lands in whichever session is current at that moment.
	 */
	private CompetitionParser scheduleContext = null;

	SessionMatchParser(CompetitionParser scheduleContext, String localName) {
		super(localName);
		this.scheduleContext = scheduleContext;
	}

	@Override
	public final void onStart() {
		// A new model per element, so one handler instance serves every match in the feed.
		MatchModel match = new MatchModel();
		match.setCode(getLongAttribute("code"));
		match.setTime(getAttribute("time"));
		// time keeps the raw string while timestamp is parsed into a date.
		match.setTimeStamp(getDateAttribute("timestamp"));
		match.setHomeTeamId(getLongAttribute("homeTeamId"));
		match.setHomeTeamName(getAttribute("homeTeamName"));
		match.setAwayTeamId(getLongAttribute("awayTeamId"));
		match.setAwayTeamName(getAttribute("awayTeamName"));
		match.setScore(getAttribute("score"));
		match.setPenalty(getAttribute("penalty"));
		match.setResultCode(getAttribute("resultCode"));
		match.setResultMessage(getAttribute("resultMessage"));
		// isAvailable is read as an int, not a boolean.
		match.setIsAvailable(getIntAttribute("isAvailable"));
		// aggregate score
		match.setAggScore(getAttribute("aggregate"));
		// Adds to the CompetitionParser's current session, which must be set before match elements
		// arrive.
		scheduleContext.session.addMatch(match);
	}
}
