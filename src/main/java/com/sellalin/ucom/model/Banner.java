package com.sellalin.ucom.model;

import java.util.Date;

/**
 * Plain holder for one banner. date and caption can only be set, and code reads 0 until it is set.
 */
public final class Banner
{
	private Date date;
	private String text;
	private String url;
	private long code;
	private String caption;

	public Banner()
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

	public final void setDate(Date date)
	{
		this.date = date;
	}

	public final String getText()
	{
		return text;
	}

	public final void setText(String text)
	{
		this.text = text;
	}

	public final String getUrl()
	{
		return url;
	}

	public final void setUrl(String url)
	{
		this.url = url;
	}

	public final void setCaption(String caption)
	{
		this.caption = caption;
	}

}
