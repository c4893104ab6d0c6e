/*
 * Opens a matchday inside a round. onStart creates the parent's matchday model with its int code
 * so the nested session handlers can add to it. onEnd adds the matchday to the open round and
 * clears the field.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.MatchdayModel;

final class MatchdayHandler extends ElementHandler {
	private TeamCalendarHandler parent;	
	MatchdayHandler(TeamCalendarHandler parent, String elementName) {
		super(elementName);
		this.parent = parent;
	}

	@Override
	public final void onStart() {
		parent.matchdayModel = new MatchdayModel();
		parent.matchdayModel.setCode(getIntAttribute("code"));
	}
	
	@Override
	public final void onEnd() {
		parent.roundModel.addMatchday(parent.matchdayModel);
		parent.matchdayModel = null;
	}
}
