/*
 * Copies the text of each trace element, uncleaned, into the error model of the shared UcomModel.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.UcomModel;

final class ErrorTraceParser extends ElementHandler {
	
	private ErrorHandler parent;
	
	ErrorTraceParser(final ErrorHandler parent, final String tag){
		super(tag);
		this.parent = parent;
	}
	
	@Override
	public final void onText( String value){
		UcomModel.getModel().getErrorModel().setTrace(value);
	}
}
