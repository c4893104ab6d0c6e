/*
 * Creates a MatchdayModel in the shared CompetitionParser's matchday field, coded from the int
 * code attribute, and appends it to the current round at the end of the element, so round must
 * already be set.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.MatchdayModel;

final class MatchdayParser extends ElementHandler {
	private CompetitionParser scheduleContext = null;
	
	MatchdayParser(CompetitionParser scheduleContext, String element) {
		super(element);
		this.scheduleContext = scheduleContext;
	}
	
	@Override
	public final void onStart() {
		scheduleContext.matchday = new MatchdayModel();
		scheduleContext.matchday.setCode(getIntAttribute("code"));
	}
	
	@Override
	public final void onEnd() {
		scheduleContext.round.addMatchday(scheduleContext.matchday);
	}
}
