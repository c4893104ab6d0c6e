package com.sellalin.ucom.view;

import android.media.MediaPlayer;

/**
 * On any playback error, starts a VideoDownloadThread for the view's videoUrl. It returns true,
 * which tells MediaPlayer the error was handled, so the completion listener is not called.
 */
final class VideoErrorListener implements MediaPlayer.OnErrorListener
{
    private VideoPlayerView view;

    VideoErrorListener(VideoPlayerView view)
    {
        this.view = view;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra)
    {
        (new VideoDownloadThread(view, view.videoUrl)).start();
        
        return true;
    }
}
