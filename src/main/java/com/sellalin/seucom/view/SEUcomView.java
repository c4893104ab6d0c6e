/*
 * Launch activity that hides the title bar, marks UcomView as initialised and gives AppPrefs its
 * context before UcomView starts, then finishes as soon as UcomView returns any result.
 */
package com.sellalin.seucom.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.sellalin.ucom.config.AppPrefs;
import com.sellalin.ucom.view.UcomView;

public class SEUcomView extends Activity {
   
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        UcomView.initialised = true;
        AppPrefs.setContext(this);        
        startActivityForResult(new Intent(this, UcomView.class), 0);
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request and result codes are ignored, so leaving UcomView in any way also closes this
		// activity.
		finish();
	}  
}
