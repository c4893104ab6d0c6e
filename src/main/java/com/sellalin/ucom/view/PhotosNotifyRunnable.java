package com.sellalin.ucom.view;

/**
 * Lets notifyDataSetChanged be posted with runOnUiThread so it runs on the UI thread.
 */
final class PhotosNotifyRunnable implements Runnable {

	/**
	 * PhotosAdapter object.
	 */
	private PhotosAdapter pa;
	
	/**
	 * Constructor.
	 * @param pa	the photoAdapter to notify in the context
	 */
	PhotosNotifyRunnable(PhotosAdapter pa) {
		this.pa = pa;
	}
	
	/**
     * @see java.lang.Runnable#run()
     */
	@Override
 	public final void run() {
		pa.notifyDataSetChanged();
	}

}
