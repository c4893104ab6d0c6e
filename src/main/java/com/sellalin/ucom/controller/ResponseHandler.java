/*
 * Resets the shared session state at each response element and fills it with the version, issue
 * time and the two time zone attributes. It also stores the elapsed-realtime clock reading taken
 * at that moment.
 */
package com.sellalin.ucom.controller;

import android.os.SystemClock;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.SessionState;

/**
 *	Handles response element 
 */
public final class ResponseHandler extends ElementHandler {

	private SessionState responseModel = null;

	public ResponseHandler() {
		super("response");
	}
	
	@Override
	public final void onStart() {
		SessionState.reset();
		responseModel = SessionState.getInstance();
		responseModel.setVersion(getAttribute("version"));
		responseModel.setIssuedAt(getDateAttribute("lastUpdated"));
		responseModel.setTimeZone(getAttribute("timezone"));
		responseModel.setTimeZoneName(getAttribute("timezone_name"));
		responseModel.setStartElapsed(SystemClock.elapsedRealtime());
	}
	
}
