/*
 * Holds one article's title, category, code and timestamp on top of ContentItem's lists. The
 * timestamp accessors override ContentItem's and use this class's own fields, so ContentItem's
 * timeMillis and date are never read or set through an Article.
 */
package com.sellalin.ucom.model;

import java.util.Date;

public final class Article extends ContentItem
{

	private String title;
	private String category;
	private long code;

	public Article()
	{
	}

	public final long getCode()
	{
		return code;
	}

	public final void setCode(long code)
	{
		this.code = code;
	}

	/**
	 * 
	 * @return title
	 */
	public final String getTitle()
	{
		return title;
	}

	public final void setTitle(String title)
	{
		this.title = title;
	}

	public final String getCategory()
	{
		return this.category;
	}

	/**
	 * 
	 * 
	 * @param category
	 */
	public final void setCategory(String category)
	{
		this.category = category;
	}

	/**
	 * These shadow ContentItem's private fields of the same names, and the overrides below never
	 * call super, so the two copies stay separate.
	 */
	private long timeMillis;
	private Date date;

	@Override
	public final long getTimeMillis()
	{
		return timeMillis;
	}

	@Override
	public final void setTimeMillis(long timeMillis)
	{
		this.timeMillis = timeMillis;
	}

	@Override
	public final Date getDate()
	{
		return date;
	}

	@Override
	public final void setDate(Date date)
	{
		this.date = date;
	}
}
