/*
 * Handles each category element in a video gallery: the start tag copies its name attribute into
 * the parent's shared label, and cleaned non-empty text is stored with that label in the parent's
 * session store.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;

final class CategoryParser extends ElementHandler { // <videoGallery> <categories> <category>
	
	private VideoGalleryParser parent;
	
	CategoryParser(final VideoGalleryParser parent, final String tag){
		super(tag);
		this.parent = parent;
	}
	
	@Override
	public final void onStart(){
		parent.label = getAttribute("name");
	}
	
	@Override
	public final void onText( String value){
		value = cleanText(value);
		if(value.length() != 0){
			parent.sessionStore.putCategory(value, parent.label);
		}
	}
}
