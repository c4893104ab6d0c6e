/*
 * Opens a round in the team calendar. onStart creates the parent's round model with its code, name
 * and localised name so the matchday handlers can fill it. onEnd adds the round to the calendar
 * and clears the field.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.RoundModel;

final class RoundHandler extends ElementHandler {
	private TeamCalendarHandler parent;	
	
	RoundHandler(TeamCalendarHandler parent, String elementName) {
		super(elementName);
		this.parent = parent;
	}

	@Override
	public final void onStart() {
		parent.roundModel = new RoundModel();
		parent.roundModel.setCode(getLongAttribute("code")); 
		parent.roundModel.setRoundName(getAttribute("name"));
		parent.roundModel.setLocalisedName(getAttribute("localisedName"));
	}
	
	@Override
	public final void onEnd() {
		parent.teamCalendarModel.addRound(parent.roundModel);
		parent.roundModel = null;
	}
}
