/*
 * Handler that completes a video download on the thread that created it. With no download error,
 * it plays the cached file for the player's video key. Otherwise, it shows an error dialog whose
 * OK button closes the player. Message contents are ignored, so any message triggers this check.
 */
package com.sellalin.ucom.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.sellalin.seucom.view.R;

/**
 * A handler for the video player class.
 */
final class VideoPlayerHandler extends Handler
{
    /**
     * The player controlled by this handler.
     */
    private VideoPlayerView playerView;

    /**
     * Construct a new handler for the given player.
     * 
     * @param playerView The player controlled by this handler.
     */
    VideoPlayerHandler(VideoPlayerView playerView)
    {
        // The no-argument Handler constructor binds to the current thread's looper, so this must
        // be built on the UI thread for playback and dialogs to run there.
        super();
        
        this.playerView = playerView;
    }

    @Override
    public void handleMessage(Message message)
    {
        if (!playerView.downloadError)
        {
            playerView.playVideoFromPath(VideoPlayerView.getCachedVideoFile(playerView.videoKey).getAbsolutePath());
        }
        else
        {
            VideoPlayerView activity = playerView;
            // No dialog is shown once the activity is finishing, since showing one there could
            // fail.
            if (!activity.isFinishing())
            {
                AlertDialog alert = new AlertDialog.Builder(playerView).create();
                alert.setTitle(activity.getResources().getString(R.string.download_error));
                alert.setMessage(activity.getResources().getText(R.string.error_occurred));
                alert.setButton(activity.getResources().getText(R.string.ok), new VideoPlayerErrorListener(playerView));
                alert.show();
            }
        }
    }
    
}
