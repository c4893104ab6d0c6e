package com.sellalin.ucom.view;

import android.media.MediaPlayer;

/**
 * Closes the video player activity as soon as playback reaches its end.
 */
final class VideoCompletionListener implements MediaPlayer.OnCompletionListener
{
    private VideoPlayerView view;

    VideoCompletionListener(VideoPlayerView view)
    {
        this.view = view;
    }

    @Override
    public final void onCompletion(MediaPlayer mp)
    {
        view.finish();
    }
}
