/*
 * Shows the video centre's category names, one row each, from the view's categories list. Each
 * row's background depends on where it sits in the list: the first row gets a rounded top, the
 * last a rounded bottom, a lone row both, and middle rows the plain gradient. Together the rows
 * read as one rounded block.
 */
package com.sellalin.ucom.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellalin.seucom.view.R;

final class VideoCategoryAdapter extends ArrayAdapter<String>
{
    private VideoCentreView view = null;

    /**
     * Constructor
     * 
     * @param view
     */
    VideoCategoryAdapter(VideoCentreView view)
    {
        super(view, R.layout.video_centre_row, view.categories);
        this.view = view;
    }

    /**
     * (non-Javadoc)
     *
     * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent)
    {
        LayoutInflater inflater = view.getLayoutInflater();
        View rowView = convertView;

        if (rowView == null)
        {
            rowView = inflater.inflate(R.layout.video_centre_row, parent, false);
        }

        boolean topRounded = false;
        boolean bottomRounded = false;

        // The size checks keep an empty list from marking any row. With three categories, position
        // 0 is top, 2 is bottom and 1 is plain; with one category, position 0 is both.
        if (position == 0 && view.categories.size() > 0)
        {
            topRounded = true;
        }

        if (position == view.categories.size() - 1 && view.categories.size() > 0)
        {
            bottomRounded = true;
        }

        RelativeLayout relativeLayout = (RelativeLayout)rowView.findViewById(R.id.videos_layout);

        if (topRounded && bottomRounded)
        {
            relativeLayout.setBackgroundResource(R.drawable.row_gradient_rounded_selector);
        }
        else if (topRounded)
        {
            relativeLayout.setBackgroundResource(R.drawable.row_gradient_top_selector);
        }
        else if (bottomRounded)
        {
            relativeLayout.setBackgroundResource(R.drawable.row_gradient_bottom_selector);
        }
        else
        {
            relativeLayout.setBackgroundResource(R.drawable.row_gradient_selector);
        }

        TextView categoryText = (TextView)rowView.findViewById(R.id.video_category);

        // When the position is outside the list, a recycled row keeps its previous text.
        if (position < view.categories.size())
        {
            categoryText.setText(view.categories.get(position));
        }

        return rowView;
    }
}
