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
	
	/**
	 * Every value is read from attributes at element start. Each call replaces the override model
	 * held by the parent's competition model.
	 */
	@Override
	public final void onStart(){
		
		OverrideModel override = new OverrideModel();
		String url = getAttribute("url");
		override.setDownloadUrl(url);
		String bg = getAttribute("bg");
		override.setBgUrl(bg);
		String button = getAttribute("button");
		override.setButtonUrl(button);
		String content = getAttribute("content");
		override.setContentUrl(content);
		String bgColor = getAttribute("bgColor");
		override.setBgColor(bgColor);
		
		parent.competitionModel.setOverrideModel(override);
	}
}
