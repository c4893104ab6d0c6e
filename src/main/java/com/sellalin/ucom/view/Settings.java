/*
 * Builds the settings screen in code rather than from a layout: one titled category holding six
 * check boxes, each saved under its own key and checked by default.
 */
package com.sellalin.ucom.view;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import com.sellalin.seucom.view.R;

/**
 * Settings screen
 */
public class Settings  extends PreferenceActivity 
{

	/** 
	 * Called when the activity is created, initialise the preferences.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The screen comes from this activity's PreferenceManager, so each check box added below
		// saves its state under its key in that manager's shared preferences.
		PreferenceScreen ps = getPreferenceManager().createPreferenceScreen(this);
		PreferenceCategory pc=new PreferenceCategory(this);
		pc.setTitle(getString(R.string.settings_header));
		// The category is added to the screen before any check box goes into it, so it is already
		// attached to the preference manager when the check boxes join it.
		ps.addPreference(pc);

		//setting goals noticications
		CheckBoxPreference cbp=new CheckBoxPreference(this);
		// The key is the name the checked state is stored under; changing it means a choice saved
		// under the old key is no longer read.
		cbp.setKey("GOALS_KEY");
		cbp.setTitle(getString(R.string.goals));
		cbp.setSummary(getString(R.string.includes_penalties));
		// With no stored value for the key, the box shows as checked when first attached.
		cbp.setDefaultValue(true);
		pc.addPreference(cbp);

		// setting match events notifications 
		CheckBoxPreference matchEvents=new CheckBoxPreference(this);
		matchEvents.setKey("MATCH_EVENT_KEY");
		matchEvents.setTitle(getString(R.string.match_events));
		matchEvents.setSummary(getString(R.string.includes_cards));
		matchEvents.setDefaultValue(true); 
		pc.addPreference(matchEvents);

		//setting match timings notifications
		CheckBoxPreference matchTimings=new CheckBoxPreference(this);
		matchTimings.setKey("MATCH_TIMING_KEY");
		matchTimings.setTitle(getString(R.string.match_timings));
		matchTimings.setSummary(getString(R.string.includes_match_times));
		matchTimings.setDefaultValue(true); 
		pc.addPreference(matchTimings);

		//setting highlights notifications
		CheckBoxPreference highlights=new CheckBoxPreference(this);
		highlights.setKey("HIGHLIGHT_KEY");
		highlights.setTitle(getString(R.string.highlight_video));
		highlights.setSummary(getString(R.string.includes_highlights));
		highlights.setDefaultValue(true);
		pc.addPreference(highlights);

		//setting  news notifications
		CheckBoxPreference news=new CheckBoxPreference(this);
		news.setKey("NEWS_KEY");
		news.setTitle(getString(R.string.news));
		news.setSummary(getString(R.string.includes_news));
		news.setDefaultValue(true);
		pc.addPreference(news);
		
		//setting videos notifications
		CheckBoxPreference videos=new CheckBoxPreference(this);
		// Each check box follows the same steps: key, title, summary, default of true, then adding
		// it to the category.
		videos.setKey("VIDEOS_KEY");
		videos.setTitle(getString(R.string.videos));
		videos.setSummary(getString(R.string.includes_videos));
		videos.setDefaultValue(true);
		pc.addPreference(videos);


		// Add the screen ...
		setPreferenceScreen(ps);
	}
}
