/*
 * Converts each image element into an ImageModel, using the src attribute as its URL and reading
 * width and height as ints. It adds the image to the article currently open on the parent.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.ImageModel;

final class ImageHandler extends ElementHandler {
	private NewsHandler parent;	
	ImageHandler(NewsHandler parent, String elementName) {
		super(elementName);
		this.parent = parent;
	}

	@Override
	public final void onStart() {
		ImageModel imageModel = new ImageModel();
		imageModel.setType(getAttribute("type"));
		imageModel.setUrl(getAttribute("src"));
		imageModel.setWidth(getIntAttribute("width"));
		imageModel.setHeight(getIntAttribute("height"));
		parent.article.getImages().addImage(imageModel);
	}
}
