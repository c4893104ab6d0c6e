package com.sellalin.ucom.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards each list click to BaseListActivity.onItemClicked with the clicked position. The
 * clicked view and row id are not used.
 */
final class ListItemClickListener implements AdapterView.OnItemClickListener
{
    private BaseListActivity activity;

    ListItemClickListener(BaseListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id)
    {
        activity.getListView();
        activity.onItemClicked(position);
    }
}
