/*
 * Checks that SessionState.formatNow, under a default zone that keeps daylight time all year,
 * writes a stamp ending in the zone's standard offset that still parses back to the current
 * instant. Three offsets are tried in turn, and the saved default zone is put back even when an
 * assertion fails.
 */
package com.sellalin.ucom.model;

import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;

public class SessionStateTest {
	/** In daylight time the time sent with the standard offset still denotes now, whatever the offset's hour digits. */
	@Test
	public void formatNowInDaylightTimeKeepsTheInstant() throws Exception {
		TimeZone saved = TimeZone.getDefault();
		try {
			String[] standard = { "+01:00", "+09:00", "-10:00" };
			for (String offset : standard) {
				int raw = TimeZone.getTimeZone("GMT" + offset).getRawOffset();
				// daylight time, one hour ahead, the whole year
				TimeZone.setDefault(new SimpleTimeZone(raw, "Test", Calendar.JANUARY, 1, 0, 0, Calendar.DECEMBER, 31, 0,
						24 * 3600000, 3600000));
				// Truncated to whole seconds because the stamp carries no milliseconds, so 12345
				// ms becomes 12000 and a stamp written at that moment is not earlier than before.
				long before = System.currentTimeMillis() / 1000 * 1000;
				String stamp = SessionState.formatNow();
				long at = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").parse(stamp).getTime();
				assertTrue(stamp, stamp.endsWith(offset) && at >= before && at <= System.currentTimeMillis());
			}
		} finally {
			TimeZone.setDefault(saved);
		}
	}
}
