/*
 * Builds an OverrideModel from a top-level override element and sets it on the menu model,
 * replacing any earlier one, so the last override wins. The url attribute becomes the download
 * URL.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.OverrideModel;

final class OverrideHandler extends ElementHandler {
	private MenuHandler parent;	
	OverrideHandler(MenuHandler parent, String elementName) {
		super(elementName);
		this.parent = parent;
	}

	@Override
	public final void onStart() {
		OverrideModel overrideModel = new OverrideModel();
		overrideModel.setDownloadUrl(getAttribute("url"));
		overrideModel.setBgUrl(getAttribute("bg"));
		overrideModel.setButtonUrl(getAttribute("button"));
		overrideModel.setContentUrl(getAttribute("content"));
		overrideModel.setBgColor(getAttribute("bgColor"));
		parent.menuModel.setOverrideModel(overrideModel);
	}
}
