/*
 * Collects AvailableVideoModel entries in insertion order and derives per-competition views of
 * them. Team logo URLs come from looking up a competition's logo URL template through UcomModel's
 * menu model and replacing "--team--" with each team id. getTeamIds feeds the single-competition
 * variant, while the no-argument variant resolves the template separately for each video. reset
 * empties the list and clears the version and last-updated text.
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.DocumentObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AvailableVideosModel extends DocumentObject {

	private static final long serialVersionUID = 2645148820830941514L;

	/**
	 * Raw list of AvailableVideoModel. getAvailableVideos hands out this same list, so changes a
	 * caller makes to it change the model.
	 */
	private List mAvailableVideos = new ArrayList();

	private String mVersion;

	private String mLastUpdated;

	public AvailableVideosModel() {
		super("available_videos");
	}

	public void addAvailableVideo(AvailableVideoModel availableVideo) {
		mAvailableVideos.add(availableVideo);
	}

	public List getAvailableVideos() {
		return mAvailableVideos;
	}

	public String getVersion() {
		return mVersion;
	}

	public void setVersion(String version) {
		this.mVersion = version;
	}

	public String getLastUpdated() {
		return mLastUpdated;
	}

	public void setLastUpdated(String lastUpdated) {
		this.mLastUpdated = lastUpdated;
	}

	/**
	 * Adds two ids per video, home first and then away, and keeps duplicates. For example, videos
	 * 1 v 2 and 1 v 3 give [1, 2, 1, 3].
	 */
	private List getTeamIds() {
		List teamIds = new ArrayList();
		Iterator itr = mAvailableVideos.iterator();
		while (itr.hasNext()) {
			AvailableVideoModel avm = (AvailableVideoModel)itr.next();
			teamIds.add(Long.valueOf(avm.getHomeTeamId()));
			teamIds.add(Long.valueOf(avm.getAwayTeamId()));
		}
		return teamIds;
	}

	public List getTeamLogoUrls(String competitionCode) {
		List urls = new ArrayList();

		// One template serves every video here, whatever each video's own competition code is. A
		// null competition or logo URL from the lookup throws NullPointerException.
		String teamLogoBaseUrl = UcomModel.getModel().getMenuModel().getCompetition(competitionCode).getTeamLogoUrl();

		Iterator itr = getTeamIds().iterator();
		while (itr.hasNext()) {
			Long teamId = (Long)itr.next();
			// The pattern contains no regex metacharacters and a Long's digits contain no '$' or
			// '\', so replaceAll acts as a literal replace. For example, "x--team--.png" with id
			// 42 becomes "x42.png".
			String teamTeamLogoUrl = teamLogoBaseUrl.replaceAll("--team--", teamId.toString());
			urls.add(teamTeamLogoUrl);
		}
		return urls;
	}

	public List getTeamLogoUrls() {
		List urls = new ArrayList();
		for (int i=0; i<mAvailableVideos.size(); i++) {
			AvailableVideoModel avm = (AvailableVideoModel)mAvailableVideos.get(i);
			String competitionCode = avm.getCompetitionCode();
			// The template is looked up once per video, so a list mixing competitions uses each
			// video's own template. Each video adds two URLs, home then away.
			String teamLogoBaseUrl = UcomModel.getModel().getMenuModel().getCompetition(competitionCode).getTeamLogoUrl();
			String teamTeamLogoUrl = teamLogoBaseUrl.replaceAll("--team--", Long.toString(avm.getHomeTeamId()));
			urls.add(teamTeamLogoUrl);
			teamTeamLogoUrl = teamLogoBaseUrl.replaceAll("--team--", Long.toString(avm.getAwayTeamId()));
			urls.add(teamTeamLogoUrl);
		}
		return urls;
	}

	public List getVideos(String competitionCode) {
		List availableVideos = new ArrayList();
		Iterator itr = mAvailableVideos.iterator();
		while (itr.hasNext()) {
			AvailableVideoModel avm = (AvailableVideoModel)itr.next();
			// The match ignores case, so "abc" selects videos coded "ABC". A video whose
			// competition code is null throws NullPointerException here.
			if (avm.getCompetitionCode().equalsIgnoreCase(competitionCode)) {
				availableVideos.add(avm);
			}
		}

		return availableVideos;
	}

	@Override
	public void reset() {
		mVersion = null;
		mLastUpdated = null;
		mAvailableVideos.clear();
	}
}
