/*
 * Shows a full-screen splash image while a module loads. onCreate decodes the LinkModel serialized
 * in the LINK extra. A link of type "photos" gets the sponsor banner, the header and a fixed
 * background. Any other link, including one that failed to decode, gets a splash image chosen from
 * the current competition's code. If UcomView is not initialised, it sets result 20 and finishes
 * without building a layout.
 */
package com.sellalin.ucom.view;

import android.view.View;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sellalin.common.dom.DocumentObject;
import com.sellalin.seucom.view.R;
import com.sellalin.ucom.model.LinkModel;
import com.sellalin.ucom.model.MenuCompetitionModel;
import com.sellalin.ucom.model.UcomModel;

import java.io.ByteArrayInputStream;

/**
 * This class is responsible for setting up and creating the splash activity.
 * 
 */
public class CompetitionSplashView extends BaseActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        if (UcomView.initialised) {
	        LinkModel link = null;
			// Any failure while reading the extra, such as a missing bundle, is swallowed and
			// leaves link null, which then selects the competition splash below.
			try {
				Bundle extras = getIntent().getExtras();
				ByteArrayInputStream in = new ByteArrayInputStream(extras.getByteArray("LINK"));
				link = (LinkModel)DocumentObject.read(in);
			} catch (Exception e) {
			}

			boolean photosModuleFlag = false;
			if (link != null) {
				if ((link.getType() != null) && (link.getType().equals("photos"))) {
					// photos module
					photosModuleFlag = true;
				}
			}

			requestNoTitle();
	        getWindow().setFlags(
	                WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
	        this.setContentView(R.layout.competition_splash);
	
            // The competition is read only by the non-photos branch, which uses its code to pick
            // the splash resource.
            MenuCompetitionModel competition = UcomModel.getModel().getMenuModel().getCurrentCompetition();
	        ImageView background = (ImageView) this.findViewById(R.id.background);
	        if (photosModuleFlag) {
	            ((LinearLayout) findViewById(R.id.sponsor_layout)).setVisibility(View.VISIBLE);

	            background.setImageResource(R.drawable.background_ucl);

	        	((ImageView) findViewById(R.id.header)).setVisibility(View.VISIBLE);
	        	
	        } else {
	            background
	                    .setImageResource(TeamImageResources.splashResource(competition.getCode()));
	        }
            setProgressBarVisibility(true);
        } else {
	        setResult(20);
	        finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning false means no options menu is shown on this screen.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
