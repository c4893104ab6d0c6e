/*
 * Turns each video element into an AvailableVideoModel and adds it straight to the parent's shared
 * list in onStart. No element is held open between calls, so no onEnd is needed.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.AvailableVideoModel;

final class AvailableVideoHandler extends ElementHandler {
	private AvailableVideosHandler parent;	
	AvailableVideoHandler(AvailableVideosHandler parent, String elementName) {
		super(elementName);
		this.parent = parent;
	}

	@Override
	public final void onStart() {
		AvailableVideoModel availableVideoModel = new AvailableVideoModel();
		availableVideoModel.setMatchCode(getLongAttribute("matchCode"));
		availableVideoModel.setRoundCode(getLongAttribute("roundCode"));
		availableVideoModel.setDate(getDateAttribute("date"));
		// The XML attributes homeTeamCode and awayTeamCode are stored as the model's team ids.
		availableVideoModel.setHomeTeamId(getLongAttribute("homeTeamCode"));
		availableVideoModel.setAwayTeamId(getLongAttribute("awayTeamCode"));
		availableVideoModel.setHomeTeamName(getAttribute("homeTeamName"));
		availableVideoModel.setAwayTeamName(getAttribute("awayTeamName"));
		availableVideoModel.setScore(getAttribute("score"));
		availableVideoModel.setCompetitionCode(getAttribute("competitionCode"));
		availableVideoModel.setUrl(getAttribute("url"));
		parent.availableVideosModel.addAvailableVideo(availableVideoModel);
	}
	
	
}
