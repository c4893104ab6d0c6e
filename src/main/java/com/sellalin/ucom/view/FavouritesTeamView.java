package com.sellalin.ucom.view;

import android.view.View;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sellalin.common.image.ImageCache;
import com.sellalin.common.text.TextReplacer;
import com.sellalin.seucom.view.R;
import com.sellalin.ucom.config.AppPrefs;
import com.sellalin.ucom.controller.ParseCallback;
import com.sellalin.ucom.controller.UcomController;
import com.sellalin.ucom.model.FavouriteTeamModel;
import com.sellalin.ucom.model.LinkModel;
import com.sellalin.ucom.model.MenuCompetitionModel;
import com.sellalin.ucom.model.TeamsModel;
import com.sellalin.ucom.model.UcomModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FavouritesTeamView extends BaseListActivity implements ParseCallback
{

    List<FavouriteTeamModel> teams;
    
    // the list holds urls of thumb images
    List<String> thumbUrls = null;

    HashMap bitmapCache = null;
    Bitmap placeholderBitmap = null;
    private TeamsModel teamsModel = null;
    List teamList = null;
    /**
     * Index into thumbUrls used by addToFavourites; it must lie within the current list.
     */
    int longPressedIndex;
    /**
     * Competition of the last clicked favourite, read later by showTeamCalendar.
     */
    String selectedCompetitionCode;
    /**
     * Created in downloadTeams and dismissed in onDocumentParsed and onDocumentParseError.
     * onDocumentParsed expects downloadTeams to have run; onDocumentParseError also follows a
     * failed team calendar link.
     */
    ProgressDialog downloadDialog;
    
    private LinearLayout addTeamButton = null;

	private AdapterView.OnItemLongClickListener longClickListener = new FavouriteTeamLongClickListener(this);

	@Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data)
    {

		// Request 20 is the team search and 40 the delete screen; either one reloads the list on
		// RESULT_OK. Other codes, including 16, are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 20:
					// fall through...
				case 40:
					loadTeams();
					break;
				default:
					break;
			}
		}
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);	

		if (!UcomView.initialised) {
			finishing = true;
			goHome();
		} else {
		    teamsModel = UcomModel.getModel().getTeamsModel();
		    teamList = teamsModel.getTeams();
	
		    requestNoTitle();
		
		    setContentView(R.layout.favourite_screen);
	
            RelativeLayout linName = (RelativeLayout) findViewById(R.id.bg);
            linName.setBackgroundResource(R.drawable.background_ucl);  
	        
		    // Fixed "ucl" code; nothing in onCreate replaces it afterwards.
		    setCompetitionCode("ucl");
		    
		    addTeamButton = (LinearLayout) findViewById(R.id.add_team_btn);
		
		    placeholderBitmap = BitmapFactory
		                    .decodeResource(
		                            getResources(),
		                            R.drawable.emblem_placeholder);
	
		    addTeamButton.setOnClickListener(new FavouritesClickListener(this));
		}
	}

	// set when the activity quits because UcomView is not initialised
	private boolean finishing = false;
	
	@Override
	public void onResume()
	{
	    super.onResume();
    	// Favourites reload on every resume, including returns from other screens.
    	if (!finishing) {
    		// load the favourites
	    	loadTeams();
    	}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

    	// thumbUrls is set only by onParsed; on an early quit it was never built.
    	if (!finishing) {
	        getListView().getAdapter();
		    ImageCache.getInstance().release(thumbUrls);
    	}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
	    // The menu is rebuilt each time it is shown. Home (id 5) is always added, delete (id 15)
	    // only when there is at least one favourite.
	    menu.clear();
	    menu.add(0, 5, 0, getString(R.string.menu_home)).setIcon(
	                    R.drawable.ic_menu_home);
	
	    if ((teams != null) && (teams.size() > 0))
	    {
            menu.add(0, 15, 0, getString(R.string.delete)).setIcon(
                            android.R.drawable.ic_menu_delete);
	    }
	    return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
	    // Returning true lets the menu show, with its items added in onPrepareOptionsMenu.
	    return true;
	}

	/**
	 * Non-numeric team ids give 0. For example, "7" gives 7 and "abc" gives 0.
	 */
	final long parseTeamId(int position) {
	    long id = 0;
	    try {
	        id = Long.parseLong(teams.get(position).getTeamId());
	    } catch (NumberFormatException nfe) {
	        // ignore
	    }
	    return id;
	}
	
	@Override
	// called when a list item is clicked, will load the team calendar
	public final void onItemClicked(int position)
	{
		// highlight the selected item
	    updateSelectedIndex(position);
	    ((ArrayAdapter)getListView().getAdapter()).notifyDataSetChanged();
	    
	    // Stored before the delayed runnable is posted, so the code is in place when it runs. The
	    // runnable runs 200 ms later on this thread's looper, after the highlight was requested.
	    selectedCompetitionCode = teams.get(position).getCompetitionCode();
	    long id = parseTeamId(position);
	    new Handler().postDelayed(new FavouritesRemoveRunnable(this, id), 200);
	}

	private void loadTeams()
	{
	    bitmapCache = new HashMap();
	    teams = new ArrayList();
	
	    // loads favourite teams from the controller, which provides the
	    // adapter with them
	    getFavouritesController().loadFavourites(this);
	}

	// opens the calendar of the given team in the selected competition
	static void showTeamCalendar(FavouritesTeamView view, long teamId)
	{
	    MenuCompetitionModel competition = UcomModel.getModel().getMenuModel()
	            .getCompetition(view.selectedCompetitionCode);
	    // An unknown competition code does nothing. Every "--team--" in the URL takes the id, so
	    // id 50 turns "/t/--team--/cal" into "/t/50/cal".
	    if (competition != null)
	    {
	        String url = competition.getTeamCalendarUrl()
	                .replaceAll("--team--", String.valueOf(teamId));
	        // The chosen competition becomes the saved one before the link opens.
	        AppPrefs.setCompetition(view.selectedCompetitionCode);
	        LinkModel link = new LinkModel();
	        link.setUrl(url);
	        link.setType("team_calendar");
	        link.setCode("ucl_teamCalendar");
	        link.setView(16);
	        UcomController.getInstance().fetchLink(view, link);
	    }
	}

	// returns the cached thumbnail for the position, or the placeholder
	static Bitmap getThumbnail(FavouritesTeamView view, int position)
	{
	    return view.bitmapCache.containsKey(Integer.valueOf(position))
	            ? (Bitmap) view.bitmapCache.get(Integer.valueOf(position))
	            : view.placeholderBitmap;
	}

	static void addToFavourites(FavouritesTeamView view, Long teamId, String teamName)
	{
	    view.thumbUrls.get(view.longPressedIndex);
	    // Favourites added here are always stored under "ucl", with the thumbnail at
	    // longPressedIndex.
	    view.getFavouritesController().addFavourite(view, teamId.longValue(), teamName, "ucl",
	            view.thumbUrls.get(view.longPressedIndex));
	}

	@Override
	public final void onParsed(List result)
	{
	    this.teams = result;
	    int teamCount = result.size();
	
	    // init image thumb files list
	    thumbUrls = new ArrayList();
	    for (int i = 0; i < teamCount; i++)
	    {
	        thumbUrls.add(teams.get(i).getThumbUrl());
	    }
	
	    // INVISIBLE hides the empty list but keeps its space; VISIBLE shows it.
	    if (teamCount == 0) {
	    	// if there are no favourites, hide this 
	        getListView().setVisibility(View.INVISIBLE);
	    } else {
	        getListView().setVisibility(View.VISIBLE);
	    }
	    
	    bindAdapter(new FavouriteTeamsAdapter(this));
	    
	    setSelectionListener();
	    
	    removeDivider();
	    
	    // The long-click listener is reattached after each rebind.
	    getListView().setOnItemLongClickListener(longClickListener);
	    
	}

	@Override
	public final void onFinished()
	{
	}

	@Override
	// removed from favourites
	public final void showRemovedFromFavourites(BaseActivity activity, String teamName)
	{
	    loadTeams();

	    Toast.makeText(
	                    this,
	                    TextReplacer.replaceFirstOccurrence(
	                            getString(R.string.removed_from_favourites),
	                            "{teamName}",
	                            teamName),
	                    Toast.LENGTH_SHORT).show();
	    updateSelectedIndex(-1);
	}

	@Override
	// called by the parent BaseActivity when a link has been opened
	protected final void onDocumentParsed(LinkModel link)
	{
	    // Case-insensitive check; only "teams" links refresh the teams model and open the search
	    // with request 20.
	    if (link.getType().equalsIgnoreCase(
	                    "teams"))
	    {
	        teamsModel = UcomModel.getModel().getTeamsModel();
	        teamList = teamsModel.getTeams();
	        downloadDialog.dismiss();
	        // open the team search
	        openSearchTeam();
	    }
	    else
	    {
	        // intent to open the TeamCalendarView of this module
	        Intent intent = new Intent(this, TeamCalendarView.class);
	        // The calendar gets IS_FAV true and starts with request 16, which onActivityResult
	        // does not handle.
	        Bundle extras = new Bundle();
	        extras.putBoolean("IS_FAV", true);
	        intent.putExtras(extras);
	        startActivityForResult(intent,
	                16);
	    }
	}

	@Override
	// called by the parent BaseActivity when a link could not be opened
	protected final void onDocumentParseError(LinkModel link)
	{
	    // A team calendar link opens with no dialog of its own, so there may be none yet.
	    if (downloadDialog != null)
	        downloadDialog.dismiss();
	    // The error is shown through runOnUiThread after the dialog is dismissed.
	    runOnUiThread(new FavouritesErrorRunnable(this));
	}

	final void openSearchTeam()
	{
	    Intent i = new Intent(this, SearchTeamView.class);
	    startActivityForResult(i,
	            20);
	}

	@Override
	protected final void onHelpMenuAction() {
	    // bring up the list of favourites that can be deleted
	    Intent intent = new Intent(FavouritesTeamView.this, DeleteTeamView.class);
	    // Request 40 makes onActivityResult reload the list when DeleteTeamView returns RESULT_OK.
	    startActivityForResult(intent,
	            40);
	}

	// shows a progress dialog and downloads the teams of the current competition
	static void downloadTeams(FavouritesTeamView view)
	{
	    // Uses the current competition's "teams" link. The indeterminate dialog is kept in
	    // downloadDialog for the link callbacks to dismiss.
	    LinkModel teamsLink = UcomModel.getModel().getMenuModel().getCurrentCompetition()
	            .getLinkByType("teams");
	    view.downloadDialog = ProgressDialog.show(view, null, view.getString(R.string.downloading), true);
	    new FavouritesLinkLoaderThread(view, teamsLink).start();
	}

}
