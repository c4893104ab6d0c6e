/*
 * Keeps one shared catalog of banners plus a refresh value and a few settings. getInstance creates
 * it on first use and reset drops it, so the next getInstance starts from an empty match list.
 * Callers add banners with addMatch and read them back through getMatches or hasMatches.
 */
package com.sellalin.ucom.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide catalog created lazily by getInstance. reset discards it along with its matches and
 * fields.
 */
public final class BannerCatalog
{

	private static BannerCatalog instance = null;
	private String location;
	private String valueText;
	private int refresh;
	private List matches;
	private String competitionCode;

	private BannerCatalog()
	{
		this.matches = new ArrayList();
	}

	public static BannerCatalog getInstance()
	{
		if (instance == null)
		{
			instance = new BannerCatalog();
		}
		return instance;
	}

	/**
	 * Callers that still hold the old instance or its match list keep using them; only later
	 * getInstance calls see the new catalog.
	 */
	public static void reset()
	{
		instance = null;
	}

	public final int getRefresh()
	{
		return refresh;
	}

	public final void setRefresh(int refresh)
	{
		this.refresh = refresh;
	}

	public final void setLocation(String location)
	{
		this.location = location;
	}

	public final void setValueText(String valueText)
	{
		this.valueText = valueText;
	}

	public final void setCompetitionCode(String competitionCode)
	{
		this.competitionCode = competitionCode;
	}

	public final void addMatch(Banner match)
	{
		matches.add(match);
	}

	/**
	 * Returns the internal list itself, so adding to or clearing it changes the catalog's matches.
	 */
	public final List getMatches()
	{
		return matches;
	}

	public final boolean hasMatches()
	{
		return matches.size() > 0;
	}

}
