package com.sellalin.ucom.view;

import com.sellalin.seucom.view.R;

final class RetryLoadRunnable implements Runnable {

    /**
     * The <code>ProductParseTask</code> object on which the retry action will be triggered.
     */
    private ProductParseTask holder;

    /**
     * Create a new <code>RetryLoadRunnable</code>.
     *
     * @param holder
     * the <code>ProductParseTask</code> object linked to the task
     */
    RetryLoadRunnable(ProductParseTask holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Progress is hidden before the try-again message appears.
        holder.videosView.dismissProgress();
        holder.videosView.showDownloadError(R.string.click_to_try_again, true);
    }
}
