package com.sellalin.ucom.view;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellalin.common.dom.DocumentObject;
import com.sellalin.common.image.ImageCache;
import com.sellalin.common.image.ImageCacheListener;
import com.sellalin.common.text.TextReplacer;
import com.sellalin.seucom.view.R;
import com.sellalin.ucom.config.AppPrefs;
import com.sellalin.ucom.controller.FavouritesDatabaseHelper;
import com.sellalin.ucom.model.LinkModel;
import com.sellalin.ucom.model.MatchModel;
import com.sellalin.ucom.model.MatchdayModel;
import com.sellalin.ucom.model.MenuCompetitionModel;
import com.sellalin.ucom.model.RoundModel;
import com.sellalin.ucom.model.SessionModel;
import com.sellalin.ucom.model.TeamCalendarModel;
import com.sellalin.ucom.model.UcomModel;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Team Calendar View.
 */
public class TeamCalendarView extends BaseActivity implements ImageCacheListener
{
	/** The Model*/
	/*package*/ TeamCalendarModel calendarModel = null;
	/*package*/ ArrayList<TeamCalendarState> calendarEntries = null;
	
	/*package*/ LinearLayout favouritesLayout;
	/*package*/ boolean isFavourite;
	
	/*package*/ ProgressBar progressBar;

	/**
	 * OnCreate Method for this activity.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		if(!UcomView.initialised)
		{
			goHome();	
			return;
		}
		else
		{
		
			requestNoTitle();
			setContentView(R.layout.team_calendar);
	
			View mainLayout = findViewById(R.id.main_layout);
			mainLayout.setBackgroundResource(R.drawable.background_ucl);
	
			updateHeaderForCompetition();
			
	        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);
	        // The progress bar stays visible until populateCalendar hides it.
	        this.progressBar.setVisibility(View.VISIBLE);
			
			Bundle bundle = getIntent().getExtras();         
			// Started without "LINK" (TeamsView, favourites), the calendar is already
			// loaded: show it.
			if(bundle == null || bundle.getByteArray("LINK") == null)
			{
				new Handler().post(new TeamCalendarReloadRunnable(this));
				return;
			}
			byte[] bArray = bundle.getByteArray("LINK");
			ByteArrayInputStream bais = new ByteArrayInputStream(bArray);
			LinkModel link = null;
			try
			{
				// The link arrives serialised in the "LINK" extra and is read back into a
				// LinkModel.
				link = (LinkModel)DocumentObject.read(bais);
			}
			catch(Exception ex)
			{
				// The loader thread is started with no link
			}
			// The link is loaded on a separate thread so onCreate returns without waiting for it.
			TeamCalendarLinkLoaderThread teamCalendarLinkLoaderThread = new TeamCalendarLinkLoaderThread(this, link);
			teamCalendarLinkLoaderThread.start();     
		}
	}

	/**
	 * Shows the team title and list, fading out the progress bar.
	 */
	static void showCalendar(TeamCalendarView calendarView)
	{
		RelativeLayout teamTitle = (RelativeLayout)calendarView.findViewById(R.id.team_title);
		teamTitle.setVisibility(View.VISIBLE);
		LinearLayout listLayout = (LinearLayout)calendarView.findViewById(R.id.list_layout);
		listLayout.setVisibility(View.VISIBLE);
		// The same fade-in animation object is started on all three views so they fade in
		// together.
		Animation fadeIn = AnimationUtils.loadAnimation(calendarView, R.anim.fade_in);
		teamTitle.startAnimation(fadeIn);
		listLayout.startAnimation(fadeIn);
		calendarView.getListView().startAnimation(fadeIn);
		Animation fadeOut = AnimationUtils.loadAnimation(calendarView, R.anim.fade_out);
		calendarView.progressBar.startAnimation(fadeOut);
	}

