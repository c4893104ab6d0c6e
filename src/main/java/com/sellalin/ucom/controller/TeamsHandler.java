/*
 * Parses the teams list into the shared teams model. In onEnd it records the current competition
 * code in the TEAM_KEY preference.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.config.AppPrefs;
import com.sellalin.ucom.model.TeamsModel;
import com.sellalin.ucom.model.UcomModel;

import org.xml.sax.SAXException;

/**
 *	teams root element 
 */
public final class TeamsHandler extends DocumentHandler {

	TeamsModel teamsModel = null;

	public TeamsHandler() {
		super("teams");
		teamsModel = UcomModel.getModel().getTeamsModel();
		ElementHandler teamParser =  new TeamParser(this, "team");
		addChild(teamParser);		
	}
	
	@Override
	public final void onStart() throws SAXException {
		String lastUpdated = AppPrefs.getPreference("TEAM_KEY");
		// The up-to-date check runs only when the saved key equals the current competition code.
		// With a different or missing key, the teams are always reloaded.
		if (lastUpdated != null && lastUpdated.equals(UcomModel.getModel().getCompetitionModel().getCode()))
			super.applyIfNewer(teamsModel);

		teamsModel.reset();
		teamsModel.setVersion(getAttribute("version"));
		
	}
	
	@Override
	public final void onEnd() {
		AppPrefs.setPreference("TEAM_KEY", UcomModel.getModel().getCompetitionModel().getCode());
	}
}
