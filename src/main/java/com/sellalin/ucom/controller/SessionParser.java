/*
 * For each session element within a matchday, builds a session model from its date and session
 * attributes in the competition parser's shared session field. When the element ends, it adds that
 * session to the parent's current matchday.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.SessionModel;

final class SessionParser extends ElementHandler { // <matchday> <session>
	
	private CompetitionParser parent;
	
	SessionParser(final CompetitionParser parent, final String tag){
		super(tag);
		this.parent = parent;
	}
	
	@Override
	public final void onStart(){
		parent.session = new SessionModel();
		parent.session.setDate(getDateAttribute("date"));
		parent.session.setSession(getIntAttribute("session"));
	}
	@Override
	public final void onEnd(){
		parent.matchday.addSession(parent.session);
	}
}
