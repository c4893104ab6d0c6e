/*
 * Holds one match of a round as a node named "match", with plain fields for teams, score, penalty,
 * result and timing that callers fill through setters and read back as stored. The match code
 * lives in its own field rather than in the node id, and only the availability flag converts its
 * input.
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.DocumentObject;

import java.util.Date;

/**
 * Simple model for round matches 
 */
public class MatchModel extends DocumentObject {

	private static final long serialVersionUID = 7352607733890687104L;

	/**
	 * setCode writes only this field and never calls setId, so the code and the node id are set
	 * independently.
	 */
	private Long			mCode=null;
	private String			mTime=null;
	/**
	 * Date form kept beside the string times in mTime and matchTime; no setter derives one from
	 * another.
	 */
	private Date			mTimeStamp = null;
	private Long			mHomeTeamId=null;
	private String			mHomeTeamName=null;
	private Long			mAwayTeamId=null;
	private String			mAwayTeamName=null;
	private String			mScore=null;
	private String			mPenalty=null;
	private String			mResultCode=null;
	private String			mResultMessage=null;
	/**
	 * Starts false and setIsAvailable only ever stores true or false, so getIsAvailable returns
	 * false, not null, before any set.
	 */
	private Boolean			mIsAvailable=false;
	
	private String matchTime=null;
	
	private String aggScore=null;
	
	/**
	 * Constructor to the object, creates the "match" node
	 */
	public MatchModel() {
		super("match");
		
	}
	
	public Long getCode(){
		return mCode;
	}

	public void setCode(Long code) {
		this.mCode = code;
	}
	

	public String getTime() {
		return mTime;
	}
	public void setTime(String time) {
		this.mTime = time;
	}
	
	public Long getHomeTeamId() {
		return mHomeTeamId;
	}
	
	public void setHomeTeamId(Long homeTeamId) {
		this.mHomeTeamId = homeTeamId;
	}
	
	public String getHomeTeamName() {
		return mHomeTeamName;
	}
	public void setHomeTeamName(String lblHomeTeamName) {
		this.mHomeTeamName = lblHomeTeamName;
	}
	
	public Long getAwayTeamId() {
		return mAwayTeamId;
	}
	public void setAwayTeamId(Long awayTeamId) {
		this.mAwayTeamId = awayTeamId;
	}
	
	public String getAwayTeamName() {
		return mAwayTeamName;
	}
	public void setAwayTeamName(String awayTeamName) {
		this.mAwayTeamName = awayTeamName;
	}
	
	
	public String getScore() {
		return mScore;
	}
	public void setScore(String score) {
		this.mScore = score;
	}
	
	public String getPenalty() {
		return mPenalty;
	}
	public void setPenalty(String penalty) {
		this.mPenalty = penalty;
	}
	
	
	public String getResultCode() {
		return mResultCode;
	}
	public void setResultCode(String resultCode) {
		this.mResultCode = resultCode;
	}
	public String getResultMessage() {
		return mResultMessage;
	}
	public void setResultMessage(String resultMessage) {
		this.mResultMessage = resultMessage;
	}
	public Boolean getIsAvailable() {
		return mIsAvailable;
	}
	/**
	 * Only exactly 1 makes the match available; 0, 2 or -1 all store false.
	 */
	public void setIsAvailable(int value) {
		if(value==1)
			mIsAvailable=true;
		else
			mIsAvailable=false;
	}
	

	public void setTimeStamp(Date mTime) {
		this.mTimeStamp = mTime;
	}
	
	public Date getTimeStamp() {
		return mTimeStamp;
	}

	public void setMatchTime(String matchTime) {
		this.matchTime = matchTime;
	}
	
	public String getMatchTime() {
		return matchTime;
	}
	public String getAggScore() {
		return aggScore;
	}
	public void setAggScore(String aggScore) {
		this.aggScore = aggScore;
	}


}
