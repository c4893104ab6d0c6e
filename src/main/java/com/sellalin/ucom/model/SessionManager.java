/*
 * Holds one shared category map behind a lazily created instance; putCategory replaces the label
 * of a repeated key, and getCategory returns null for a key that was never put.
 */
package com.sellalin.ucom.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide map of the video gallery's category keys to their labels, filled per document.
 * reset drops it, so the next getInstance starts empty.
 */
public final class SessionManager
{
	private static SessionManager instance = null;

	/**
	 * Raw map of String keys to String labels; getCategory casts what it reads.
	 */
	private final Map categories = new HashMap();

	public static SessionManager getInstance()
	{
		if (instance == null)
		{
			instance = new SessionManager();
		}
		return instance;
	}

	public static void reset()
	{
		instance = null;
	}

	public final void putCategory(String key, String label)
	{
		categories.put(key, label);
	}

	public final String getCategory(String key)
	{
		return (String) categories.get(key);
	}
}
