package com.sellalin.ucom.view;

final class ReloadVideosRunnable implements Runnable {

    /**
     * The <code>ProductParseTask</code> object whose view is reloaded.
     */
    private ProductParseTask holder;

    /**
     * Create a new <code>ReloadVideosRunnable</code>.
     *
     * @param holder the <code>ProductParseTask</code> object linked to the task
     */
    ReloadVideosRunnable(ProductParseTask holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Videos and logos are fetched only while not loaded. The list refresh and the progress
        // hide run every time.
        if (!holder.videosView.loaded) {
            holder.videosView.displayVideos();
            holder.videosView.finishLoading();
        }
        holder.videosView.refreshList();
        holder.videosView.dismissProgress();
    }
}
