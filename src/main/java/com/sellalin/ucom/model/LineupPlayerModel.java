package com.sellalin.ucom.model;

import com.sellalin.common.dom.RootDocumentObject;

/**
 * Lineup entry stored as a "player_lineup" node. The id is kept in this class's own field through
 * the overridden getId/setId.
 */
public class LineupPlayerModel extends RootDocumentObject{
	private static final long serialVersionUID = 33945658630844299L;
	String playerName;//name of the player
	long playerNumber;//which is shirt number of player
	boolean onBench;//true if the player is on the bench
	boolean isGoalkeeper;
	long id;
	public LineupPlayerModel()
	{
		super("player_lineup");//name of the node
	}
	
	@Override
	public long getId() {
		return id;
	}
	@Override
	public void setId(long id) {
		this.id = id;
	}
	public String getPlayerName() {
		return playerName;
	}
	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}
	public long getPlayerNumber() {
		return playerNumber;
	}
	public void setPlayerNumber(long playerNumber) {
		this.playerNumber = playerNumber;
	}
	public boolean isOnBench() {
		return onBench;
	}
	/**
	 * Takes a numeric flag, not a boolean. Only 0 gives false; any other value, including
	 * negatives, gives true.
	 */
	public void setOnBench(long onBench) {
		if(onBench==0)//onBench 0 means onBench=false, any other value means onBench=true
		{
			this.onBench = false;
		}
		else
		{
			this.onBench = true;
		}
	}
	public boolean isGoalkeeper() {
		return isGoalkeeper;
	}
	/**
	 * Same rule as setOnBench: 0 is false and every other value is true.
	 */
	public void setGoalkeeper(long isGoalkeeper) {
		if(isGoalkeeper==0)//isGoalkeeper 0 means isGoalkeeper=false, any other value means isGoalkeeper=true
		{
			this.isGoalkeeper=false;
		}
		else
		{
			this.isGoalkeeper=true;
		}
	}
}
