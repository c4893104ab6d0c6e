/*
 * Dialog button listener for the download error dialog that finishes the video player activity
 * whichever button index is reported, so dismissing the error always closes the player.
 */
package com.sellalin.ucom.view;

import android.content.DialogInterface;

/**
 * Listener for the video player download error dialog.
 */
final class VideoPlayerErrorListener implements DialogInterface.OnClickListener
{
    /**
     * The player view containing the error.
     */
    private VideoPlayerView playerView;

    /**
     * Create a new error listener for the given player view.
     * 
     * @param playerView The view with the dialog.
     */
    VideoPlayerErrorListener(VideoPlayerView playerView)
    {
        this.playerView = playerView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        playerView.finish();
    }
}
