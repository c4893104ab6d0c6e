/*
 * Keeps the home and away lineups of the current match in one shared instance, created lazily by
 * getInstance and replaced by reInit. addPlayer records each player twice: as a child of the
 * "lineup" object in UcomModel's match event model, and in this instance's home or away list.
 * getSortedHomeLineup and getSortedAwayLineup split those lists into starters and substitutes. The
 * home XI and substitute id getters read the split lists, so getSortedHomeLineup must run first.
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.DocumentObject;
import com.sellalin.common.dom.RootDocumentObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LineupModel extends RootDocumentObject {
	
	private static final long serialVersionUID = -2420170262552348257L;

	long teamCode;
	
	String teamName;
	
	String teamLocation;
	
	List homeStartingEleven;
	
	List awayStartingEleven;
	
	List homeSubstitutes;
	
	List awaySubstitutes;

	List homePlayerLineup;
	
	List awayPlayerLineup;

	private LineupModel() {
		super("lineup");

		addChild(new LineupPlayerModel());
		
		homePlayerLineup = new ArrayList();
		awayPlayerLineup = new ArrayList();
	}

	static LineupModel mInstance = null;

	public static LineupModel getInstance() {
		if (mInstance == null) {
			mInstance = new LineupModel();
		}
		return mInstance;
	}

	public static void reInit() {
		// Gives fresh empty lists. Callers still holding the old instance keep the old lists, and
		// the match event model's "lineup" children are not touched.
		mInstance = new LineupModel();
	}

	/**
	 * Reads the match event model's "lineup" children rather than this instance's lists, so the
	 * ids cover both teams in the order they were added. Player ids survive reInit.
	 */
	public List getPlayerIds() {
		List playerIds = new ArrayList();
		DocumentObject lineupModel = UcomModel.getModel().getMatchEventModel().findDocumentObject("lineup");
		Iterator itr = lineupModel.getChildren().iterator();
		while (itr.hasNext()) {
			DocumentObject player = (DocumentObject)itr.next();
			playerIds.add(Long.valueOf(player.getId()));
		}
		return playerIds;
	}

	public void addPlayer(LineupPlayerModel player, boolean isHome) {
		// The match event model must already hold a "lineup" object, or this throws
		// NullPointerException.
		UcomModel.getModel().getMatchEventModel().findDocumentObject("lineup").addChild(player);
		if (isHome) {
			homePlayerLineup.add(player);
		} else {
			awayPlayerLineup.add(player);
		}
	}

	public List getSortedHomeLineup() {
		// Both lists are rebuilt on each call, so repeated calls never duplicate players. The
		// result holds two lists: index 0 for starters, index 1 for the bench. For example, 14
		// home players with 3 on the bench give sizes 11 and 3.
		homeStartingEleven = new ArrayList();
		homeSubstitutes = new ArrayList();
		
		for (int i=0; i<homePlayerLineup.size(); i++) {
			LineupPlayerModel player = (LineupPlayerModel)homePlayerLineup.get(i);
			if (!player.onBench) {
				homeStartingEleven.add(player);
			} else {
				homeSubstitutes.add(player);
			}
		}
		List teamLineup = new ArrayList();
		teamLineup.add(homeStartingEleven);
		teamLineup.add(homeSubstitutes);
		
		return teamLineup;
	}

	public List getSortedAwayLineup() {
		// Same split as the home side; the away fields are replaced on each call.
		awayStartingEleven = new ArrayList();
		awaySubstitutes = new ArrayList();
		
		for (int i=0; i<awayPlayerLineup.size(); i++) {
			LineupPlayerModel player = (LineupPlayerModel)awayPlayerLineup.get(i);
			if (!player.onBench) {
				awayStartingEleven.add(player);
			} else {
				awaySubstitutes.add(player);
			}
		}
		List teamLineup = new ArrayList();
		teamLineup.add(awayStartingEleven);
		teamLineup.add(awaySubstitutes);
		
		return teamLineup;
	}

	public List getHomeLineup() {
		return homePlayerLineup;
	}

	public List getAwayLineup() {
		return awayPlayerLineup;
	}

	public boolean hasLineup() {
		// True only when both teams have at least one player.
		return ((homePlayerLineup.size()) > 0  && (awayPlayerLineup.size() > 0)); 
	}
	
	
	public List getHomeXIPlayerIds() {
		List playerIds = new ArrayList();
		// homeStartingEleven is null until getSortedHomeLineup has run, which would throw here. It
		// also reflects only the last sort, so players added since are missing.
		Iterator itr = homeStartingEleven.iterator();
		while (itr.hasNext()) {
			LineupPlayerModel player = (LineupPlayerModel)itr.next();
			playerIds.add(Long.valueOf(player.getId()));
		}
		return playerIds;
	}

	public List getHomeSubsPlayerIds() {
		List playerIds = new ArrayList();
		// Same precondition as getHomeXIPlayerIds: getSortedHomeLineup must have run first.
		Iterator itr = homeSubstitutes.iterator();
		while (itr.hasNext()) {
			LineupPlayerModel player = (LineupPlayerModel)itr.next();
			playerIds.add(Long.valueOf(player.getId()));
		}
		return playerIds;
	}

	public List getAwayPlayerIds() {
		List playerIds = new ArrayList();
		// Unlike the home getters, this reads the full away list, starters and bench together, and
		// needs no prior sort.
		Iterator itr = awayPlayerLineup.iterator();
		while (itr.hasNext()) {
			LineupPlayerModel player = (LineupPlayerModel)itr.next();
			playerIds.add(Long.valueOf(player.getId()));
		}
		return playerIds;
	}

	public long getTeamCode() {
		return teamCode;
	}

	public void setTeamCode(long teamCode) {
		this.teamCode = teamCode;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public String getTeamLocation() {
		return teamLocation;
	}

	public void setTeamLocation(String teamLocation) {
		this.teamLocation = teamLocation;
	}
	
}
