/*
 * Runnable that tells the favourite teams adapter its data changed, so the notification can be
 * posted to the UI thread.
 */
package com.sellalin.ucom.view;

final class AdapterRefresher implements Runnable {
	
	private FavouriteTeamsAdapter adapter;
	
	AdapterRefresher(FavouriteTeamsAdapter adapter) {
		this.adapter = adapter;
	}
	
    public final void run() {
    	adapter.notifyDataSetChanged();
    }
}
