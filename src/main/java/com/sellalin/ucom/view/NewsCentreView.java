/*
 * A news-centre list that, once the app is initialised, sets bottom navigation 1, the news header
 * and fixed menu buttons 0. onArticleChanged opens the chosen article in the news-centre article
 * screen.
 */
package com.sellalin.ucom.view;

import android.content.Intent;
import android.os.Bundle;

public class NewsCentreView extends BaseNewsView {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

	    super.onCreate(savedInstanceState);
	    
	    if(UcomView.initialised){
	        
	        setBottomNavButtons(1);
	        
	        showNewsHeader();
	        
			setupFixedMenuButtons(0);
	        
	    }
    
	}

	@Override
	protected final void onArticleChanged(Long articleId, int position) {
		
		Intent intent = new Intent(this, NewsCentreArticleView.class);
	    Bundle bundle = new Bundle();

		bundle.putLong("ARTICLEID", articleId);
		
		bundle.putInt("POSITION", position);
		
	    intent.putExtras(bundle);
	    // The article id and position travel in one bundle, and request code 13 comes back with
	    // the result.
	    startActivityForResult(intent, 13);
 
	}
	
}
