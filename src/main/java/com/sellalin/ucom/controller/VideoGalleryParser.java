/*
 * Parses a video gallery document into the shared gallery model; its fields are the state shared
 * by the child handlers. Category elements store each text with the current label in a fresh
 * session store. Articles look up their category there and collect their images, and each finished
 * article is added to the gallery.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.SessionManager;
import com.sellalin.ucom.model.UcomModel;
import com.sellalin.ucom.model.VideoArticleModel;
import com.sellalin.ucom.model.VideoGalleryModel;

import org.xml.sax.SAXException;

public final class VideoGalleryParser extends DocumentHandler{
	
	VideoGalleryModel videoGallery = null;
	VideoArticleModel article = null;
	SessionManager sessionStore = null;
	String label = null;
	
	public VideoGalleryParser(){
		super("videoGallery");
		ElementHandler categories = new ElementHandler("categories");
		categories.addChild(new CategoryParser(this,"category"));
		addChild(categories);
		ElementHandler article = new VideoArticleParser(this,"article");
		ElementHandler images = new ElementHandler("images");
		images.addChild(new ImageParser(this,"image"));
		article.addChild(images);
		addChild(article);
	}
	
	@Override
	public final void onStart() throws SAXException{

		videoGallery = UcomModel.getModel().getVideoGalleryModel();
		SessionManager.reset(); // for categories
		sessionStore = SessionManager.getInstance();
		
		// The gallery model is reset only after applyIfNewer has returned.
		super.applyIfNewer(videoGallery);
		videoGallery.reset();
	}
}
