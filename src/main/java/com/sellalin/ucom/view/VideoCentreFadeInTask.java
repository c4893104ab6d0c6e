/*
 * Runnable that fades in and reveals the video centre's content holder, then fills the gallery.
 */
package com.sellalin.ucom.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.sellalin.seucom.view.R;

final class VideoCentreFadeInTask implements Runnable
{
    private VideoCentreView centreView;

    VideoCentreFadeInTask(VideoCentreView centreView)
    {
        this.centreView = centreView;
    }

    public void run()
    {
        Animation fadeInAnimation = AnimationUtils.loadAnimation(centreView, R.anim.fade_in);
        // The centre view must contain a RelativeLayout with id content_holder, or the cast or the
        // calls that follow will fail.
        RelativeLayout pageLayout1 = (RelativeLayout) centreView.findViewById(R.id.content_holder);
        pageLayout1.startAnimation(fadeInAnimation);
        pageLayout1.setVisibility(View.VISIBLE);
        // The gallery is filled after the holder is made visible, while the fade is still running.
        centreView.populateGallery();
    }
}
