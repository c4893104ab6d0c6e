/*
 * Holds a favourite team (id, name, competition code and thumbnail url) that toString writes as
 * one comma-separated string and the String constructor reads back. Instances order by team name.
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.DocumentObject;

public class FavouriteTeamModel extends DocumentObject implements Comparable<FavouriteTeamModel> {

	private static final long serialVersionUID = 4650225101706848697L;

	private String teamName;

	private String teamId;

	private String thumbUrl;

	private String competitionCode;

	public FavouriteTeamModel() {
		super("favourite_team");
	}

	// parses the comma separated form produced by toString()
	public FavouriteTeamModel(String favouriteTeamModel) {
		super("favourite_team");
		// Fields are set only when exactly four parts result, otherwise all stay null. A comma
		// inside a name or url gives extra parts and is dropped, and split discards trailing empty
		// parts, so "1,A,C," yields three. A null field written by toString comes back as the text
		// "null".
		String[] params = favouriteTeamModel.split(",");
		if (params.length == 4) {
			this.teamId = params[0];
			this.teamName = params[1];
			this.competitionCode = params[2];
			this.thumbUrl = params[3];
		}
	}

	public String getTeamId() {
		return teamId;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public String getCompetitionCode() {
		return competitionCode;
	}

	public void setCompetitionCode(String competitionCode) {
		this.competitionCode = competitionCode;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	@Override
	public String toString() {
		return this.teamId+","+this.teamName+","+this.competitionCode+","+this.thumbUrl;
	}

	public int compareTo(FavouriteTeamModel another) {
		// Case-sensitive ordering by name; a null teamName on this side throws
		// NullPointerException.
		return teamName.compareTo(another.getTeamName());
	}

}
