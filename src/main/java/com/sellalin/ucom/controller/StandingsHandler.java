/*
 * Parses the standings document into the shared standings model, with team handlers nested under
 * each group. onStart runs the lastUpdated check first, so an unchanged document aborts before the
 * reset; otherwise the model is cleared and given the new version.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.GroupModel;
import com.sellalin.ucom.model.StandingsModel;
import com.sellalin.ucom.model.UcomModel;

import org.xml.sax.SAXException;

public final class StandingsHandler extends DocumentHandler {
	StandingsModel standingsModel = null;
	GroupModel groupModel = null;
	
	public StandingsHandler() {
		super("standings");
		standingsModel = UcomModel.getModel().getStandingsModel();
		ElementHandler groupParser =  new GroupParser(this, "group");
		groupParser.addChild(new StandingsTeamParser(this, "team"));
		addChild(groupParser);		
	}
	
	@Override
	public final void onStart() throws SAXException {
		super.applyIfNewer(standingsModel);
		standingsModel.reset();
		standingsModel.setVersion(getAttribute("version"));
	}
}
