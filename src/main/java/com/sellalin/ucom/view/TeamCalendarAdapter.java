/*
 * Adapter that renders the calendar view's calendarEntries. Each row layout holds both a round
 * header part and a match part, and only one of them is shown. Entries with loaded set are drawn
 * as round headers with their title. Other entries show the date, the team text parsed as HTML,
 * and an arrow while refreshing. Match rows get a rounded top or bottom when the neighbour on that
 * side is a header or the list edge.
 */
package com.sellalin.ucom.view;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellalin.seucom.view.R;

/**
 * An adapter class for the Team Calendar view content.
 */
final class TeamCalendarAdapter extends ArrayAdapter<TeamCalendarState>
{
    /**
     * The team calendar view controlled by this adapter.
     */
    private TeamCalendarView calendarView;

    /**
     * Create an adapter for the given team calendar.
     * 
     * @param calendarView The view controlled by this adapter.
     */
    TeamCalendarAdapter(TeamCalendarView calendarView)
    {
        super(calendarView, R.layout.team_calendar_row, calendarView.calendarEntries);
        this.calendarView = calendarView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View singleItemView = convertView;

        if (singleItemView == null)
        {
            LayoutInflater row = calendarView.getLayoutInflater();
            singleItemView = row.inflate(R.layout.team_calendar_row, parent, false);
        }

        LinearLayout roundRow = (LinearLayout) singleItemView.findViewById(R.id.round_row);
        RelativeLayout matchdayRow = (RelativeLayout) singleItemView.findViewById(R.id.se_matchday_row);
        ImageView arrow1 = (ImageView) singleItemView.findViewById(R.id.arrow1);

        // && binds tighter than ||, so this reads as "the previous entry is a header" or "this is
        // the first position"; below mirrors it with the next entry and the last position.
        boolean above = position > 0
                && calendarView.calendarEntries.get(position - 1).loaded
                || position == 0;
        // For example, with [R1 header, M1, M2], M1 gets the top shape and M2 the bottom shape. A
        // list holding a single match entry gives that entry the fully rounded shape.
        boolean below = position < calendarView.calendarEntries.size() - 1
                && calendarView.calendarEntries.get(position + 1).loaded
                || position == calendarView.calendarEntries.size() - 1;
        boolean both = above && below;

        TeamCalendarState calEntry = calendarView.calendarEntries.get(position);

        if (calEntry.loaded)
        {
            // Both parts have their visibility set in each branch because a recycled row may last
            // have shown the other kind of entry.
            matchdayRow.setVisibility(View.GONE);
            roundRow.setVisibility(View.VISIBLE);
            TextView roundText = (TextView) singleItemView.findViewById(R.id.round_text);
            roundText.setText(calEntry.title);
            roundRow.setBackgroundDrawable(null);
        }
        else
        {
            matchdayRow.setVisibility(View.VISIBLE);
            roundRow.setVisibility(View.GONE);
            TextView dateText = (TextView) singleItemView.findViewById(R.id.date_text);
            dateText.setText(calEntry.title);
            TextView teamsText = (TextView) singleItemView.findViewById(R.id.team_text);
            // teamName is parsed as HTML, so its tags are rendered rather than shown as literal
            // text.
            teamsText.setText(Html.fromHtml(calEntry.teamName));
            // INVISIBLE rather than GONE keeps the arrow's space, so the row's layout does not
            // shift when refreshing toggles.
            arrow1.setVisibility(calEntry.refreshing ? View.VISIBLE
                    : View.INVISIBLE);

            if (both)
                matchdayRow.setBackgroundResource(R.drawable.row_gradient_rounded_selector);
            else if (above)
                matchdayRow.setBackgroundResource(R.drawable.row_gradient_top_selector);
            else if (below)
                matchdayRow.setBackgroundResource(R.drawable.row_gradient_bottom_selector);
            else
                matchdayRow.setBackgroundResource(R.drawable.row_gradient_selector);
        }

        return singleItemView;
    }

    /**
     * Returns the whole number of items in team calendar
     */
    @Override
    public int getCount()
    {
        // A null entry list counts as zero rows.
        return calendarView.calendarEntries == null ? 0 : calendarView.calendarEntries.size();
    }
}
