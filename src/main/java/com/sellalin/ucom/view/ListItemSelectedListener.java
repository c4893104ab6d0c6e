package com.sellalin.ucom.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

/**
 * Keeps BaseListActivity.selectedIndex in step with the list selection, using -1 when nothing is
 * selected. After each change it calls notifyDataSetChanged on the list's adapter so the rows
 * redraw with the new selection.
 */
final class ListItemSelectedListener implements AdapterView.OnItemSelectedListener
{
    private BaseListActivity activity;

    ListItemSelectedListener(BaseListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // The list's adapter must be an ArrayAdapter; any other adapter type makes this cast throw
        // a ClassCastException.
        ArrayAdapter<?> arrayAdapter = (ArrayAdapter<?>)activity.getListView().getAdapter();
        
        activity.selectedIndex = position;
        arrayAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent)
    {
        activity.selectedIndex = -1;
        
        ArrayAdapter<?> arrayAdapter = (ArrayAdapter<?>)activity.getListView().getAdapter();
        
        arrayAdapter.notifyDataSetChanged();
    }
}