	/**
	 * Builds the calendar entries from the model and sets up the list and header.
	 */
	static void populateCalendar(TeamCalendarView calendarView)
	{
		// Entries are rebuilt from the current model on each call, never appended to the old list.
		calendarView.calendarModel = UcomModel.getModel().getTeamCalendarModel();
		calendarView.calendarEntries = new ArrayList();
		for(RoundModel round : (List<RoundModel>) calendarView.calendarModel.getRounds())
		{
			// A header entry for the round
			TeamCalendarState roundEntry = new TeamCalendarState(calendarView);
			roundEntry.title = round.getLocalisedName();
			// Headers are marked loaded, so onItemClicked shows no dialog when one is tapped,
			// unless refreshing is set.
			roundEntry.loaded = true;
			calendarView.calendarEntries.add(roundEntry);
			for(MatchdayModel matchday : (List<MatchdayModel>) round.getMatchdays())
			{
				for(SessionModel session : (List<SessionModel>) matchday.getSessions())
				{
					for(MatchModel match : (List<MatchModel>) session.getMatches())
					{
						TeamCalendarState matchEntry = new TeamCalendarState(calendarView);
						matchEntry.title = calendarView.formatDate(session.getDate(), 2);
						// The selected team's name is shown in bold
						StringBuilder text = new StringBuilder();
						// The selected team's name is wrapped in bold tags. For example, a match
						// with no score gives "<b>Home</b> v Away", and one scored "2-1" gives
						// "Home 2-1 <b>Away</b>".
						if(match.getHomeTeamId().equals(calendarView.calendarModel.getTeamId()))
						{
							text.append("<b>").append(match.getHomeTeamName()).append("</b>");
						}
						else
						{
							text.append(match.getHomeTeamName());
						}
						text.append(" ");
						// An empty score means the match has no result yet, so "v" is shown in its
						// place.
						if(match.getScore().length() == 0)
						{
							text.append("v");
						}
						else
						{
							text.append(match.getScore());
						}
						text.append(" ");
						if(match.getAwayTeamId().equals(calendarView.calendarModel.getTeamId()))
						{
							text.append("<b>").append(match.getAwayTeamName()).append("</b>");
						}
						else
						{
							text.append(match.getAwayTeamName());
						}
						matchEntry.teamName = text.toString();
						// refreshing holds whether the match is available. In onItemClicked it
						// decides whether a tap opens the match events screen.
						matchEntry.refreshing = match.getIsAvailable();
						// selectedTeamId holds the match code; onItemClicked uses it as the match
						// id in the URL.
						matchEntry.selectedTeamId = match.getCode();
						calendarView.calendarEntries.add(matchEntry);
					}
				}
			}
		}
		calendarView.isFavourite = FavouritesDatabaseHelper.getInstance(calendarView).isFavourite(calendarView.calendarModel.getTeamId());
		TeamCalendarAdapter adapter = new TeamCalendarAdapter(calendarView);
		calendarView.getListView().setAdapter(adapter);
		calendarView.getListView().setOnItemClickListener(new TeamCalendarItemClickListener(calendarView));
		calendarView.getListView().setEmptyView(calendarView.findViewById(android.R.id.empty));
		ImageView favouriteButton = (ImageView)calendarView.findViewById(R.id.favourites_button);
		if(calendarView.isFavourite)
		{
			favouriteButton.setImageResource(R.drawable.star_selected_fav);
		}
		else
		{
			favouriteButton.setImageResource(R.drawable.star_unselected_fav);
		}
		calendarView.favouritesLayout = (LinearLayout)calendarView.findViewById(R.id.favourites_layout);
		calendarView.favouritesLayout.setOnClickListener(new TeamCalendarButtonClickListener(calendarView));
		calendarView.loadTeamLogo();
		((TextView)calendarView.findViewById(R.id.team_name)).setText(calendarView.calendarModel.getTeamName());
		// The empty message fills its "{competitionName}" token with the team name.
		if(calendarView.calendarEntries != null && calendarView.calendarEntries.size() == 0)
		{
			TextView emptyText = (TextView)calendarView.findViewById(android.R.id.empty);
			emptyText.setText(TextReplacer.replaceFirstOccurrence(calendarView.getString(R.string.no_fixtures_available), "{competitionName}", calendarView.calendarModel.getTeamName()));
			emptyText.setVisibility(View.VISIBLE);
		}
		calendarView.getListView().setSelection(0);
		calendarView.getListView().setDivider(null);
		calendarView.getListView().setDividerHeight(0);
		// This screen is registered as the image cache listener, so a fetched logo comes back
		// through onImageLoaded.
		ImageCache.getInstance().load(calendarView.getTeamLogoUrl(), calendarView, true);
		// The progress bar is hidden outright here, whether or not its fade-out in showCalendar
		// has finished.
		calendarView.progressBar.setVisibility(View.GONE);
	}

	/**
	 * Get a handle to the ListView.
	 * 
	 * @return a handle to the ListView
	 */
	public final ListView getListView() 
	{
		// The list is looked up on every call, never kept in a field.
		return (ListView)findViewById(android.R.id.list);
	}

