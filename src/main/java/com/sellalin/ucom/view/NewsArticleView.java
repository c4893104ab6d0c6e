/*
 * Once the app is initialised and the base class has created it, this news article screen takes
 * its competition code from the stored preferences.
 */
package com.sellalin.ucom.view;

import android.os.Bundle;

import com.sellalin.ucom.config.AppPrefs;

public class NewsArticleView extends BaseNewsArticleView {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
	    super.onCreate(savedInstanceState);
		
	    if (UcomView.initialised) {
	    	
		    String competitionCode3 = AppPrefs.getCompetition();
		    
		    setCompetitionCode(competitionCode3);
	    }
		
	}

}
