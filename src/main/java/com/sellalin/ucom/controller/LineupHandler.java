/*
 * Opens a team lineup within a match. onStart fills the parent's lineup from the attributes and
 * sets the home flag that the player handlers read. onEnd attaches the lineup to the parent's
 * match as home or away, based on its location.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.LineupModel;

final class LineupHandler extends ElementHandler {
	private MatchLineupParser parent;
	
	LineupHandler(MatchLineupParser parent, String elementName) {
		super(elementName);
		this.parent = parent;
	}

	@Override
	public final void onStart() {
		parent.lineup = LineupModel.getInstance();
		parent.lineup.setTeamCode(getLongAttribute("code"));
		parent.lineup.setTeamName(getAttribute("name"));
		String location = getAttribute("location");
		parent.lineup.setTeamLocation(location);
		// Home lineups set isHomeLineup to true and all others false; each player handler passes
		// this flag to addPlayer.
		if (location.equalsIgnoreCase("home") )
			parent.isHomeLineup = true;
		else
			parent.isHomeLineup = false;
	}
	
	@Override
	public final void onEnd() {
		// The location is compared ignoring case, and anything other than home goes to the away
		// side. For example, HOME sets the home lineup and visitor sets the away one.
		if (parent.lineup.getTeamLocation().equalsIgnoreCase("home"))
			parent.matchEvent.setHomeLineup(parent.lineup);
		else
			parent.matchEvent.setAwayLineup(parent.lineup);
		parent.lineup.reset();
		parent.lineup = null;
	}
}
