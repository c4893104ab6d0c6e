/*
 * Builds a Banner for each match result in live matches. onStart fills the parent's pending banner
 * from the code, start time and score attributes, and onEnd appends it to the live matches list.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.Banner;

final class MatchResultHandler extends ElementHandler {
	private LiveMatchesParser parent;
	
	MatchResultHandler(LiveMatchesParser parent, String elementName) {
		super(elementName);
		this.parent = parent;
	}

	@Override
	public final void onStart() {
		// A new Banner replaces the previous pending one, so each result starts with empty fields.
		parent.pending = new Banner();
		parent.pending.setCode(getLongAttribute("code").longValue()); 
		parent.pending.setStartTime(getDateAttribute("startTime"));
		parent.pending.setScore(getAttribute("score"));
		parent.pending.setAggregateScore(getAttribute("aggregateScore"));
		parent.pending.setPenaltyScore(getAttribute("penaltyScore"));
	}
	
	@Override
	public final void onEnd() {
		// The pending match built in onStart is appended only when the element closes.
		if (parent.pending != null)
			parent.liveMatches.addMatch(parent.pending);
	}
}
