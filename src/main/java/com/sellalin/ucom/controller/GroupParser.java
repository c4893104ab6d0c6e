/*
 * Builds one GroupModel in the StandingsHandler's groupModel field from the code attribute, then
 * adds it to standingsModel at the end of the element.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.GroupModel;

final class GroupParser extends ElementHandler {
	private StandingsHandler groupContext = null;
	
	GroupParser(StandingsHandler groupContext, String element) {
		super(element);
		this.groupContext = groupContext;
	}

	@Override
	public final void onStart () {
		groupContext.groupModel = new GroupModel();
		groupContext.groupModel.setCode(getAttribute("code"));
	}

	@Override
	public final void onEnd () {
		groupContext.standingsModel.addGroup(groupContext.groupModel);
		// Clearing it leaves no finished group in the field after the element ends.
		groupContext.groupModel = null;
	}
}
