/*
 * Holds a session date and number, with the session's matches as document children. getMatches
 * copies those children cast to MatchModel. getTeamLogoUrls turns each match into logo URLs using
 * the current competition's template, reached through the global UcomModel.
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.DocumentObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class SessionModel extends DocumentObject {
    private static final long serialVersionUID = -41929097445484201L;
    private Date mDate = null;
    private Integer mSession = null;

    public SessionModel() {
        super("session");
    }

    public List getMatches() {
        ArrayList al = new ArrayList();

        Iterator itr = getChildren().iterator();

        while (itr.hasNext()) {
            DocumentObject o = (DocumentObject) itr.next();

            al.add((MatchModel) o);
        }

        return al;
    }

    public void addMatch(MatchModel match) {
        addChild(match);
    }

    /**
     * Gives two URLs per match, home then away, so match i's logos sit at 2i and 2i+1. For
     * example, template "logo_--team--.png" with teams 7 and 9 yields "logo_7.png" and
     * "logo_9.png". replaceAll replaces every occurrence. A current competition with a template
     * and non-null team ids are required.
     */
    public List getTeamLogoUrls() {
        ArrayList logoUrls = new ArrayList();
        String teamLogoUrl = UcomModel.getModel().getMenuModel().getCurrentCompetition().getTeamLogoUrl();
        List matches = getMatches();
        for (Object o : matches) {
            MatchModel match = (MatchModel) o;

            logoUrls.add(teamLogoUrl.replaceAll("--team--", match.getHomeTeamId().toString()));
            logoUrls.add(teamLogoUrl.replaceAll("--team--", match.getAwayTeamId().toString()));
        }

        return logoUrls;
    }

    public void setDate(Date date) {
        mDate = date;
    }

    public Date getDate() {
        return mDate;
    }

    public void setSession(Integer session) {
        mSession = session;
    }

    public Integer getSession() {
        return mSession;
    }
}
