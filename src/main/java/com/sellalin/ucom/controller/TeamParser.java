/*
 * For each team element, builds a team model from its code and name attributes and adds it to the
 * parent's teams model at the start tag.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.TeamModel;

final class TeamParser extends ElementHandler { // <teams> <team>
	
	private TeamsHandler parent;
	
	TeamParser(final TeamsHandler parent, final String tag){
		super(tag);
		this.parent = parent;
	}
	
	@Override
	public final void onStart(){
		
		TeamModel team = new TeamModel();
		team.setCode(getLongAttribute("code"));
		team.setName(getAttribute("name"));
		parent.teamsModel.addTeam(team);	
	}
}
