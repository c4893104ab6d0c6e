package com.sellalin.ucom.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide catalog created lazily by getInstance. reset discards it along with its banners and
 * fields.
 */
public final class BannerCatalog
{

	private static BannerCatalog instance = null;
	private String title;
	private String subtitle;
	private int level;
	private List banners;
	private String name;

	private BannerCatalog()
	{
		this.banners = new ArrayList();
	}

	public static BannerCatalog getInstance()
	{
		if (instance == null)
		{
			instance = new BannerCatalog();
		}
		return instance;
	}

	public static void reset()
	{
		instance = null;
	}

	public final int getLevel()
	{
		return level;
	}

	public final void setLevel(int level)
	{
		this.level = level;
	}

	public final void setTitle(String title)
	{
		this.title = title;
	}

	public final void setSubtitle(String subtitle)
	{
		this.subtitle = subtitle;
	}

	public final void setName(String name)
	{
		this.name = name;
	}

	public final void addBanner(Banner banner)
	{
		banners.add(banner);
	}

	public final List getBanners()
	{
		// Returns the internal list, so callers see later additions, and their own changes affect
		// the catalog.
		return banners;
	}

	public final boolean hasBanners()
	{
		return banners.size() > 0;
	}

}
