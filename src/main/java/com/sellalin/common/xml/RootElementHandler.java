/*
 * Starts active with no name, so only its children can claim elements.
 */
package com.sellalin.common.xml;

public class RootElementHandler extends ElementHandler {

	public RootElementHandler() {
		super("");
		active = true;
	}
}
