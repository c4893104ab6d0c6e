package com.sellalin.ucom.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Base feed item. All three lists are created in the constructor and never reassigned here, so the
 * null checks in addLabel and addTag always pass.
 */
public class ContentItem
{

	private long timeMillis;
	private Date date;
	private List tags;
	private List labels;
	private List events;
	/**
	 * Package-private, so LiveFeedManager can read rank and write points directly.
	 */
	int rank; // key into the weight table
	/**
	 * Reads 0 until filterWeighted assigns it or resetPoints is called.
	 */
	int points;

	/**
	 * Constructor
	 */
	public ContentItem()
	{
		tags = new ArrayList();
		labels = new ArrayList();
		events = new ArrayList();
	}

	/***
	 * Getter. For creating index in collection
	 * 
	 * @return timeMillis
	 */
	public long getTimeMillis()
	{
		return timeMillis;
	}

	/**
	 * Setter
	 * 
	 * @param timeMillis
	 */
	public void setTimeMillis(long timeMillis)
	{
		this.timeMillis = timeMillis;
	}

	/**
	 * 
	 * @return Returns the rank.
	 */
	public final int getRank()
	{
		return rank;
	}

	/**
	 * 
	 * @param rank
	 *            The rank to set.
	 */
	public final void setRank(int rank)
	{
		this.rank = rank;
	}

	/**
	 * Getter.
	 * 
	 * @return date
	 */
	public Date getDate()
	{
		return date;
	}

	/**
	 * Setter.
	 * 
	 * @param date
	 */
	public void setDate(Date date)
	{
		this.date = date;
	}

	/**
	 * Add label.
	 * 
	 * @param label
	 */
	public final void addLabel(String label)
	{
		if (labels != null)
		{
			labels.add(label);
		}
	}

	/**
	 * Add tag.
	 * 
	 * @param tag
	 */
	public final void addTag(String tag)
	{
		if (tags != null)
		{
			tags.add(tag);
		}
	}

	/**
	 * Getter.
	 * 
	 * @return tags
	 */
	public final List getTags()
	{
		// Returns the internal list, so changes the caller makes show up in this item.
		return tags;
	}

	/**
	 * Add event.
	 * 
	 * @param event
	 */
	public final void addEvent(String event)
	{
		events.add(event);
	}

	/**
	 * Getter.
	 * 
	 * @return events
	 */
	public final List getEvents()
	{
		return events;
	}

	/**
	 * 
	 * @return Returns the points.
	 */
	public final int getPoints()
	{
		return points;
	}

	public final void resetPoints()
	{
		// Resets to 350, not to 0.
		this.points = 350;
	}

}