	/**
	 * Intent for View
	 * 
	 * @param selectedId - Selected id determines which one was selected
	 */
	public final void onItemClicked(int selectedId) 
	{
		// selectedId is an index into calendarEntries, so it must be below the list's size.
		if(calendarEntries.get(selectedId).refreshing)
		{
			Long matchId = calendarEntries.get(selectedId).selectedTeamId;
			String currentCompetitionCode = AppPrefs.getCompetition();
			MenuCompetitionModel mCompetitionModel = UcomModel.getModel().getMenuModel().getCompetition(currentCompetitionCode);

			if(mCompetitionModel != null) 
			{
				String matchStatsUrl = mCompetitionModel.getMatchUrl();
				// replaceAll treats its first argument as a regular expression, and "--match--"
				// contains no special characters. For example, ".../--match--/events" with match
				// id 42 becomes ".../42/events".
				matchStatsUrl = matchStatsUrl.replaceAll("--match--", matchId+"");
				LinkModel menuLink = new LinkModel();
				menuLink.setUrl(matchStatsUrl); 
				menuLink.setType("match_events");
				menuLink.setCode("ucl_match_events");
				menuLink.setView(17); 
				openSubView(menuLink);
			}
		}
		else
		{
			// The dialog appears only for entries that are neither refreshing nor loaded. Entries
			// that are loaded but not refreshing do nothing.
			if(!calendarEntries.get(selectedId).loaded)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getResources().getText(R.string.no_results_available_check_back_later)).setPositiveButton("OK", new TeamCalendarNoOpDialogListener(this));
				builder.show();
			}
		}
	}
	
	/**
	 * Handler for favourite changes
	 */
	@Override
	public final void onFavouritesChanged() 
	{
		final ImageView favouriteButton = ((ImageView)findViewById(R.id.favourites_button));
		// The flag is flipped rather than asking FavouritesDatabaseHelper again. It stays correct only if
		// every change reported here is this team being added or removed.
		if(isFavourite) 
		{  
			favouriteButton.setImageResource(R.drawable.star_unselected_fav);
			isFavourite = false;
		} 
		else 
		{
			favouriteButton.setImageResource(R.drawable.star_selected_fav);      
			isFavourite = true;
		} 
		// The favourites area is made clickable again once the change has been handled.
		favouritesLayout.setClickable(true);
		return;
	}

	/**
	 * Adds the team to the favourites, unless the favourites are full.
	 */
	static void addToFavourites(TeamCalendarView calendarView, Long teamId, String teamName, String logoUrl)
	{
		// At most 10 favourites are kept. At 10 or more, the add is refused and a message is
		// shown.
		if(calendarView.getFavouritesController().favouriteCount() >= 10)
		{
			calendarView.showFavouritesLimitToast();
			// Nothing changed, so onFavouritesChanged will not make the star clickable again.
			calendarView.favouritesLayout.setClickable(true);
		}
		else
		{
			calendarView.getFavouritesController().addFavourite(calendarView, teamId.longValue(), teamName, "ucl", logoUrl);
		}
	}
	
	/**
	 * Gets the URL of the team logo based on the current competition
	 *  
	 * @return team logo url
	 */
	final String getTeamLogoUrl() 
	{
		final String logoUrl = UcomModel.getModel().getMenuModel().getCurrentCompetition().getTeamLogoUrl();
		// Every "--team--" in the competition's logo URL template is replaced with the team id.
		return logoUrl.replaceAll("--team--", calendarModel.getTeamId().toString());
	}
	
	/**
	 *   Loads the url of the image to be displayed in the image view
	 */
	final void loadTeamLogo() 
	{
		// The logo is used only if it is already cached. Otherwise, the request made in
		// populateCalendar fetches it.
		final Bitmap teamLogo = ImageCache.getInstance().getBitmap(getTeamLogoUrl());
		
		if(teamLogo != null) 
		{
			((ImageView)findViewById(R.id.team_logo)).setImageBitmap(teamLogo);
		}
	}

	/**
	 * Update the list.
	 * 
	 * @param url the URL from which data has been loaded
	 */
	@Override
	public final void onImageLoaded(String url) 
	{     
		// Data-load callbacks can arrive off the UI thread, so the refresh is posted to it.
		runOnUiThread(new TeamCalendarRefreshRunnable(this));
	}  
	
	/**
	 * Data loading has failed.
	 * 
	 * @param url the URL from which we failed to load data
	 * @param ex the Exception which caused data loading to fail
	 */
	@Override
	public final void onImageError(String url, Exception ex) 
	{
		// Ignore this
	}

    /**
     * Handles when the link has been loaded and is ready
     */
	@Override
    protected final void onDocumentParsed(LinkModel link)
    {
    	// Callbacks that arrive while the screen is finishing are ignored.
    	if(isFinishing())
    	{
    		return;
    	}
    	switch(link.getView())
    	{
            // Only a link with view 16 triggers a reload; other views are ignored.
            case 16:
    			runOnUiThread(new TeamCalendarReloadRunnable(this));
            	break;
    	}
    }
    
    /**
     * Handles when the link has been loaded and is ready
     */
    @Override
    protected final void onDocumentParseError(LinkModel link)
    {
    	if(isFinishing())
    	{
    		return;
    	}
    }
}
