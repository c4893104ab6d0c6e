/*
 * Reads each link inside a competition into a LinkModel with code, type and URL. It adds the link
 * to the competition that CompetitionHandler opened on the parent, so it depends on that model
 * being set.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.LinkModel;

final class CompetitionLinkHandler extends ElementHandler {
	private MenuHandler parent;	
	CompetitionLinkHandler(MenuHandler parent, String elementName) {
		super(elementName);
		this.parent = parent;
	}

	@Override
	public final void onStart() {
		LinkModel linkModel = new LinkModel();
		linkModel.setCode(getAttribute("code"));
		linkModel.setType(getAttribute("type"));
		linkModel.setUrl(getAttribute("url"));
		parent.competitionModel.addLink(linkModel);
	}
}
