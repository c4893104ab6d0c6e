/*
 * Holds one available match video: match and round codes, date, home and away team ids and names,
 * score, url, status and competition code, passing "available_videos" to the DocumentObject
 * constructor. compareTo orders by date with later dates first, so sorting a list of these puts
 * the newest videos at the front.
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.DocumentObject;

import java.util.Date;

public class AvailableVideoModel extends DocumentObject implements Comparable<AvailableVideoModel> {

	private static final long serialVersionUID = -3244399355498938164L;

	private Long mMatchCode = null;

	private Long mRoundCode = null;

	private Date mDate = null;

	/**
	 * The team ids are primitives and default to 0 when unset, unlike the boxed and String fields,
	 * which default to null.
	 */
	private long homeTeamId;

	private long awayTeamId;

	private String mHomeTeamName = null;

	private String mAwayTeamName = null;

	private String mScore = null;

	private String mUrl = null;

	/**
	 * Plain int status; it is 0 until setVideoStatus is called.
	 */
	private int mVideoStatus;

	private String competitionCode;

	public AvailableVideoModel() {
		super("available_videos");
	}

	public Long getMatchCode() {
		return mMatchCode;
	}

	public void setMatchCode(Long code) {
		this.mMatchCode = code;
	}

	public Long getRoundCode() {
		return mRoundCode;
	}

	public void setRoundCode(Long roundCode) {
		this.mRoundCode = roundCode;
	}

	public Date getDate() {
		return mDate;
	}

	public void setDate(Date date) {
		this.mDate = date;
	}

	public long getHomeTeamId() {
		return homeTeamId;
	}

	public void setHomeTeamId(long homeTeamId) {
		this.homeTeamId = homeTeamId;
	}

	public long getAwayTeamId() {
		return awayTeamId;
	}

	public void setAwayTeamId(long awayTeamId) {
		this.awayTeamId = awayTeamId;
	}

	public String getHomeTeamName() {
		return mHomeTeamName;
	}

	public void setHomeTeamName(String name) {
		this.mHomeTeamName = name;
	}

	public String getAwayTeamName() {
		return mAwayTeamName;
	}

	public void setAwayTeamName(String name) {
		this.mAwayTeamName = name;
	}

	public String getScore() {
		return mScore;
	}

	public void setScore(String score) {
		this.mScore = score;
	}

	public String getUrl() {
		return mUrl;
	}

	public void setUrl(String url) {
		this.mUrl = url;
	}

	public String getCompetitionCode() {
		return competitionCode;
	}

	public void setCompetitionCode(String competitionCode) {
		this.competitionCode = competitionCode;
	}

	// newest first
	public int compareTo(AvailableVideoModel another) {
		// Both dates must be set, because a null mDate on either side throws NullPointerException.
		// For example, this at 2000 ms and another at 1000 ms gives -1, so this one sorts first.
		long anotherVal = another.mDate.getTime();
		long thisVal = mDate.getTime();
		return (thisVal<anotherVal ? 1 : (thisVal==anotherVal ? 0 : -1));
	}

	public int getVideoStatus() {
		return mVideoStatus;
	}

	public void setVideoStatus(int videoStatus) {
		mVideoStatus = videoStatus;
	}
}
