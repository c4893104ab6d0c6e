/*
 * Once the media is prepared, looks up progress_layout by id and hides it, then starts the
 * video_view widget and requests focus for it. The cast requires progress_layout to be a
 * LinearLayout in the current content view; otherwise a ClassCastException is thrown.
 */
package com.sellalin.ucom.view;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;
import android.widget.LinearLayout;

import com.sellalin.seucom.view.R;

final class VideoProgressPreparedListener implements MediaPlayer.OnPreparedListener
{
    private VideoPlayerView view;

    VideoProgressPreparedListener(VideoPlayerView view)
    {
        this.view = view;
    }

    @Override
    public final void onPrepared(MediaPlayer mp)
    {
        LinearLayout progressLayout = (LinearLayout)view.findViewById(R.id.progress_layout);
        progressLayout.setVisibility(View.GONE);
        VideoView videoView = (VideoView)view.findViewById(R.id.video_view);
        videoView.start();
        videoView.requestFocus();
    }
}
