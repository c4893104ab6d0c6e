package com.sellalin.ucom.controller;

/**
 * Thrown during a parsing task when the model is already up to date, wrapped in an
 * <code>org.xml.sax.SAXException</code> so that the SAX parser aborts the current parsing task.
 */
public class ModelUpToDateException extends Exception{

	private static final long serialVersionUID = -6095630985218233294L;

	/**
	 * ParseRunnable recognises this exception by its type, not by its message text.
	 */
	public ModelUpToDateException(final String className){
		super("Model up to date: " + className);
	}
	
}
