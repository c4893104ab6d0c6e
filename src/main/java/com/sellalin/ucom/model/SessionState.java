package com.sellalin.ucom.model;

import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Process-wide session holder created lazily by getInstance. reset discards it, so the next
 * getInstance returns empty state with active set to false.
 */
public final class SessionState
{

	private boolean active = false;
	private String version;
	private Date issuedAt;
	private String timeZone;
	private String timeZoneName;
	private long startElapsed;

	private static SessionState instance = null;

	private SessionState()
	{
	}

	public static SessionState getInstance()
	{
		if (instance == null)
		{
			instance = new SessionState();
		}
		return instance;
	}

	/**
	 * 
	 * @param version
	 *            The version to set.
	 */
	public final void setVersion(String version)
	{
		this.version = version;
	}

	/**
	 * 
	 * @return The issuedAt.
	 */
	public final Date getIssuedAt()
	{
		return issuedAt;
	}

	/**
	 * 
	 * @param issuedAt
	 */
	public final void setIssuedAt(Date issuedAt)
	{
		this.issuedAt = issuedAt;
	}

	/**
	 * 
	 * @return Returns the timeZone.
	 */
	public final String getTimeZone()
	{
		return timeZone;
	}

	/**
	 * 
	 * @param timeZone
	 *            The timeZone to set.
	 */
	public final void setTimeZone(String timeZone)
	{
		// A null timeZone throws NullPointerException here, and the field is left unchanged.
		String message = "setTimezone(): TimeZone: " + timeZone.toString();
		this.timeZone = timeZone;
	}

	/**
	 * 
	 * @return Returns the timeZoneName.
	 */
	public final String getTimeZoneName()
	{
		return timeZoneName;
	}

	/**
	 * 
	 * @param timeZoneName
	 *            The timeZoneName to set.
	 */
	public final void setTimeZoneName(String timeZoneName)
	{
		this.timeZoneName = timeZoneName;
	}

	/**
	 * 
	 * @return Returns the startElapsed.
	 */
	public final long getStartElapsed()
	{
		return startElapsed;
	}

	/**
	 * 
	 * @param startElapsed
	 *            The startElapsed to set.
	 */
	public final void setStartElapsed(long startElapsed)
	{
		this.startElapsed = startElapsed;
	}

	/**
	 * Check the session to ensure currently authorised.
	 * 
	 * @return boolean
	 */
	public final boolean isSessionValid()
	{

		// check fields null
		if (issuedAt == null || timeZone == null || timeZoneName == null)
		{
			return false;
		}

		// session expires 180 minutes after it was started
		long now = SystemClock.elapsedRealtime();
		// 180 minutes is 10,800,000 ms, which fits in int arithmetic. A session exactly at the
		// limit is still valid, because the comparison below is strictly greater.
		long msKeyExpiry = 1000 * 60 * 180;
		// startElapsed must come from SystemClock.elapsedRealtime, which counts from boot. If it
		// is left at 0, the age equals the time since boot.
		long msLastAccess = now - startElapsed;
		if (msLastAccess > msKeyExpiry)
		{
			return false;
		}

		return true;
	}

	/**
	 * 
	 * @return boolean
	 */
	public final boolean hasCredentials()
	{
		// Same field check as isSessionValid, but without the expiry. Neither method checks version.
		if (issuedAt == null || timeZone == null || timeZoneName == null)
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * 
	 * @return Returns the status.
	 */
	public final boolean isActive()
	{
		return active;
	}

	/**
	 * 
	 * @return Returns the status.
	 */
	public final Integer getStatusCode()
	{
		// Returns 1 for active and 2 otherwise.
		if (active)
		{
			return Integer.valueOf(1);
		}
		else
		{
			return Integer.valueOf(2);
		}
	}

	/**
	 * 
	 * @param status
	 *            The status to set.
	 */
	public final void setActive(boolean status)
	{
		this.active = status;
	}

	public static void reset()
	{
		instance = null;
	}

	/**
	 * Returns the current local time as yyyy-MM-ddTHH:mm:ss followed by the zone offset, using the
	 * default time zone; in daylight time both are given one hour back, as standard time.
	 */
	public static String formatNow()
	{
		String dateString = null;

		Date now = new Date();
		TimeZone timeZone = TimeZone.getDefault();

		StringBuilder sb = new StringBuilder();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// In daylight time the offset is moved one hour back below, so the date and time are read
		// one hour back too and the timestamp keeps its instant.
		sdf.setTimeZone(timeZone.inDaylightTime(now)
				? new SimpleTimeZone(timeZone.getOffset(now.getTime()) - 3600000, timeZone.getID()) : timeZone);
		sb.append(sdf.format(now)).append("T");
		sdf.applyPattern("HH:mm:ss");
		sb.append(sdf.format(now));
		sdf.setTimeZone(timeZone);
		sdf.applyPattern("Z");
		// The colon insert below assumes the offset ends in four digits; for example, +1000
		// becomes +10:00.
		sb.append(sdf.format(now));

		// Put a colon into the offset
		sb.insert(sb.length() - 2, ":");
		dateString = sb.toString();

		StringBuilder sb1 = new StringBuilder(dateString);

		// Check time zone
		if (timeZone.inDaylightTime(now))
		{
			// In daylight time, the sign is read at length minus 6 and the hour's two digits at
			// length minus 5 and 4, which assumes the +hh:mm form.
			String symbol = String.valueOf(sb1.charAt(sb1.length() - 6));
			if (symbol.equalsIgnoreCase("-"))
			{
				// Shifts the hour by one toward the standard offset; for example, -04:00 becomes
				// -05:00, -09:00 becomes -10:00 and +11:00 becomes +10:00.
				Integer value = Integer.valueOf(sb1.substring(sb1.length() - 5, sb1.length() - 3));
				value = value + 1;
				sb1.replace(sb1.length() - 5, sb1.length() - 3, (value < 10 ? "0" : "") + value);
			}
			else if (symbol.equalsIgnoreCase("+"))
			{
				Integer value = Integer.valueOf(sb1.substring(sb1.length() - 5, sb1.length() - 3));
				value = value - 1;
				sb1.replace(sb1.length() - 5, sb1.length() - 3, (value < 10 ? "0" : "") + value);
			}

		}

		return sb1.toString();

	}
}
