package com.sellalin.ucom.view;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalin.seucom.view.R;
import com.sellalin.ucom.config.AppPrefs;
import com.sellalin.ucom.controller.UcomController;
import com.sellalin.ucom.model.GroupModel;
import com.sellalin.ucom.model.LinkModel;
import com.sellalin.ucom.model.StandingsModel;
import com.sellalin.ucom.model.TeamModel;
import com.sellalin.ucom.model.UcomModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Work out the standings screen for the selected competition
 * 
 */
public class StandingsView extends BaseListActivity 
{
	/** team list	 */
	ArrayList<TeamModel> teamRows = null;

	/** standingsModel */
	StandingsModel standingsModel = null;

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
			this.standingsModel = UcomModel.getModel().getStandingsModel();
	
			requestNoTitle();
			setContentView(R.layout.calendar);
	
			bindAdapter(new StandingsAdapter(this));
	
			removeDivider();	
			
			// Attach the empty view to the list
			getListView().setEmptyView(findViewById(android.R.id.empty));
	
			// Set the header
			TextView titleText = (TextView)findViewById(R.id.title_text);
			titleText.setText(R.string.standings_uc);
	
			setCompetitionCode(AppPrefs.getCompetition());
	
			LinearLayout layout = (LinearLayout)findViewById(R.id.list_layout);
			layout.setBackgroundResource(R.drawable.background_ucl);
			
			// The shared standings model is reset and its last-updated time cleared before the new
			// load is started.
			standingsModel.reset();
			standingsModel.setLastUpdated(null);
			// The "standings" link of the current competition is loaded, with this screen
			// receiving the link callbacks.
			LinkModel calendarLink = UcomModel.getModel().getMenuModel().getCurrentCompetition().getLinkByType("standings");
			UcomController.getInstance().loadLink(calendarLink, this);
			
			// Show the progress view
			showProgress();
		}
	}

	/**
	 * Occurs when the link failed to open
	 */
	@Override
	public final void onLinkFailed(LinkModel link) 
	{
		// The handler goes through runOnUiThread so it runs on the UI thread, whatever thread the
		// callback arrives on.
		runOnUiThread(new StandingsErrorHandler(this));
	}


	/**
	 * Handles when the link has been loaded and is ready
	 */
	@Override
	public final void onLinkLoaded(LinkModel link) 
	{
		runOnUiThread(new StandingsUpdater(this));		
	}

	/**
	 * Builds the rows of the list: a header row for each group followed by its teams.
	 */
	static void buildTeamRows(StandingsView standingsView)
	{
		// Rows are rebuilt from scratch on each call. Each group gives one header row followed by
		// its teams; for example, two groups of four teams give ten rows.
		standingsView.teamRows = new ArrayList();
		for(GroupModel group : (List<GroupModel>) standingsView.standingsModel.getGroups())
		{
			// The header row is a TeamModel made from the group code, so headers and teams share
			// one list.
			standingsView.teamRows.add(new TeamModel(group.getCode()));
			for(TeamModel team : (List<TeamModel>) group.getTeams())
			{
				standingsView.teamRows.add(team);
			}
		}
	}
}
