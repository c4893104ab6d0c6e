package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;

final class LocationHandler extends ElementHandler {
	private LiveMatchesParser parent;
	
	LocationHandler(LiveMatchesParser parent, String elementName) {
		super(elementName);
		this.parent = parent;
	}

	@Override
	public final void onStart() {
		// Sets the location on the whole liveMatches object, not per match.
		parent.liveMatches.setLocation(getAttribute("location"));
	}
}
