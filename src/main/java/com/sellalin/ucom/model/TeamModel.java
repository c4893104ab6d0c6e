/*
 * Holds one standings row: a name and a rank plus played, won, drawn, lost, scored, conceded,
 * goal-difference and points counts. The team's numeric code lives in the inherited id. A row can
 * also stand for a group heading: the one-argument constructor sets the name and marks the row as
 * a group. All counts are boxed and stay null until set, and none is derived from the others here.
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.DocumentObject;

public class TeamModel extends DocumentObject {

    private static final long serialVersionUID = 5277851135231273588L;
    private String mName = null;
    private Integer mRank = null;
    private Integer mPlayed = null;
    private Integer mWon = null;
    private Integer mDrawn = null;
    private Integer mLost = null;
    private Integer mScored = null;
    private Integer mConceded = null;
    private Integer mGoalDifference = null;
    private Integer mPoints = null;
    private Boolean mGroup = null;

    public TeamModel() {
        super("team");
    }

    /**
     * Builds a group-heading row. Every count stays null and the code is unset.
     */
    public TeamModel(String groupName) {
        super("team");
        setName(groupName);
        setGroup(true);
    }

    public Long getCode() {
        return getId();
    }

    public void setCode(Long code) {
        setId(code);
    }

    /**
     * Returns the team or group name set by setName or by the group constructor.
     */
    @Override
    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public Integer getRank() {
        return mRank;
    }

    public void setRank(Integer mRank) {
        this.mRank = mRank;
    }

    public Integer getPlayed() {
        return mPlayed;
    }

    public void setPlayed(Integer mPlayed) {
        this.mPlayed = mPlayed;
    }

    public Integer getWon() {
        return mWon;
    }

    public void setWon(Integer mWon) {
        this.mWon = mWon;
    }

    public Integer getDrawn() {
        return mDrawn;
    }

    public void setDrawn(Integer mDrawn) {
        this.mDrawn = mDrawn;
    }

    public Integer getLost() {
        return mLost;
    }

    public void setLost(Integer mLost) {
        this.mLost = mLost;
    }

    public Integer getScored() {
        return mScored;
    }

    public void setScored(Integer mScored) {
        this.mScored = mScored;
    }

    public Integer getConceded() {
        return mConceded;
    }

    public void setConceded(Integer mConceded) {
        this.mConceded = mConceded;
    }

    public Integer getPoints() {
        return mPoints;
    }

    public void setPoints(Integer mPoints) {
        this.mPoints = mPoints;
    }

    /**
     * An unset flag reads as false, so rows built with the no-argument constructor report false,
     * as does a flag set to null.
     */
    public Boolean isGroup() {
        if (mGroup == null) {
            return false;
        }
        return mGroup;
    }

    public void setGroup(Boolean mGroup) {
        this.mGroup = mGroup;
    }

    /**
     * Stored as given; it is not recomputed from scored and conceded.
     */
    public void setGoalDifference(Integer goalDifference) {
        mGoalDifference = goalDifference;
    }

    public Integer getGoalDifference() {
        return mGoalDifference;
    }
}
