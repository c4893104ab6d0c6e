/*
 * On each image element within an article's images, builds an image model from the type and src
 * attributes. It then adds the model to the article that the parent gallery parser currently
 * holds.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.ImageModel;

final class ImageParser extends ElementHandler { // <videoGallery> <article> <images> <image>
	
	private VideoGalleryParser parent;
	
	ImageParser(final VideoGalleryParser parent, final String tag){
		super(tag);
		this.parent = parent;
	}
	
	@Override
	public final void onStart(){
		ImageModel image = new ImageModel();
		image.setType(getAttribute("type"));
		image.setUrl(getAttribute("src"));
		// The parent's article is set when the enclosing article element starts, so an image
		// outside an article has no article to join.
		parent.article.getImages().addImage(image);
	}
}
