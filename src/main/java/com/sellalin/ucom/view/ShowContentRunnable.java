package com.sellalin.ucom.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.sellalin.seucom.view.R;

/**
 * This class is to reappear the content page before displaying the sessions or matches.
 *
 */
final class ShowContentRunnable implements Runnable  {

	/**
	 * MatchesView object.
	 */
	private MatchesView matchesView;
	
	/**
	 * Constructor.
	 * @param matchesView	the MatchesView whose content is shown.
	 */
	ShowContentRunnable(MatchesView matchesView) {
		this.matchesView = matchesView;
	}
	
	@Override
	public final void run() {
		// reappear the content page
		RelativeLayout content = (RelativeLayout) matchesView.findViewById(R.id.content_holder);
        // The holder is made visible before its fade-in starts.
        content.setVisibility(View.VISIBLE);
        content.startAnimation(AnimationUtils.loadAnimation(matchesView, R.anim.fade_in));
        
        // disappear the progress bar
        Animation animFadeOut = AnimationUtils.loadAnimation(matchesView, R.anim.fade_out);
        // The bar is only animated out here and its visibility is left unchanged.
        matchesView.progressBar.startAnimation(animFadeOut);
        
        // Sessions are shown after the content holder becomes visible.
        MatchesView.showCompetition(matchesView);
	}

}
