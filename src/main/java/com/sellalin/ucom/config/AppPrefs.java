/*
 * Static access to one private preferences file, used for language, competition, terms acceptance,
 * last event time, first-notification and alarm flags, plus any string under a caller's key.
 * setContext must be called first: every method except getLanguage uses the stored context without
 * a null check. Writes use commit, which saves synchronously before returning.
 */
package com.sellalin.ucom.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.sellalin.seucom.view.R;

public final class AppPrefs {
	/**
	 * Holds whatever setContext last received; SEUcomView sets it at launch.
	 */
	private static Context context;
	public static void setContext(Context ctx) {
		context = ctx;
	}
	public static Context getContext() {
		return context;
	}	
		
	public static void setLanguage(String language) {
		SharedPreferences prefs = context.getSharedPreferences("UCOM_PREFS", Context.MODE_PRIVATE);
		Editor edit = prefs.edit();
		edit.putString("LANGUAGE_CHANGE", language);
		edit.commit();
	}

	public static String getLanguage() {
		// Unlike the other accessors, this one returns null instead of failing before setContext.
		if (context != null) {
			SharedPreferences prefs = context.getSharedPreferences("UCOM_PREFS", Context.MODE_PRIVATE);
			return prefs.getString("LANGUAGE_CHANGE", null);
		}
		
		return null;
	}		
	
	public static void setPreference(String key, String value) {
		SharedPreferences prefs = context.getSharedPreferences("UCOM_PREFS", Context.MODE_PRIVATE);
		Editor edit = prefs.edit();
		edit.putString(key, value);
		edit.commit();
	}
	
	public static String getPreference(String key) {
		SharedPreferences prefs = context.getSharedPreferences("UCOM_PREFS", Context.MODE_PRIVATE);
		return prefs.getString(key, null);
	}

	public static void setCompetition(String competition) {
		SharedPreferences prefs = context.getSharedPreferences("UCOM_PREFS", Context.MODE_PRIVATE);
		Editor edit = prefs.edit();		
		edit.putString("COMP_CODE_KEY", competition);
		edit.commit();	
		
	}

	public static String getCompetition() {
		SharedPreferences prefs = context.getSharedPreferences("UCOM_PREFS", Context.MODE_PRIVATE);
		// Falls back to "ucl" when no competition has been stored.
		return prefs.getString("COMP_CODE_KEY", "ucl");
	}
	
	public static boolean hasAcceptedTerms() {
		SharedPreferences prefs = context.getSharedPreferences("UCOM_PREFS", Context.MODE_PRIVATE);
		return prefs.getBoolean("TERMS_KEY", false);
	}

	public static void acceptTerms() {
		SharedPreferences prefs = context.getSharedPreferences("UCOM_PREFS", Context.MODE_PRIVATE);
		Editor edit = prefs.edit();		
		edit.putBoolean("TERMS_KEY", true);
		edit.commit();	
	}	
	
	public static void setLastEventTime(long time) {
		SharedPreferences prefs = context.getSharedPreferences("UCOM_PREFS", Context.MODE_PRIVATE);
		Editor edit = prefs.edit();		
		edit.putLong("LAST_EVENT_KEY", time);
		edit.commit();	
	}
	
	public static long getLastEventTime() {
		SharedPreferences prefs = context.getSharedPreferences("UCOM_PREFS", Context.MODE_PRIVATE);
		// Returns 0 when no event time has been stored.
		return prefs.getLong("LAST_EVENT_KEY", 0);
	}
	
	/**
	 * Returns true only until the first call has stored false; successive calls give true, false,
	 * false.
	 */
	public static boolean consumeFirstNotification() {
		SharedPreferences prefs = context.getSharedPreferences("UCOM_PREFS", Context.MODE_PRIVATE);
		boolean isFirst = prefs.getBoolean("FIRST_NOTIFICATION", true);
		if (isFirst) {
			Editor edit = prefs.edit();
			edit.putBoolean("FIRST_NOTIFICATION", false);
			edit.commit();			
		}

		return isFirst;
	}
	
	/**
	 * Stored here, but this class offers no getter for it.
	 */
	public static void setAlarmEnabled(boolean status) {
		SharedPreferences prefs = context.getSharedPreferences("UCOM_PREFS", Context.MODE_PRIVATE);
		Editor edit = prefs.edit();		
		edit.putBoolean("ALARM_KEY", status);
		edit.commit();		
	}
	/**
	 * Read from the string resources, not from the preferences file.
	 */
	public static String getVersion() { return context.getString(R.string.version); }
}
