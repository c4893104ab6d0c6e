/*
 * Runnable that hides the news view's progress bar with GONE, so the bar also gives up its layout
 * space.
 */
package com.sellalin.ucom.view;

import android.view.View;

final class HideNewsProgressRunnable implements Runnable
{
	private BaseNewsView view;

	HideNewsProgressRunnable(BaseNewsView view)
	{
		this.view = view;
	}

	@Override
	public final void run()
	{
	    view.progressBar.setVisibility(View.GONE);
	}
}
