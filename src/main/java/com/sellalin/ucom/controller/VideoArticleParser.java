/*
 * For each article element in a video gallery, builds an article model in the parent's shared
 * article field and adds it to the gallery when the element ends.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.VideoArticleModel;

final class VideoArticleParser extends ElementHandler { // <videoGallery> <article>
	
	private VideoGalleryParser parent;
	
	VideoArticleParser(final VideoGalleryParser parent, final String tag){
		super(tag);
		this.parent = parent;
	}
	
	@Override
	public final void onStart(){
		parent.article = new VideoArticleModel();
		parent.article.setCode(getLongAttribute("code"));
		parent.article.setTitle(getAttribute("title"));
		
		String category = getAttribute("category");
		// The category attribute is resolved through the session store, so the lookup only sees
		// categories from category elements that came earlier in the document.
		parent.article.setCategory(parent.sessionStore.getCategory(category));
		
		parent.article.setDate(getDateAttribute("date"));
		parent.article.setUrl(getAttribute("videoPath"));
	}
	@Override
	public final void onEnd(){
		parent.videoGallery.addChild(parent.article);
	}
}
