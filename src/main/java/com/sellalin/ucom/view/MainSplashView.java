/*
 * Shows a full-screen splash image while the app starts, and lets the back key end it with result
 * 30 for the caller.
 */
package com.sellalin.ucom.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.sellalin.seucom.view.R;

public class MainSplashView extends Activity {

    /**
     * Inflates the view full screen with the main splash resources, and shows
     * the progress bar.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // The fullscreen flag is set before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main_splash);      
        
        ImageView splash =  (ImageView)findViewById(R.id.splash_image);
        splash.setImageResource(R.drawable.splash_ucl);
        
        setProgressBarVisibility(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the fullscreen flag when the splash is destroyed.
        getWindow().setFlags(0,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed; other keys return false and are left unhandled here.
        boolean consumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            consumed = true;
            setResult(30);
            finish();
        }
        return consumed;
    }


}
