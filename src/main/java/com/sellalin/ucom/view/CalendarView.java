package com.sellalin.ucom.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalin.seucom.view.R;
import com.sellalin.ucom.config.AppPrefs;
import com.sellalin.ucom.model.CompetitionModel;
import com.sellalin.ucom.model.MatchdayModel;
import com.sellalin.ucom.model.RoundModel;
import com.sellalin.ucom.model.SessionModel;
import com.sellalin.ucom.model.UcomModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This Activity is responsible for setting up and creating the ListView, loading the data into the
 * Adapter, responding to user selection events and displaying error messages. This Activity
 * displays a list of match rounds and match days.
 * 
 */
public class CalendarView extends BaseListActivity
{
    private CompetitionModel competitionModel = null;
    /**
     * Rows in display order. onItemClicked indexes this list directly by list position, so the
     * order built in onCreate must match the adapter rows.
     */
    ArrayList listItems = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Without UcomView initialised no list is built and the activity goes home.
        if (UcomView.initialised) {
	        requestNoTitle();
	    
	        competitionModel = UcomModel.getModel().getCompetitionModel();
	        listItems = new ArrayList();
	
	        // Add the highest level values to list ie the rounds
	        for (RoundModel round : (List<RoundModel>) competitionModel.getRounds())
	        {
	            // create the base round list item
	            CalendarViewState roundListItem = new CalendarViewState(this);
	            // Each round starts with a header row showing the round's localised name.
	            roundListItem.setHeader(true);
	            roundListItem.setSelectedDate(round.getLocalisedName());
	            roundListItem.setMatchday(false);
	            listItems.add(roundListItem);
	
	            // A round without matchdays gets one non-matchday row with the round's own
	            // start-end range and no timestamp set.
	            if (round.getMatchdays().size() == 0)
	            {
	                CalendarViewState roundDates = new CalendarViewState(this);
	                roundDates.setMatchday(false);
	                roundDates.setSelectedDate(formatDateRange(
	                        round.getStartDate(),
	                        round.getEndDate()));
	                roundDates.setHeader(false);
	                listItems.add(roundDates);
	            }
	            else
	            {
	                // add match days
	                for (MatchdayModel matchday : (List<MatchdayModel>) round.getMatchdays())
	                {
	                    List<SessionModel> sessions = matchday.getSessions();
	                    // Matchdays with no sessions add no row.
	                    if (sessions.size() > 0)
	                    {
	                        // The range runs from the last session's date to the first's. The last
	                        // session's time becomes the row timestamp, which onItemClicked
	                        // returns as DATE.
	                        Date startDate = sessions.get(sessions.size() - 1)
	                                .getDate();
	                        Date endDate = sessions.get(0).getDate();
	
	                        CalendarViewState matchdayLlistItem = new CalendarViewState(
	                                this);
	                        matchdayLlistItem.setMatchday(true);
	                        matchdayLlistItem.setSelectedDate(formatDateRange(
	                                startDate,
	                                endDate));
	                        matchdayLlistItem.setHeader(false);
	                        matchdayLlistItem.setTimestamp(startDate.getTime());
	                        listItems.add(matchdayLlistItem);
	                    }
	                }
	            }
	        }

	        // listItems is fully built before the adapter is bound.
	        setContentView(R.layout.calendar);

	        bindAdapter(new CalendarAdapter(this));
	        
	        removeDivider();
	
	        ((TextView) findViewById(R.id.title_text))
	                .setText(R.string.calendar_uc);
	        
	        setCompetitionCode(AppPrefs.getCompetition());
	        
	        setBottomNavButtons(0);
	        
	        LinearLayout linName = (LinearLayout) findViewById(R.id.list_layout);
	        linName.setBackgroundResource(R.drawable.background_ucl);  
	    } else {
        	goHome();
        }
    }

    /**
     * With start A and end B the result is "A - B". If the two times are equal to the millisecond,
     * it is just "A".
     */
    private String formatDateRange(Date start, Date end)
    {
        StringBuilder sb = new StringBuilder();
        sb.append(formatDate(start, 2));
        if (start.getTime() != end.getTime())
        {
                sb.append(" - ").append(
                        formatDate(end, 2));
        }
        return sb.toString();
    }

    @Override
    public final void onItemClicked(int position)
    {
        Long dateTime = ((CalendarViewState) listItems.get(position))
                .getTimestamp();
        // Rows whose timestamp is null or 0 ignore the click. A matchday row returns its time in
        // ms under DATE with RESULT_OK and closes.
        if ((dateTime != null) && (dateTime.longValue() != 0))
        {
            Bundle extras = new Bundle();
            Intent data = new Intent();
            extras.putLong("DATE", dateTime.longValue());
            data.putExtras(extras);
            this.setResult(RESULT_OK, data);
            finish();
        }
    }
}
