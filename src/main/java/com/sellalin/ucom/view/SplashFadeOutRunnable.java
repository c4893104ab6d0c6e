package com.sellalin.ucom.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.sellalin.seucom.view.R;

final class SplashFadeOutRunnable implements Runnable {
  private VideosView videosView;

  SplashFadeOutRunnable(VideosView view) {
    videosView = view;
  }

  public final void run() {
    Animation fadeOut = AnimationUtils.loadAnimation(videosView, R.anim.fade_out);
    videosView.splashProgress.startAnimation(fadeOut);
    // Visibility becomes GONE in the same step the fade starts; nothing waits for the animation to
    // end.
    videosView.splashProgress.setVisibility(View.GONE);

    fadeOut = AnimationUtils.loadAnimation(videosView, R.anim.fade_out);
    videosView.findViewById(R.id.splash_layout).startAnimation(fadeOut);
    videosView.findViewById(R.id.splash_layout).setVisibility(View.GONE);
  }
}
