/*
 * Once the app is initialised and the base class has created it, this news-centre article screen
 * adds the news header.
 */
package com.sellalin.ucom.view;

import android.os.Bundle;

public class NewsCentreArticleView extends BaseNewsArticleView {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    
	    super.onCreate(savedInstanceState);
	    
	    if (com.sellalin.ucom.view.UcomView.initialised) {

	    	showNewsHeader();
	    }
	    
	}

}
