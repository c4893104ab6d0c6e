/*
 * A news-centre photo list that, once the app is initialised, sets bottom navigation 1, the news
 * header and fixed menu buttons 1. openPhoto opens the chosen photo in the news-centre photo
 * article screen.
 */
package com.sellalin.ucom.view;

import android.content.Intent;
import android.os.Bundle;

public class NewsCentrePhotosView extends BasePhotosView {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

	    super.onCreate(savedInstanceState);
	    
	    if(UcomView.initialised){
	        
	        setBottomNavButtons(1);
	        
	        showNewsHeader();
	        
			setupFixedMenuButtons(1);
	        
	    }
    
	}

	@Override
	protected final void openPhoto(Long articleId, int position) {
		
		
		Intent intent = new Intent(this, NewsCentrePhotoArticleView.class);
	    Bundle bundle = new Bundle();

		bundle.putLong("ARTICLEID", articleId);
		
		bundle.putInt("POSITION", position);
		
	    intent.putExtras(bundle);
	    // The article id and list position travel in one bundle, and request code 14 identifies
	    // this launch when the result comes back.
	    startActivityForResult(intent, 14);
	}
	
}
