/*
 * Parses a competition document into the shared competition model through a tree of round,
 * matchday, session and match handlers, which share the round, matchday and session fields
 * declared here. On start, the model is checked with applyIfNewer, then reset and filled with the
 * code and version attributes. On end, the code is saved as the competition key for the next
 * parse.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.config.AppPrefs;
import com.sellalin.ucom.model.CompetitionModel;
import com.sellalin.ucom.model.MatchdayModel;
import com.sellalin.ucom.model.RoundModel;
import com.sellalin.ucom.model.SessionModel;
import com.sellalin.ucom.model.UcomModel;

import org.xml.sax.SAXException;

/**
 * Parses the content of the current competition
 */
public final class CompetitionParser extends DocumentHandler {
	
	CompetitionModel competition = null;
	RoundModel round = null;
	MatchdayModel matchday = null;
	SessionModel session = null;
	
	public CompetitionParser(){
		
		super("competition");
		competition = UcomModel.getModel().getCompetitionModel();
		
		ElementHandler round = new RoundParser(this,"round");
		ElementHandler matchdays = new MatchdayParser(this,"matchday");
		ElementHandler session = new SessionParser(this,"session");
		session.addChild(new SessionMatchParser(this,"match"));
		matchdays.addChild(session);
		round.addChild(matchdays);
		addChild(round);
	}
	
	@Override
	public final void onStart() throws SAXException{
		
		String prevKey = AppPrefs.getPreference("COMP_KEY");
		
		// A missing or different stored key clears the last-updated time before applyIfNewer
		// receives the model, e.g. stored "ucl" with a document code of "uel".
		if(prevKey == null || !(prevKey.equals(getAttribute("code")))) {
			competition.setLastUpdated(null);
		}
		super.applyIfNewer(competition);
		competition.reset();
		competition.setCode(getAttribute("code"));
		competition.setVersion(getAttribute("version"));
	}
	@Override
	public final void onEnd(){
		AppPrefs.setPreference("COMP_KEY", competition.getCode());
	}
}
