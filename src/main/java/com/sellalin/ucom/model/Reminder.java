package com.sellalin.ucom.model;

import java.util.Date;

/**
 * Only enabled can be read back; the other fields have setters only.
 */
public final class Reminder
{

	private String title = null;
	private Date time = null;
	/**
	 * A Boolean starting as false. setEnabled(null) makes isEnabled return null, which throws
	 * NullPointerException if unboxed.
	 */
	private Boolean enabled = false;
	private String message = null;
	private String label = null;

	/**
	 * Constructor
	 */
	public Reminder()
	{

	}

	/**
	 * Setter.
	 * 
	 * @param title
	 */
	public final void setTitle(String title)
	{
		this.title = title;
	}

	/**
	 * Setter.
	 * 
	 * @param time
	 */
	public final void setTime(Date time)
	{
		this.time = time;
	}

	/**
	 * Getter.
	 * 
	 * @return enabled
	 */
	public final Boolean isEnabled()
	{
		return enabled;
	}

	/**
	 * Setter.
	 * 
	 * @param enabled
	 */
	public final void setEnabled(Boolean enabled)
	{
		this.enabled = enabled;
	}

	/**
	 * Setter.
	 * 
	 * @param message
	 */
	public final void setMessage(String message)
	{
		this.message = message;
	}

	/**
	 * Setter.
	 * 
	 * @param label
	 */
	public final void setLabel(String label)
	{
		this.label = label;
	}

}
