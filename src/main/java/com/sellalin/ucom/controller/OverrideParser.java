/*
 * On a menu override element, builds an override model from the url, bg, button, content and
 * bgColor attributes and sets it on the competition model held by the parent menu handler.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.OverrideModel;

/**
 * For overriding of the interface
 */
final class OverrideParser extends ElementHandler { // <menu> (override)
	
	private MenuHandler parent;
	
	OverrideParser(final MenuHandler parent, final String tag){
		super(tag);
		this.parent = parent;
	}
	
	@Override
	public final void onStart(){
		
		OverrideModel override = new OverrideModel();
		override.setDownloadUrl(getAttribute("url"));
		override.setBgUrl(getAttribute("bg"));
		override.setButtonUrl(getAttribute("button"));
		override.setContentUrl(getAttribute("content"));
		override.setBgColor(getAttribute("bgColor"));
		
		// The parent's competitionModel must be set before this element starts.
		parent.competitionModel.setOverrideModel(override);
	}
}
