package com.sellalin.ucom.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.sellalin.common.text.TextReplacer;
import com.sellalin.seucom.view.R;
import com.sellalin.ucom.model.TeamModel;
import com.sellalin.ucom.model.TeamsModel;
import com.sellalin.ucom.model.UcomModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Search teams
 * 
 */
public class SearchTeamView extends BaseListActivity 
{
	/** The teams model */
	private TeamsModel teamsModel = null;
	
	/** The list of team objects */
	List<TeamModel> teams = null;
	
	/** The team names */
	List teamNames = null;
	
	/** The team logo urls */
	List teamLogoUrls = null;
	
	/** The team ListView */
	ListView teamList = null;
	
	/** The search text box */
	EditText searchBox = null;
		
	/** The search button */
	private ImageButton searchButton = null;
	
	/** The ArrayAdapter for the team screen */
	ArrayAdapter teamAdapter = null;
		
	/** Whether the search box has been closed */
	private boolean searchClosed = false;
	
	/** Watches for new team searches text being added to the search box */
	private TextWatcher searchIntent = new TeamSearchTextWatcher(this);

	/** Name of the selected team */
	String selectedTeamName;

	/** Index of the selected team */
	int clickedTeamIndex;

	/** Team item click event handler */
	private AdapterView.OnItemClickListener itemClickListener = new TeamItemClickListener(this);
	
	/** Team item selected event handler */
	private AdapterView.OnItemSelectedListener itemSelectedListener = new TeamItemSelectedListener(this);

	/** 
	 * Called when the activity is created, initialise the views and data.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(!UcomView.initialised)
		{
			// Marking the search closed stops onDestroy from removing the listener from a search
			// box that was never created.
			this.searchClosed = true;
			this.goHome();	
			return;
		}
		else
		{
			this.teamsModel = UcomModel.getModel().getTeamsModel();
			this.teams = teamsModel.getTeams();
			this.teamLogoUrls = teamsModel.getTeamLogoUrls();
			
	        setContentView(R.layout.search_team_screen);
	
	        this.teamList = (ListView) findViewById(android.R.id.list);	
	        this.searchButton = (ImageButton) findViewById(R.id.search_btn);
	        
	    
	        this.searchBox = (EditText)findViewById(R.id.search_box);
	        searchBox.addTextChangedListener(searchIntent);
	
	        LinearLayout layout = (LinearLayout)findViewById(R.id.search_team_screen_layout);
	        layout.setBackgroundResource(R.drawable.background_ucl);
	        
	        searchButton.setImageResource(R.drawable.search_icon);
	
	        // With no teams, the screen finishes with result 0. The text listener is already
	        // attached and searchClosed is false, so onDestroy still removes the listener.
	        if (teams.size() == 0) 
	        {
	        	setResult(0);
	            finish();
	            return;
	        }
	
	        // find all teams for the selected competition
	        teamNames = new ArrayList();
	
	        // teamNames is filled in the same order as teams, so an index into one refers to the
	        // same team in the other.
	        for (int j = 0; j < teams.size(); j++) 
	        {
	            final TeamModel teamModel = teams.get(j);
	            teamNames.add(teamModel.getName());
	        }
	
	        
	        this.teamAdapter = new TeamRowAdapter(this);
	        teamList.setAdapter(this.teamAdapter);
	        teamList.setDividerHeight(0);
	        
	        teamList.setOnItemClickListener(itemClickListener);
	        teamList.setOnItemSelectedListener(itemSelectedListener);
	
	        searchButton.setOnClickListener(new TeamSearchClickListener(this));
		}
	}
	
	/** 
	 * Called when the configuration of the android phone is changed
	 */
    @Override
    public void onConfigurationChanged(Configuration newConfig) 
    {
        super.onConfigurationChanged(newConfig);    
    }

    /** 
     * Called when the activity is ended. Removes the search text listener
     */
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		// The listener is removed only when onCreate got past the initialisation check.
		if(!searchClosed)
		{
			searchBox.removeTextChangedListener(searchIntent );
		}
	}

	/**
	 * Adds the selected team to the favourites.
	 */
	static void addToFavourites(SearchTeamView searchView, Long teamId, String teamName)
	{
		// The logo URL is taken from teamLogoUrls at clickedTeamIndex. That index must point at the
		// same team as teamId, and teamLogoUrls must be in the same order as teams.
		searchView.getFavouritesController().addFavourite(searchView, teamId.longValue(), teamName, "ucl", (String)searchView.teamLogoUrls.get(searchView.clickedTeamIndex));
	}

	/**
	 * Hides the soft keyboard if it is showing.
	 */
	static void hideKeyboard(SearchTeamView searchView)
	{
		// "input_method" is the value of Context.INPUT_METHOD_SERVICE.
		InputMethodManager inputManager = (InputMethodManager)searchView.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(inputManager.isActive())
		{
			inputManager.hideSoftInputFromWindow(searchView.searchBox.getWindowToken(), 0);
		}
	}

	/**
	 * Tells the user that the selected team is already a favourite.
	 */
	static void showAlreadyInFavourites(SearchTeamView searchView)
	{
		// The "{teamName}" token in the message is replaced with the selected team's name.
		Toast.makeText(searchView, TextReplacer.replaceFirstOccurrence(searchView.getString(R.string.already_in_favourites), "{teamName}", searchView.selectedTeamName), Toast.LENGTH_SHORT).show();
		// The list is made clickable again so another team can be picked.
		searchView.teamList.setClickable(true);
	}

	/** 
	 * Handles a change to the favourites. Finishes with an OK result so the caller
	 * can refresh its buttons.
	 */
	@Override 
	public final void onFavouritesChanged() 
	{
		setResult(RESULT_OK);
		finish();
	}
}
