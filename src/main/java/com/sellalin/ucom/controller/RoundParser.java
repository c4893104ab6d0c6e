/*
 * Builds a RoundModel in the shared CompetitionParser's round field from the element's code, name,
 * localisedName, hasMatches, startDate and endDate attributes, then adds it to the competition at
 * the end of the element. The field is not cleared afterwards, so MatchdayParser appends to the
 * most recent round.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.RoundModel;

final class RoundParser extends ElementHandler {
	private CompetitionParser scheduleContext = null;

	RoundParser(CompetitionParser scheduleContext, String element) {
		super(element);
		this.scheduleContext = scheduleContext;
	}

	@Override
	public final void onStart() {
		scheduleContext.round = new RoundModel();
		scheduleContext.round.setCode(getLongAttribute("code"));
		scheduleContext.round.setRoundName(getAttribute("name"));
		scheduleContext.round.setLocalisedName(getAttribute("localisedName"));
		scheduleContext.round.setHasMatches(getBooleanAttribute("hasMatches"));
		scheduleContext.round.setStartDate(getDateAttribute("startDate"));
		scheduleContext.round.setEndDate(getDateAttribute("endDate"));
	}

	@Override
	public final void onEnd() {
		scheduleContext.competition.addRound(scheduleContext.round);
	}
}
