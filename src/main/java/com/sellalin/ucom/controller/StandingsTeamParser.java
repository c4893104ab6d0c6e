/*
 * Turns each team element of a standings group into a TeamModel and adds it to the group that the
 * StandingsHandler currently holds.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.TeamModel;

final class StandingsTeamParser extends ElementHandler {
	/**
	 * Shared with the parent handler; groupModel is read at each element, so consecutive groups
	 * each receive their own teams.
	 */
	private StandingsHandler groupContext = null;

	StandingsTeamParser(StandingsHandler groupContext, String element) {
		super(element);
		this.groupContext = groupContext;
	}

	@Override
	public final void onStart() {
		// One standings row per element, read from attributes; every statistic is parsed as an
		// int.
		TeamModel team = new TeamModel();
		team.setCode(getLongAttribute("code"));
		team.setName(getAttribute("name"));
		team.setRank(getIntAttribute("rank"));
		team.setPlayed(getIntAttribute("played"));
		team.setWon(getIntAttribute("won"));
		team.setDrawn(getIntAttribute("drawn"));
		team.setLost(getIntAttribute("lost"));
		team.setScored(getIntAttribute("scored"));
		team.setConceded(getIntAttribute("conceded"));
		team.setGoalDifference(getIntAttribute("goal_difference"));
		team.setPoints(getIntAttribute("points"));
		// Adds to the group opened by GroupParser; outside a group element groupModel is null.
		groupContext.groupModel.addTeam(team);
	}
}
