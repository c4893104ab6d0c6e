/*
 * Describes one competition entry in the menu as a "competition" node: URLs for logos, calendars
 * and match pages, flags for matches, live state, purchase and teams, and an optional override.
 * Links are the node's children, appended by addLink, listed by getLinks and searched in order by
 * getLinkByType. Other values are plain fields stored as given by their setters.
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.DocumentObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MenuCompetitionModel extends DocumentObject {
	/**
     * Constructor to the object, creates the "competition" node
     */
    public MenuCompetitionModel() {
		super("competition");
    }

    private static final long serialVersionUID = 1291543922806291218L;
    String mCode = null;
    String mName = null;
    String mTeamLogoUrl = null;
    String mTeamCalendarUrl = null;
    String mFreeMatchUrl = null;
    String mFreeMatchNoVideoUrl = null;
    String mMatchUrl = null;
    String mMatchNoVideoUrl = null;
    String mMatchLineUpUrl = null;
    Boolean mHasMatches = false;
    Boolean mIsLive = false;
    /**
     * Starts at -1 rather than null, so getLiveRoundId returns -1 until a value is set.
     */
    Long mLiveRoundId = -1L;
    boolean allowPurchase = false;
    boolean fetchLiveMatches = false;
    boolean hasTeams = false;
	boolean mNewVideosAvailable = false;

    /**
     * The only flag that starts true; the other flags start false.
     */
    private boolean mCalendarNotEmpty = true;

    public String getCode() {
        return mCode;
    }

    public void setCode(String mCode) {
        this.mCode = mCode;
    }
    public String getTeamLogoUrl() {
        return mTeamLogoUrl;
    }

    public void setTeamCalendarUrl(String teamCalendarUrl) {
        this.mTeamCalendarUrl = teamCalendarUrl;
    }

    public String getTeamCalendarUrl() {
        return mTeamCalendarUrl;
    }
    public void setTeamLogoUrl(String teamLogoUrl) {
        this.mTeamLogoUrl = teamLogoUrl;
    }
    public String getMatchUrl() {
        return mMatchUrl;
    }

    public void setMatchUrl(String matchUrl) {
        this.mMatchUrl = matchUrl;
    }

    public String getFreeMatchUrl() {
        return mFreeMatchUrl;
    }
    public void setFreeMatchUrl(String freeMatchUrl) {
        this.mFreeMatchUrl = freeMatchUrl;
    }

    public String getFreeMatchNoVideoUrl() {
        return mFreeMatchNoVideoUrl;
    }
    public void setFreeMatchNoVideoUrl(String freeMatchNoVideoUrl) {
        this.mFreeMatchNoVideoUrl = freeMatchNoVideoUrl;
    }
    public String getMatchNoVideoUrl() {
        return mMatchNoVideoUrl;
    }

    public void setMatchNoVideoUrl(String matchNoVideoUrl) {
        this.mMatchNoVideoUrl = matchNoVideoUrl;
    }
    public String getMatchLineUpUrl() {
        return mMatchLineUpUrl;
    }

    public void setMatchLineUpUrl(String matchLineUpUrl) {
        this.mMatchLineUpUrl = matchLineUpUrl;
    }
    public Boolean getHasMatches() {
        return mHasMatches;
    }

    public void setHasMatches(Boolean hasMatches) {
        this.mHasMatches = hasMatches;
    }

    public Boolean getIsLive() {
        return mIsLive;
    }

    public void setIsLive(Boolean isLive) {
        this.mIsLive = isLive;
    }

    public Long getLiveRoundId() {
        return mLiveRoundId;
    }
    public void setLiveRoundId(Long courseRoundCode) {
        this.mLiveRoundId = courseRoundCode;
    }
    /**
     * Copies the children into a new list sized to match, casting each one; a child that is not a
     * LinkModel throws ClassCastException, so only links may be added as children.
     */
    public List  getLinks() {
        List children = getChildren();
        List links = new ArrayList(children.size());
        for(Iterator i = children.iterator(); i.hasNext(); ) {
            LinkModel ln = (LinkModel) i.next();
			links.add(ln);
        }
        return links;
    }
    /**
     * Counts children directly, without building the list or casting them.
     */
    public int getLinkCount() {
        return getChildren().size();
    }
    
    public void addLink(LinkModel link) {
        this.addChild(link);
    }
    
    /**
     * Returns the first link in child order whose type matches ignoring case, so "Video" finds a
     * link of type "VIDEO"; returns null when none match, and a null argument never matches
     * because equalsIgnoreCase(null) is false.
     */
    public LinkModel getLinkByType(String type) {
        for (Iterator i = getLinks().iterator(); i.hasNext(); ) {
            LinkModel link = (LinkModel)i.next();
            if (link.getType().equalsIgnoreCase(type)) {
                return link;
            }
        }
        return null;
    }
    
    public String getCompetitionName() {
        return mName;
    }
    public void setCompetitionName(String name) {
        this.mName = name;
    }

    public boolean isAllowPurchase() {
        return allowPurchase;
    }
    public void setAllowPurchase(boolean allowPurchase) {
        this.allowPurchase = allowPurchase;
    }

    public boolean getFetchLiveMatches() {
        return fetchLiveMatches;
    }
    public void setFetchLiveMatches(boolean fetchLiveMatches) {
        this.fetchLiveMatches = fetchLiveMatches;
    }

    public boolean getHasTeams() {
        return hasTeams;
    }
    public void setHasTeams(boolean hasTeams) {
        this.hasTeams = hasTeams;
    }

	public boolean getNewVideosAvailable() {
		return mNewVideosAvailable;
	}

	public void setNewVideosAvailable(boolean isLatestLive) {
		this.mNewVideosAvailable = isLatestLive;
	}
   
    public boolean isCalendarNotEmpty() {
		return mCalendarNotEmpty;
	}

	public void setCalendarNotEmpty(boolean mCalendarNull) {
		this.mCalendarNotEmpty = mCalendarNull;
	}
    
    /**
     * Null until setOverrideModel; held as a field, not a child node, so it plays no part in
     * getLinks or getLinkCount.
     */
    private OverrideModel overrideModel;
	public OverrideModel getOverrideModel() {
		return overrideModel;
	}

	public void setOverrideModel(OverrideModel overrideModel) {
		this.overrideModel = overrideModel;
	}

	/**
	 * True only when an override is set and its isValid returns true; a set but invalid override
	 * counts the same as none.
	 */
	public boolean hasOverrideModel() {
		return ((overrideModel != null) && overrideModel.isValid());
	}
}
