/*
 * Holds teams as children of a root document named "teams" with a version string. Builds one logo
 * URL per team, in getTeams order, from the current competition's URL template.
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.DocumentObject;
import com.sellalin.common.dom.RootDocumentObject;

import java.util.ArrayList;
import java.util.List;

public class TeamsModel extends RootDocumentObject {
    private static final long serialVersionUID = -4357117009530253205L;
    String mVersion = null;

    public TeamsModel() {
        super("teams");
    }

    public void addTeam(TeamModel team) {
        addChild(team);
    }

    public List getTeams() {
        ArrayList al = new ArrayList(getChildren().size());

        for (DocumentObject o : (List<DocumentObject>) getChildren()) {
            al.add((TeamModel) o);
        }

        return al;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String mVersion) {
        this.mVersion = mVersion;
    }

    /**
     * String.replace substitutes every literal "--team--" with the team's code. For example,
     * template "t/--team--.png" with code 12 gives "t/12.png". Each team needs a non-null code.
     */
    public List getTeamLogoUrls() {
        String teamLogoUrl = UcomModel.getModel().getMenuModel().getCurrentCompetition().getTeamLogoUrl();
        ArrayList logoUrls = new ArrayList();
        for (TeamModel team : (List<TeamModel>) getTeams()) {
            logoUrls.add(teamLogoUrl.replace("--team--", team.getCode().toString()));
        }
        return logoUrls;
    }
}
