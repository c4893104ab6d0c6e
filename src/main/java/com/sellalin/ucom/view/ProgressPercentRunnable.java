package com.sellalin.ucom.view;

import android.widget.TextView;

import com.sellalin.seucom.view.R;

/**
 * Runnable that writes a percentage into the video player's progress_text view; for example, 42 is
 * shown as "42%". The value is fixed at construction, so each update needs a new runnable.
 */
final class ProgressPercentRunnable implements Runnable
{
    private VideoPlayerView view;
    private final int percent;

    ProgressPercentRunnable(VideoPlayerView view, int percent)
    {
        this.view = view;
        this.percent = percent;
    }

    @Override
    public final void run()
    {
        TextView progressText = (TextView)view.findViewById(R.id.progress_text);
        progressText.setText(new StringBuilder().append(String.valueOf(percent)).append("%").toString());
    }
}
