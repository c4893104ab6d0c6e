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
		parent.pending = new Banner();
		parent.pending.setCode(getLongAttribute("code").longValue()); 
		parent.pending.setDate(getDateAttribute("startTime"));
		parent.pending.setText(getAttribute("score"));
		// The aggregateScore attribute is stored through setUrl and penaltyScore through
		// setCaption.
		parent.pending.setUrl(getAttribute("aggregateScore"));
		parent.pending.setCaption(getAttribute("penaltyScore"));
	}
	
	@Override
	public final void onEnd() {
		// The pending banner built in onStart is appended only when the element closes.
		if (parent.pending != null)
			parent.liveMatches.addBanner(parent.pending);
	}
}
