/*
 * Click listener that shows the help view's progress indicator and then starts a session through
 * UcomView.startSession, passing the help view as both arguments, so the indicator is already up
 * when the session starts.
 */
package com.sellalin.ucom.view;

import android.view.View;

import com.sellalin.ucom.controller.UcomController;

/** A click listener for the help view. */
final class UcomViewClickListener implements View.OnClickListener {
	/** The help adapter being clicked on. */
	private HelpAdapter holder;

	/**
	 * Create a click listener for the given help view holder.
	 * 
	 * @param holder
	 *            The help view being clicked on.
	 */
	UcomViewClickListener(HelpAdapter holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.helpView.showProgress();
		UcomController.getInstance();
		HelpView view = holder.helpView;
		UcomView.startSession(view, holder.helpView);

	}
}
