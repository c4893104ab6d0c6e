package com.sellalin.ucom.view;

/**
 * This class determines the PhotoArticleView refreshing task, that is to refresh the
 * PhotoArticleView.
 *
 */
final class PhotoArticleRunnable implements Runnable  {

	/**
	 * PhotoArticleView object.
	 */
	private BasePhotoArticleView photoArticleView;
	
	/**
	 * Constructor.
	 * @param photoArticleView	the PhotoArticleView to be refreshed.
	 */
	PhotoArticleRunnable(BasePhotoArticleView photoArticleView) {
		this.photoArticleView = photoArticleView;
	}

	/**
     * @see java.lang.Runnable#run()
     * For each time when the task is required, It is necessary to refresh
     * the PhotoArticleView.
     */
	@Override
	public final void run() {
        // Each run refreshes the view, so posting it again refreshes again.
        BasePhotoArticleView.showLoadedPhoto(photoArticleView);
	}
}
