package com.sellalin.ucom.controller;

import com.sellalin.common.dom.RootDocumentObject;
import com.sellalin.common.xml.ElementHandler;

import java.util.Date;

import org.xml.sax.SAXException;

/**
 * Stores the code required to handle the extraction of attributes at the root element of a document
 * will throw an ModelUpToDateException exception as soon as it is decided the underlying model has not changed e.g same last updated time
 * 
 */
public class DocumentHandler extends ElementHandler {

	private final String upToDateExceptionName;

	public DocumentHandler(String elementName) {
		super(elementName);
		this.upToDateExceptionName = "ModelUpToDateException";
	}

	/**
	 *	Throws if the lastUpdated attribute equals the model's date, otherwise stores the new date on the model
	 * @param documentObject
	 */
	public final void applyIfNewer(RootDocumentObject documentObject) throws SAXException {
		Date newCreationDate = getDateAttribute("lastUpdated");
		Date currentCreationDate = documentObject.getLastUpdated();
		
		// When the new date is null nothing is compared or stored, so the document is parsed.
		if (newCreationDate != null) {
			if (newCreationDate.equals(currentCreationDate))  {
				// Wrapped in SAXException so it can pass through the SAX callbacks and abort the
				// parse.
				throw new SAXException(upToDateExceptionName, new ModelUpToDateException(documentObject.getName()));
			}
			documentObject.setLastUpdated(newCreationDate);
		}
	}

}
