/*
 * Stores the credits attribute of the images element on the open article's image collection. The
 * nested image handler adds the individual images.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;

final class ImagesHandler extends ElementHandler {
	private NewsHandler parent;	

	ImagesHandler(NewsHandler parent, String elementName) {
		super(elementName);
		this.parent = parent;
	}

	@Override
	public final void onStart() {
		parent.article.getImages().setCredits(getAttribute("credits"));
	}

}
