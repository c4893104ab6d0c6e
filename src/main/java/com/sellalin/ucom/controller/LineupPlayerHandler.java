/*
 * Builds each lineup player from the element's attributes into the parent's player field. In onEnd
 * it adds the player to the open lineup with the home flag and clears the field. The onBench and
 * isGoalkeeper attributes are read as longs, not booleans.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.LineupPlayerModel;

final class LineupPlayerHandler extends ElementHandler {
	private MatchLineupParser parent;
	
	LineupPlayerHandler(MatchLineupParser parent, String elementName) {
		super(elementName);
		this.parent = parent;
	}

	@Override
	public final void onStart() {
		parent.player = new LineupPlayerModel();
		parent.player.setId(getLongAttribute("code"));
		parent.player.setPlayerName(getAttribute("name"));
		parent.player.setPlayerNumber(getLongAttribute("number"));
		parent.player.setOnBench(getLongAttribute("onBench"));
		parent.player.setGoalkeeper(getLongAttribute("isGoalkeeper"));
	}
	
	@Override
	public final void onEnd() {
		// Requires an open lineup; isHomeLineup comes from the lineup's location, true only for the
		// home side.
		parent.lineup.addPlayer(parent.player, parent.isHomeLineup);
		parent.player = null;
	}
}
