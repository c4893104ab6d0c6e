/*
 * Holds standings groups as children of a root document named "standings", plus a version string.
 * getGroups copies the children into a new list and casts each to GroupModel, so only groups
 * should be added, through addGroup.
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.DocumentObject;
import com.sellalin.common.dom.RootDocumentObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StandingsModel extends RootDocumentObject {
    private static final long serialVersionUID = 8836775815372881522L;
    String mVersion = null;

    public StandingsModel() {
        super("standings");
    }

    public void addGroup(GroupModel group) {
        addChild(group);
    }

    public List getGroups() {
        ArrayList al = new ArrayList();

        Iterator itr = getChildren().iterator();

        while (itr.hasNext()) {
            DocumentObject o = (DocumentObject) itr.next();

            al.add((GroupModel) o);
        }

        return al;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        mVersion = version;
    }
}
