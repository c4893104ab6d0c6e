/*
 * Background thread that downloads one video URL through the player view and then sends empty
 * message 0 to the player's handler, which plays the video or reports an error on the handler's
 * own thread.
 */
package com.sellalin.ucom.view;

/**
 * A thread for loading the video file to local memory.
 */
final class VideoDownloadThread extends Thread
{
    /**
     * The location of the URL to load.
     */
    private final String videoUrl;
    
    /**
     * The video player display showing the video.
     */
    private VideoPlayerView playerView;

    /**
     * Construct a new download thread.
     * 
     * @param playerView The video player view that requested the download.
     */
    VideoDownloadThread(VideoPlayerView playerView, String videoUrl)
    {
        super();
        
        this.playerView = playerView;
        this.videoUrl = videoUrl;
    }

    @Override
    public void run()
    {
        playerView.downloadVideo(videoUrl);
        // The message is sent only after downloadVideo returns; the handler then checks the view's
        // downloadError flag to choose between playing and reporting an error.
        playerView.handler.sendEmptyMessage(0);
    }
}
