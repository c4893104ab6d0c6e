/*
 * Runnable that tells a teams adapter its data set changed, so any list bound to it rebinds its
 * rows when the task runs.
 */
package com.sellalin.ucom.view;

/** A update action for displaying team list in {@link TeamsView}. */
final class DataRefreshTask implements Runnable {
	/** The adapter displaying the data. */
	private TeamsAdapter adapter;

	/**
	 * Create a refresh action for the given adapter.
	 * 
	 * @param adapter
	 *            The teams adapter.
	 */
	DataRefreshTask(TeamsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		adapter.notifyDataSetChanged();
	}
}
