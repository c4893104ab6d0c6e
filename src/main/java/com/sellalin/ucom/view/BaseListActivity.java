package com.sellalin.ucom.view;

import android.widget.ListAdapter;
import android.widget.ListView;

public class BaseListActivity extends BaseActivity {

	/**
	 * -1 means no row has been selected yet; only updateSelectedIndex changes it.
	 */
	int selectedIndex = -1;

	/**
	 * Returns the list view of this screen.
	 */
	public ListView getListView() {
		return (ListView) findViewById(android.R.id.list);
	}

	/**
	 * Sets the adapter and the item click listener of the list.
	 */
	public final void bindAdapter(ListAdapter adapter){
		getListView().setAdapter(adapter);
		getListView().setOnItemClickListener(new ListItemClickListener(this));
	}
	
	public final void applyAdapter(ListAdapter adapter){
	    getListView().setAdapter(adapter);	
	}
	
	/**
	 * Called when a list item is clicked; subclasses override it.
	 */
	public void onItemClicked(int position){}
	
	/**
	 * Both calls are needed: the divider drawable is cleared and its reserved height set to 0.
	 */
	public final void removeDivider(){
		getListView().setDivider(null);
		getListView().setDividerHeight(0);
	}
	
	public final void setSelectionListener(){
		getListView().setOnItemSelectedListener(new ListItemSelectedListener(this));
	}
	
	/**
	 * The superclass setup runs first, then the list gets its touch listener, so getListView()
	 * must already return a list here.
	 */
	@Override
	protected final void initGestureDetector(){
		super.initGestureDetector();
		getListView().setOnTouchListener(new ListTouchListener(this));
	}

    public final void updateSelectedIndex (int position){
    	selectedIndex = position;
    }

}
