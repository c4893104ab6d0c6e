package com.sellalin.ucom.view;

import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import com.sellalin.seucom.view.R;
import com.sellalin.ucom.model.LinkModel;
import com.sellalin.ucom.model.MenuCompetitionModel;
import com.sellalin.ucom.model.MenuModel;
import com.sellalin.ucom.model.UcomModel;
import com.sellalin.ucom.model.UpgradeModel;

import java.util.List;

/**
 * The main menu for the application.
 * 
 */
public class SEMainMenuView extends BaseActivity {
	/** 
	 * Boolean set to true if the manufacturer is "Sony Ericsson",
	 * false otherwise 
	 */
	private static final boolean sonyEricssonDevice = Build.MANUFACTURER.equals("Sony Ericsson");
	
	/** Menu model */
	private MenuModel menuModel = null;
	
	/** Currently selected competition */
	MenuCompetitionModel currentCompetition = null;
	
	/** 
	 * On click listener for this view. Opens the screen for the button that
	 * was pressed
	 */		
	private View.OnClickListener clickListener = new SEMainMenuClickListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Until the app is initialised, this screen closes with result 20 and skips all setup, so
		// menuModel and currentCompetition stay null.
		if(!UcomView.initialised)
		{
			// If the application is not initialised, close this screen
			setResult(20);		
			finish();
		}
		else
		{
			// Only the first competition whose code matches "ucl", ignoring case, becomes current.
			// If none matches, currentCompetition stays null and every button click is ignored.
			menuModel = UcomModel.getModel().getMenuModel();
	
			//  Loop through the competitions in the menuModel, checking for UCL
			for(MenuCompetitionModel mcm : (List<MenuCompetitionModel>) menuModel.getCompetitions())
			{
				if(mcm.getCode().equalsIgnoreCase("ucl"))
				{
					currentCompetition = mcm;
					menuModel.setCurrentCompetition(mcm);
					break;
				}
			}
	
			// The no-title feature must be requested before setContentView, because Android
			// rejects feature requests once content has been added.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.se_main_menu);
			
			// Set up listeners for the buttons
			findViewById(R.id.matches_button).setOnClickListener(clickListener);
			findViewById(R.id.clubs_button).setOnClickListener(clickListener);
			findViewById(R.id.news_button).setOnClickListener(clickListener);
			findViewById(R.id.photos_button).setOnClickListener(clickListener);
			findViewById(R.id.favourites_button).setOnClickListener(clickListener);
			findViewById(R.id.videos_button).setOnClickListener(clickListener);
			
			String packageName = getString(R.string.semc_uefa_cl_package_name);
			
			// The downloads button is only shown on Sony Ericsson devices with a package name configured
			View downloadsView = findViewById(R.id.downloads_button_layout);
			// An empty package name string hides the downloads button just as a non-Sony Ericsson
			// device does.
			if(sonyEricssonDevice && packageName != null && packageName.length() > 0)
			{			
				downloadsView.setVisibility(View.VISIBLE);
				findViewById(R.id.downloads_button).setOnClickListener(clickListener);
			}
			else
			{
				downloadsView.setVisibility(View.GONE);
			}
			
			// Check if this device needs updating!
			UpgradeModel upgradeModel = UcomModel.getModel().getMenuModel().getUpgradeModel();
			if(upgradeModel != null)
			{	
				int updateStatus = upgradeModel.getUpdateStatus();
				switch(updateStatus)
				{
				// Statuses 1 and 2 both prompt for an upgrade, and the status is passed on so the
				// two can be told apart. Any other status is ignored.
				case 1 :
				case 2 :
					onUpgradeRequired(  
							updateStatus, 
							upgradeModel.getUpgradeDetails(), 
							upgradeModel.getUpdateUrl(), 
							upgradeModel.getLatestVersion());
					break;
				default:
					break;
				}
			}	
		}
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		
		// Ensure that no buttons are shown as selected.
		findViewById(R.id.favourites_button).setBackgroundResource(R.drawable.se_btn_square_off_small);
	}
	

	@Override 
	public boolean onCreateOptionsMenu(Menu menu) 
	{	
		// The item ids 20 and 25 are what a selection of these menu items reports back.
		menu.add(0, 20, 0, getResources().getString(R.string.help)).setIcon(android.R.drawable.ic_menu_help);		
        menu.add(0, 25, 0, this.getString(R.string.menu_settings)).setIcon(android.R.drawable.ic_menu_preferences);

        return true;
	}	

	/**
	 * Opens the screen for the menu button that was pressed.
	 */
	static void onMenuButtonClicked(SEMainMenuView menuView, View button)
	{
		if(menuView.currentCompetition != null)
		{
			// An override model takes precedence over every button, including videos, favourites
			// and downloads.
			if(menuView.currentCompetition.hasOverrideModel())
			{
				menuView.openOverridePlaceholder(menuView.currentCompetition.getOverrideModel());
			}
			else
			{
				LinkModel link = null;
				switch(button.getId())
				{
				case R.id.news_button:
					link = menuView.currentCompetition.getLinkByType("news");
					// The view number set on the link here is the one openLink receives below.
					link.setView(5);
					break;
				case R.id.photos_button:
					link = menuView.currentCompetition.getLinkByType("photos");
					link.setView(6);
					break;
				case R.id.matches_button:
					link = menuView.currentCompetition.getLinkByType("calendar");
					link.setView(3);
					break;
				case R.id.clubs_button:
					link = menuView.currentCompetition.getLinkByType("teams");
					link.setView(7);
					break;
				// These buttons open their own screens and return before openLink is reached.
				case R.id.videos_button:
					menuView.openVideoCentre();
					return;
				case R.id.favourites_button:
					menuView.openFavourites();
					return;
				case R.id.downloads_button:
					menuView.openPartnerApp();
					return;
				default:
					break;
				}
				menuView.openViewWithLink(link, link.getView());
			}
		}
	}
}
