package com.sellalin.ucom.view;

/**
 * Wraps notifyDataSetChanged so it can be posted to the UI thread.
 */
final class NotifyDataSetChangedRunnable implements Runnable {

    /**
     * The <code>VideoListAdapter</code> to trigger from the UI thread.
     */
    private VideoListAdapter videoListAdapter;

    /**
     * Create a new <code>NotifyDataSetChangedRunnable</code>.
     *
     * @param videoListAdapter
     *            the <code>VideoListAdapter</code> to be used
     */
    NotifyDataSetChangedRunnable(VideoListAdapter videoListAdapter) {
        this.videoListAdapter = videoListAdapter;
    }

    @Override
    public final void run() {
        videoListAdapter.notifyDataSetChanged();
    }
}
