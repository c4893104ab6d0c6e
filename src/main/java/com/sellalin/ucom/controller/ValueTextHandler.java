package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;

final class ValueTextHandler extends ElementHandler {
	private LiveMatchesParser parent;
	
	ValueTextHandler(LiveMatchesParser parent, String elementName) {
		super(elementName);
		this.parent = parent;
	}

	@Override
	public final void onStart() {
		// Writes to the shared liveMatches object, not to the pending match.
		parent.liveMatches.setValueText(getAttribute(""));
	}
}
