/*
 * Shows the main menu: a list of competitions bound through MainMenuAdapter, plus news and video
 * buttons, and prompts for an upgrade when the shared menu model reports one. Choosing a
 * competition stores it as the current competition in that shared model and opens its calendar
 * link after a delay, while a link row opens its link directly. A chosen link is serialized into
 * the LINK extra of the result intent and the activity finishes, so the caller receives it.
 */
package com.sellalin.ucom.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sellalin.seucom.view.R;
import com.sellalin.ucom.model.LinkModel;
import com.sellalin.ucom.model.MenuCompetitionModel;
import com.sellalin.ucom.model.MenuModel;
import com.sellalin.ucom.model.UcomModel;
import com.sellalin.ucom.model.UpgradeModel;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Displays options for navigating around uCom.
 */
public class MainMenuView extends BaseListActivity {

    /**
     * Position of the chosen competition row; -1 means none has been chosen yet.
     */
    private int selectedPosition = -1;
    /**
     * Holds the indices 0 to n-1 of the menu model's competitions, filled in onCreate.
     */
    List competitionIndices = null;

    MenuModel menuModel = null;
        
    /**
     * Inflates the view with main menu resources.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        
        // Leaves with result 20 before any model access when the app has not been initialised, so
        // no menu is built.
        if (!UcomView.initialised) {
            setResult(20);
            finish();
            return;
        }
        
        this.menuModel = UcomModel.getModel().getMenuModel();
        
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_menu);
        
        int competitionsCount = menuModel.getCompetitions().size();
        competitionIndices = new ArrayList(competitionsCount);
        for (int i=0; i<competitionsCount; i++) {
            competitionIndices.add(Integer.valueOf(i));
        }
        
        // Bound once the rows exist, so the list starts with their count.
        bindAdapter(new MainMenuAdapter(this));
        
        Button newsButton = (Button)findViewById(R.id.news_centre_button);
        newsButton.setOnClickListener(new MainMenuClickListener(this));
        
        Button videoButton = (Button)findViewById(R.id.video_centre_button);
        videoButton.setOnClickListener(new PhotosMenuClickListener(this));
        
        UpgradeModel upgradeModel = UcomModel.getModel().getMenuModel().getUpgradeModel();
        		
        if (upgradeModel != null) {
        	// notify of app upgrade
        	int updateStatus = upgradeModel.getUpdateStatus();
        	// Only statuses 1 and 2 prompt the upgrade; any other status shows nothing.
        	switch (updateStatus) {
        	case 1:
        	case 2:
        		onUpgradeRequired(updateStatus, upgradeModel.getUpgradeDetails(), upgradeModel.getUpdateUrl(), upgradeModel.getLatestVersion());
        		break;
        	}

        }
    }

    /**
     * Highlights the tapped row and opens the menu link at the given position.
     */
    static void onLinkRowClicked(MainMenuView view, View row, int position) {
        ((LinearLayout) row.getParent())
                .setBackgroundDrawable(view.getResources().getDrawable(R.drawable.row_tile_on));
        // Links are opened only when the menu holds at least two; with fewer, the tap just
        // highlights the row.
        if (UcomModel.getModel().getMenuModel().getLinks().size() >= 2) {
            LinkModel linkModel = (LinkModel) UcomModel.getModel().getMenuModel().getLinks().get(position);
            if (linkModel != null) {
                view.openMenuLink(linkModel);
            }
        }
    }

    /**
     * Selects the competition of the given row, then opens its calendar link
     * after a short delay.
     */
    @Override
    public final void onItemClicked(int position) {
        selectedPosition = position;
        ((ArrayAdapter)getListView().getAdapter()).notifyDataSetChanged();

        MenuCompetitionModel mcm = (MenuCompetitionModel)menuModel.getCompetitions().get(position);

        // The competition becomes current in the shared menu model before its calendar link opens,
        // 200 ms later via MenuLinkRunnable.
        menuModel.setCurrentCompetition(mcm);

        LinkModel calendarLink = mcm.getLinkByType("calendar");

        Handler handler = new Handler();
        MenuLinkRunnable runnable  = new MenuLinkRunnable(this, calendarLink);
        handler.postDelayed(runnable, 200);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids are 35 for purchases, 20 for help and 25 for settings; returning true lets the
        // menu show.
        menu.add(0, 35, 0, getResources().getString(R.string.purchases)).setIcon(android.R.drawable.ic_menu_info_details);

        menu.add(0, 20, 0, getResources().getString(R.string.help)).setIcon(android.R.drawable.ic_menu_help);

        menu.add(0, 25, 0, getString(R.string.menu_settings)).setIcon(android.R.drawable.ic_menu_preferences);
        return true;
    }

    /**
     * Hands the link back to UcomView, which loads and opens it (request 1, RESULT_OK, "LINK").
     */
    final void openMenuLink(LinkModel linkModel) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            linkModel.write(output);
        } catch (Exception e) {
            // If the link cannot be written, the activity stays open and no result is set.
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("LINK", output.toByteArray()));
        finish();
    }
}
