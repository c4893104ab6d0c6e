/*
 * A competition news list that, once the app is initialised, sets bottom navigation 1, updates the
 * header and builds the current competition's menu with "news". onArticleChanged opens the chosen
 * article in the competition news article screen.
 */
package com.sellalin.ucom.view;

import android.content.Intent;
import android.os.Bundle;

import com.sellalin.ucom.model.MenuCompetitionModel;
import com.sellalin.ucom.model.UcomModel;

public class NewsView extends BaseNewsView {
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        if(UcomView.initialised){
	        
	        setBottomNavButtons(1);
	        
			updateHeaderForCompetition();
			
			MenuCompetitionModel c = UcomModel.getModel().getMenuModel().getCurrentCompetition();
			
			buildCompetitionMenu(c, "news");
        }
    }

	@Override
	protected final void onArticleChanged(Long articleId, int position) {
		
		Intent intent = new Intent(this, NewsArticleView.class);
	    Bundle bundle = new Bundle();

		bundle.putLong("ARTICLEID", articleId);
		
		bundle.putInt("POSITION", position);
		
	    intent.putExtras(bundle);
	    // The article id and list position go in one bundle, and request code 13, the same as the
	    // news centre uses, is returned to this activity with the result.
	    startActivityForResult(intent, 13);
	}

}
