/*
 * Builds calendar list rows from the view's listItems, where each item is either a round header or
 * a matchday row. For each position, getView checks the neighbouring items to decide whether a
 * matchday row opens or closes its group between headers. From that it picks a rounded-top,
 * rounded-bottom, fully rounded or plain background, so consecutive matchdays look like one
 * grouped block.
 */
package com.sellalin.ucom.view;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellalin.seucom.view.R;

final class CalendarAdapter extends ArrayAdapter<Object>
{
    private CalendarView view;

    /**
     * Constructor
     * 
     * @param view
     */
    CalendarAdapter(CalendarView view)
    {
        super(view, R.layout.calendar_row, view.listItems);
        this.view = view;
    }

    /**
     * @see android.widget.ArrayAdapter#getView(int, View, ViewGroup)
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = view.getLayoutInflater();
        View rowView = convertView;

        if (rowView == null)
        {
            rowView = inflater.inflate(R.layout.calendar_row, parent, false);
        }

        LinearLayout roundRow = (LinearLayout)rowView.findViewById(R.id.round_row);
        RelativeLayout matchdayRow = (RelativeLayout)rowView.findViewById(R.id.matchday_row);
        TextView roundText = (TextView)rowView.findViewById(R.id.round_text);
        TextView matchdayText = (TextView)rowView.findViewById(R.id.matchday_text);

        View arrowDivider = rowView.findViewById(R.id.divider);
        View arrow = rowView.findViewById(R.id.arrow);
        boolean firstItem = false;
        boolean lastItem = false;
        boolean onlyItem = false;
        
        // The divider is hidden on every row, and nothing below makes it visible again.
        arrowDivider.setVisibility(View.GONE);
        
        // A row is first in its group when the item before it is a header, or when it is item 0
        // and not itself a header. For example, in [header, A, B], A at position 1 is first.
        if (position > 0 && ((CalendarViewState)view.listItems.get(position - 1)).isRoundHeader())
        {
            firstItem = true;
        }
        else if (position == 0 && !((CalendarViewState)view.listItems.get(position)).isRoundHeader())
        {
            firstItem = true;
        }
        
        // A row is last when the next item is a header or when it is the final item. In [header,
        // A, B], B is last and A is only first. In [header, A, header], A is both first and last.
        if (position < view.listItems.size() - 1 && ((CalendarViewState)view.listItems.get(position + 1)).isRoundHeader())
        {
            lastItem = true;
        }
        else if (position == view.listItems.size() - 1)
        {
            lastItem = true;
        }
        
        if (firstItem && lastItem)
        {
            onlyItem = true;
        }
        
        CalendarViewState item = (CalendarViewState)view.listItems.get(position);

        if (item.isRoundHeader())
        {
            matchdayRow.setVisibility(View.GONE);
            roundRow.setVisibility(View.VISIBLE);
            roundText.setText(item.getSelectedDate());
        }
        else
        {
            roundRow.setVisibility(View.GONE);
            matchdayRow.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the arrow's space in the layout for rows without
            // details.
            arrow.setVisibility((item.hasDetails()) ? View.VISIBLE : View.INVISIBLE);
            // Matchday text is parsed as HTML, while header text is set as plain text.
            matchdayText.setText(Html.fromHtml(item.getSelectedDate()));
            
       		// onlyItem must be tested before firstItem and lastItem, because a single-row group
       		// also has both of those set.
       		if (onlyItem)
       		{
       			matchdayRow.setBackgroundResource(R.drawable.row_gradient_rounded_selector);
       		}
       		else if (firstItem)
       		{
       			matchdayRow.setBackgroundResource(R.drawable.row_gradient_top_selector);
       		}
       		else if (lastItem)
       		{
       			matchdayRow.setBackgroundResource(R.drawable.row_gradient_bottom_selector);
       		}
       		else
       		{
       			matchdayRow.setBackgroundResource(R.drawable.row_gradient_selector);
       		}
        }

        return rowView;
    }
    
    /**
     * @see android.widget.ArrayAdapter#getCount()
     */
    @Override
	public final int getCount()
	{
	    // A null listItems shows an empty list instead of throwing.
	    return (view.listItems != null) ? view.listItems.size() : 0;
	}
}
