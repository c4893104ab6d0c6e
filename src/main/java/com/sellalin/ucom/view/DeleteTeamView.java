/*
 * Lists the user's favourite teams so that one can be removed with a tap. onCreate hides the
 * add-team button and asks the favourites controller to load favourites, passing this activity as
 * the ParseCallback. onParsed stores the teams, collects their thumbnail URLs and binds a
 * DeleteTeamAdapter. A tap locks the list, marks the result RESULT_OK and asks the controller to
 * remove that team. showRemovedFromFavourites then reloads the list and unlocks it, and onDestroy
 * releases the thumbnails and sets the result code.
 */
package com.sellalin.ucom.view;

import android.view.View;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sellalin.common.image.ImageCache;
import com.sellalin.common.text.TextReplacer;
import com.sellalin.seucom.view.R;
import com.sellalin.ucom.config.AppPrefs;
import com.sellalin.ucom.controller.ParseCallback;
import com.sellalin.ucom.model.FavouriteTeamModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeleteTeamView extends BaseListActivity implements ParseCallback
{
    /**
     * Holds FavouriteTeamModel entries whose list positions are the adapter positions that
     * onItemClicked and parseTeamId index.
     */
    List teams;
    
    private DeleteTeamAdapter teamsAdapter;

    // the list holds urls of thumb images
    List thumbUrls = null;

    /**
     * Keyed by boxed list position and emptied on each loadFavourites; getThumbnail falls back to
     * placeholderBitmap for any position without an entry.
     */
    HashMap bitmapCache = null;
    Bitmap placeholderBitmap = null;
    private int resultCode;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
		if (!UcomView.initialised) {
			finishing = true;
			goHome();
		} else {
	        setContentView(R.layout.favourite_screen);
	
	        LinearLayout addTeamButton = (LinearLayout) findViewById(R.id.add_team_btn);
	        addTeamButton.setVisibility(View.GONE);
            RelativeLayout linName = (RelativeLayout) findViewById(R.id.bg);
            linName.setBackgroundResource(R.drawable.background_ucl);  
	        
	        setCompetitionCode("ucl");

	        placeholderBitmap = BitmapFactory.decodeResource(getResources(),
	                R.drawable.emblem_placeholder);

	        // Starts as RESULT_CANCELED so leaving without deleting reports no change; a tap
	        // switches it to RESULT_OK.
	        resultCode = RESULT_CANCELED;
	        loadFavourites();
	        
	        setCompetitionCode(AppPrefs.getCompetition());
		} 
    }
    
	// set when the activity quits because UcomView is not initialised
	private boolean finishing = false;

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // finishing is set only when onCreate quit early, in which case nothing was loaded and no
        // result is set here.
        if (!finishing) {
        ImageCache.getInstance().release(thumbUrls);
        setResult(resultCode);
        } 
    }

    @Override
    // called when a list item is clicked, will delete the item from favourites
    public final void onItemClicked(int position)
    {
        // Clicks stay disabled until showRemovedFromFavourites turns them back on, so a second tap
        // cannot start another removal while one is pending.
        getListView().setClickable(false);
        updateSelectedIndex(-1);
        resultCode = RESULT_OK;
        setResult(RESULT_OK);
        // A team id that does not parse arrives here as 0 and is still passed to removeFavourite.
        long id = parseTeamId(position);
        String teamName = ((FavouriteTeamModel) teams.get(position)).getTeamName();
        
        getFavouritesController().removeFavourite(this, id, teamName);
    }
    
    private long parseTeamId(int position) {
        // Falls back to 0 when the id string is not a number; for example "1234" gives 1234 and
        // "abc" gives 0.
        long id = 0;
        try {
            id = Long.parseLong(((FavouriteTeamModel) teams
                    .get(position)).getTeamId());
        } catch (NumberFormatException nfe) {
            // ignore
        }
        return id;
    }

    private void loadFavourites()
    {
        // Both are reset before reloading so that thumbnails keyed by old positions are not shown
        // against the new rows; teams stays empty until onParsed replaces it.
        bitmapCache = new HashMap();
        teams = new ArrayList();

        // loads favourite teams from the controller, which provides the
        // adapter with them
        getFavouritesController().loadFavourites(this);
    }

    @Override
    public final void onParsed(List result)
    {
        this.teams = result;

        // init image thumb files list
        thumbUrls = new ArrayList();
        // thumbUrls follows the order of teams, so index i holds team i's thumbnail.
        for (int i = 0; i < teams.size(); i++)
        {
            thumbUrls.add(((FavouriteTeamModel) teams.get(i)).getThumbUrl());
        }

        teamsAdapter = new DeleteTeamAdapter(this);
        bindAdapter(teamsAdapter);
        
        setSelectionListener();
        
        removeDivider();
    }

    @Override
    public final void onFinished()
    {
    }

    @Override
    // removed from favourites
    public final void showRemovedFromFavourites(BaseActivity activity, String teamName)
    {
        // Reloading rebuilds teams and rebinds the adapter through onParsed, so the removed team
        // drops out of the list.
        loadFavourites();

        Toast.makeText(
                this,
                TextReplacer.replaceFirstOccurrence(
                        getString(R.string.removed_from_favourites),
                        "{teamName}",
                        teamName),
                Toast.LENGTH_SHORT).show();
        // unhighlight the selected item
        updateSelectedIndex(-1);
        // ensure menu can be shown
        getListView().setClickable(true);
    }

    // returns the cached thumbnail for the position, or the placeholder
    static Bitmap getThumbnail(DeleteTeamView view, int position)
    {
        // Position 3 with no cached bitmap, for example, returns placeholderBitmap.
        return view.bitmapCache.containsKey(Integer.valueOf(position))
                ? (Bitmap) view.bitmapCache.get(Integer.valueOf(position))
                : view.placeholderBitmap;
    }
}
