package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.LinkModel;

final class MenuLinkHandler extends ElementHandler {
	private MenuHandler parent;	
	MenuLinkHandler(MenuHandler parent, String elementName) {
		super(elementName);
		this.parent = parent;
	}

	@Override
	public final void onStart() {
		LinkModel linkModel = new LinkModel();
		linkModel.setCode(getAttribute("code"));
		linkModel.setType(getAttribute("type"));
		linkModel.setUrl(getAttribute("url"));
		// Top-level links attach to the menu; links inside a competition go through
		// CompetitionLinkHandler.
		parent.menuModel.addLink(linkModel);
	}
}
