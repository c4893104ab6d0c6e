/*
 * Runnable that tells the wrapped GalleryAdapter its data changed, so attached views redraw.
 */
package com.sellalin.ucom.view;

final class AdapterRefreshTask implements Runnable {
	
	private GalleryAdapter adapter;
	
	AdapterRefreshTask(GalleryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		adapter.notifyDataSetChanged();
	}
}
