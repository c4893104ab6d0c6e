/*
 * Keeps one shared feed of ContentItems, a list of live competition names and a table from rank to
 * points. Items go in through addEntry. filterWeighted then keeps only those whose rank is a key
 * in the table, and writes the table's points into each kept item. getEntries hands them back
 * newest-added first. reset drops the whole instance, so the next getInstance starts with empty
 * lists and a fresh table.
 */
package com.sellalin.ucom.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class LiveFeedManager
{

	private static LiveFeedManager instance = null;
	private List entries = null;
	private long timestamp;
	private List liveCompetitions;
	private HashMap weights;

	private LiveFeedManager()
	{
		entries = new ArrayList();
		liveCompetitions = new ArrayList();
		initWeights();
	}

	public static LiveFeedManager getInstance()
	{
		if (instance == null)
		{
			instance = new LiveFeedManager();
		}
		return instance;
	}

	/**
	 * 
	 * @param doco
	 */
	public final void addEntry(ContentItem doco)
	{
		entries.add(doco);
	}

	/**
	 * 
	 * @return entries
	 */
	public final List getEntries()
	{
		// Builds a reversed copy: entries added as A, B, C come back as C, B, A, and edits to that
		// copy leave the feed alone. When the feed is empty, the internal list itself is returned.
		if (entries.size() != 0)
		{
			List sorted = new ArrayList();
			for (int i = entries.size() - 1; i >= 0; i--)
			{
				sorted.add((ContentItem) entries.get(i));
			}

			return sorted;
		}
		else
		{
			return entries;
		}

	}

	/**
	 * 
	 * @return int
	 */
	public final int count()
	{
		return entries.size();
	}

	public static void reset()
	{
		instance = null;
	}

	public final long getTimestamp()
	{
		return timestamp;
	}

	public final void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}

	public final void clearLiveCompetitions()
	{
		// Replaces the list instead of clearing it, so a list taken earlier from
		// getLiveCompetitions keeps its old names.
		liveCompetitions = new ArrayList();
	}

	public final List getLiveCompetitions()
	{
		return liveCompetitions;
	}

	/**
	 * 
	 * @param liveCompetition
	 */
	public final void addLiveCompetition(String liveCompetition)
	{
		liveCompetitions.add(liveCompetition);
	}

	/**
	 * 
	 * @return boolean
	 */
	public final boolean hasLiveCompetitions()
	{
		return liveCompetitions.size() > 0;
	}

	// Filters the list to only contain items that are specified in the ranking
	// table
	public final void filterWeighted()
	{

		List filtered = new ArrayList();

		Iterator it = entries.iterator();
		while (it.hasNext())
		{
			ContentItem item = (ContentItem) it.next();

			if (weights == null)
			{
				initWeights();
			}

			// item.rank is boxed to an Integer to match the keys. Ranks 1 to 21 all have an entry.
			// For example, rank 19 gives 300 points and the item stays, while rank 0 or 22 gives
			// null and the item is dropped.
			Integer points = (Integer) weights.get(item.rank);
			if (points != null)
			{
				item.points = points.intValue();
				filtered.add(item);
			}
		}

		// Dropped items are gone for good. A list returned by getEntries before this call is
		// unaffected.
		entries = filtered;
	}

	private void initWeights()
	{
		weights = new HashMap();
		weights.put(Integer.valueOf(14), Integer.valueOf(200));
		weights.put(Integer.valueOf(16), Integer.valueOf(200));
		weights.put(Integer.valueOf(12), Integer.valueOf(200));
		weights.put(Integer.valueOf(18), Integer.valueOf(200));
		weights.put(Integer.valueOf(3), Integer.valueOf(100));
		weights.put(Integer.valueOf(10), Integer.valueOf(200));
		weights.put(Integer.valueOf(19), Integer.valueOf(300));
		weights.put(Integer.valueOf(2), Integer.valueOf(200));
		weights.put(Integer.valueOf(1), Integer.valueOf(200));
		weights.put(Integer.valueOf(20), Integer.valueOf(250));
		weights.put(Integer.valueOf(4), Integer.valueOf(100));
		weights.put(Integer.valueOf(5), Integer.valueOf(100));
		weights.put(Integer.valueOf(6), Integer.valueOf(100));
		weights.put(Integer.valueOf(7), Integer.valueOf(150));
		weights.put(Integer.valueOf(13), Integer.valueOf(200));
		weights.put(Integer.valueOf(15), Integer.valueOf(200));
		weights.put(Integer.valueOf(11), Integer.valueOf(200));
		weights.put(Integer.valueOf(9), Integer.valueOf(150));
		weights.put(Integer.valueOf(17), Integer.valueOf(150));
		weights.put(Integer.valueOf(21), Integer.valueOf(400));
		weights.put(Integer.valueOf(8), Integer.valueOf(150));
	}

}
