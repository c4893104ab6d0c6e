package com.sellalin.ucom.view;

/**
 * Pairs a team name with its id. TeamsAdapter looks up the logo by this id, not by row position,
 * and toString gives only the name.
 */
final class TeamItem {

    /**
     * The team name.
     */
    protected String teamName;

    /**
     * The team id.
     */
    protected int teamId;

    /**
     * The <code>TeamsView</code> that contains this <code>TeamItem</code>.
     */
    private TeamsView teamsView;

    /**
     * Create a new <code>TeamItem</code>.
     */
    TeamItem(TeamsView teamsView, String teamName, int teamId) {
        this.teamsView = teamsView;
        this.teamName = teamName;
        this.teamId = teamId;
    }

    /**
     * Returns the team name.
     */
    @Override
    public final String toString() {
        return this.teamName;
    }
}
