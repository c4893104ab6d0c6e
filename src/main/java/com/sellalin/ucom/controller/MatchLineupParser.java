package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.LineupModel;
import com.sellalin.ucom.model.LineupPlayerModel;
import com.sellalin.ucom.model.MatchEventModel;
import com.sellalin.ucom.model.UcomModel;

/**
 * Parses the players event data for a particular match into the 
 * <code>MatchEventModel</code> instance via a <code>LineupModel</code>
 */
public final class MatchLineupParser extends ElementHandler {
	
	static boolean isHomeLineup = false;
	MatchEventModel matchEvent; 
	LineupModel lineup; 
	LineupPlayerModel player;
	
	public MatchLineupParser(){
		super("matchLineup");
		// The model and lineup are captured once, because the registry builds this parser only
		// once.
		matchEvent = UcomModel.getModel().getMatchEventModel();
		lineup = matchEvent.getLineup();
		ElementHandler teams = new ElementHandler("teams");   // <teams>
		ElementHandler team = new LineupHandler(this,"team"); // <team>
		team.addChild(new LineupPlayerHandler(this,"player")); // add players to team
		teams.addChild(team);
		addChild(teams);
	}

	@Override
	public final void onStart(){
		// The old lineup is cleared and LineupModel re-initialised before any team is parsed, so
		// no players from an earlier match remain.
		matchEvent.findDocumentObject("lineup").reset();
		LineupModel.reInit();
	}
}
