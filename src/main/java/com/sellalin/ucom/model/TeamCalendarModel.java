/*
 * Holds a team's calendar: team id, team name and a version string, with the rounds as children of
 * a root document named "team_calendar". getRounds copies those children cast to RoundModel into a
 * new list on each call. Only rounds added through addRound should be children.
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.RootDocumentObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TeamCalendarModel extends RootDocumentObject {
    private static final long serialVersionUID = 7900186330782858992L;
    Long mTeamId;
    String mTeamName;
    String mVersion;

    public TeamCalendarModel() {
        super("team_calendar");
    }

    /**
     * Runs the superclass reset first, then nulls the three fields declared here.
     */
    @Override
    public void reset()
    {
        super.reset();
        mTeamId = null;
        mTeamName = null;
        mVersion = null;
    }

    public Long getTeamId() {
        return mTeamId;
    }

    public void setTeamId(Long mTeamId) {
        this.mTeamId = mTeamId;
    }

    public String getTeamName() {
        return mTeamName;
    }

    public void setTeamName(String mTeamName) {
        this.mTeamName = mTeamName;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String mVersion) {
        this.mVersion = mVersion;
    }

    public List getRounds() {
        ArrayList al = new ArrayList();

        Iterator itr = getChildren().iterator();

        while (itr.hasNext()) {
            al.add((RoundModel) itr.next());
        }

        return al;
    }

    public void addRound(RoundModel round) {
        addChild(round);
    }
}
