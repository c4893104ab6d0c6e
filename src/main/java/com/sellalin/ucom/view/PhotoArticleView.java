package com.sellalin.ucom.view;

import android.os.Bundle;

import com.sellalin.ucom.config.AppPrefs;

/**
 * Activity which represents the Photo Article page
 */
public class PhotoArticleView extends BasePhotoArticleView {
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The competition is set only after app initialisation.
		if (UcomView.initialised) {
			this.setCompetitionCode(AppPrefs.getCompetition());
		}
	}
	
}
