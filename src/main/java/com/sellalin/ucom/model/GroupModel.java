/*
 * Represents a group identified by a code, whose document-object children are its teams.
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.DocumentObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupModel extends DocumentObject {

	private static final long serialVersionUID = 6935253638146632555L;

	String mCode = null;

	public GroupModel() {
		super("group");
	}
	/**
	 * Returns a new list filled from the children, each cast to TeamModel, so adding to the result
	 * does not change the group; addTeam does that.
	 */
	public List getTeams() {
		List teams = new ArrayList();
		Iterator itr = getChildren().iterator();
		while (itr.hasNext()) {
			TeamModel team = (TeamModel)itr.next();
			teams.add(team);
		}
		return teams;
	}

	public void addTeam(TeamModel team) {
		addChild(team);
	}

	public String getCode() {
		return mCode;
	}

	public void setCode(String code) {
		this.mCode = code;
	}
}
