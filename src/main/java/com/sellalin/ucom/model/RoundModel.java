/*
 * Describes one round: its own code field (separate from the inherited id), a name, a localised
 * name, start and end dates and a has-matches flag. Its matchdays are held as document children.
 * getMatchdays copies those children into a new list and casts each to MatchdayModel, so children
 * should be added only through addMatchday.
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.DocumentObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class RoundModel extends DocumentObject {
    private static final long serialVersionUID = -5820037781439177600L;
    Long mCode = null;
    String mRoundName = null;
    String mLocalisedName = null;
    Date mStartDate = null;
    Date mEndDate = null;
    /**
     * Starts as false rather than null, so getHasMatches returns a value before any setter call.
     * setHasMatches(null) can still make it null.
     */
    Boolean mHasMatches = false;

    public RoundModel() {
        super("round");
    }

    public Long getCode() {
        return mCode;
    }

    public void setCode(Long code) {
        mCode = code;
    }

    public String getRoundName() {
        return mRoundName;
    }

    public void setRoundName(String roundName) {
        mRoundName = roundName;
    }


     public String getLocalisedName() {
        return mLocalisedName;
    }

    public void setLocalisedName(String localisedName) {
        mLocalisedName = localisedName;
    }

    public Date getStartDate() {
        return mStartDate;
    }

    public void setStartDate(Date date) {
        mStartDate = date;
    }

    public Date getEndDate() {
        return mEndDate;
    }

    public void setEndDate(Date date) {
        mEndDate = date;
    }

    public Boolean getHasMatches() {
        return mHasMatches;
    }

    public void setHasMatches(Boolean hasMatches) {
        mHasMatches = hasMatches;
    }

    /**
     * Builds a new list on each call, so adding to it adds no children. A child that is not a
     * MatchdayModel throws ClassCastException.
     */
    public List getMatchdays() {
        ArrayList al = new ArrayList();

        Iterator itr = getChildren().iterator();

        while (itr.hasNext()) {
            DocumentObject o = (DocumentObject) itr.next();

            al.add((MatchdayModel) o);
        }

        return al;
    }

    public void addMatchday(MatchdayModel matchday) {
        addChild(matchday);
    }
}
