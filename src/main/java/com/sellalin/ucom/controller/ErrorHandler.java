/*
 * Records a server error element on the shared error model. onStart marks the model as having an
 * error and copies the code, modification date, version and message attributes. A nested message
 * element goes to the error trace parser.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.ErrorModel;
import com.sellalin.ucom.model.UcomModel;

/**
 * Error element
 *	
 */
public final class  ErrorHandler extends ElementHandler {
	
	public ErrorHandler() {
		super("error");
		addChild(new ErrorTraceParser(this, "message"));
		
	}
	
	@Override
	public final void onStart() {
		ErrorModel errorModel = UcomModel.getModel().getErrorModel();
		errorModel.setHasError(true);
		errorModel.setCode(getIntAttribute("code"));
        errorModel.setLastModified(getDateAttribute("lastModified"));
        errorModel.setVersion(getAttribute("version"));
        errorModel.setMessage(getAttribute("message"));
        
	}

	
	
}
