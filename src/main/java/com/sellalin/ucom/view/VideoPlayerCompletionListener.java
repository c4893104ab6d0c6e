/*
 * Media player completion listener that finishes the player activity as soon as playback reaches
 * the end, so the player screen closes without any user action.
 */
package com.sellalin.ucom.view;

import android.media.MediaPlayer;

/**
 * A video player completion listener.
 */
final class VideoPlayerCompletionListener implements MediaPlayer.OnCompletionListener
{
    /**
     * The player view controlled by this listener.
     */
    private VideoPlayerView playerView;

    /**
     * Create a new video player listener for the given player.
     * 
     * @param playerView The view controlled by this listener.
     */
    VideoPlayerCompletionListener(VideoPlayerView playerView)
    {
        this.playerView = playerView;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer)
    {
        playerView.finish();
    }
}
