/*
 * Opens a session within the current matchday. onStart creates the parent's session model from its
 * date and int session number so the match handlers can fill it. onEnd adds the session to the
 * matchday and clears the field.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.SessionModel;

final class SessionHandler extends ElementHandler {
	private TeamCalendarHandler parent;	
	SessionHandler(TeamCalendarHandler parent, String elementName) {
		super(elementName);
		this.parent = parent;
	}

	@Override
	public final void onStart() {
		parent.sessionModel = new SessionModel();
		parent.sessionModel.setDate(getDateAttribute("date"));
		parent.sessionModel.setSession(getIntAttribute("session"));
	}
	
	@Override
	public final void onEnd() {
		parent.matchdayModel.addSession(parent.sessionModel);
		parent.sessionModel = null;
	}
}
