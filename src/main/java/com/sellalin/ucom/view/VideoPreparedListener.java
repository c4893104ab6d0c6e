package com.sellalin.ucom.view;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import com.sellalin.seucom.view.R;

/**
 * Once the media is prepared, hides the overlay held in the player's progressLayout field, then
 * starts the video_view widget and requests focus for it. Playback is started only from this
 * callback, after preparation has finished.
 */
final class VideoPreparedListener implements MediaPlayer.OnPreparedListener
{
    private VideoPlayerView view;

    VideoPreparedListener(VideoPlayerView view)
    {
        this.view = view;
    }

    @Override
    public final void onPrepared(final MediaPlayer mp)
    {
        view.progressLayout.setVisibility(View.GONE);
        VideoView videoView = (VideoView)view.findViewById(R.id.video_view);
        videoView.start();
        videoView.requestFocus();
    }
}
