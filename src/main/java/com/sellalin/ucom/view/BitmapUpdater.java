package com.sellalin.ucom.view;

import android.graphics.Bitmap;

final class BitmapUpdater implements Runnable {

	private OverridePlaceholderView placeholderView;
	private final String imageUrl;
	private final Bitmap bitmap;
	
	BitmapUpdater(OverridePlaceholderView placeholderView, String imageUrl, Bitmap bitmap) {
		this.placeholderView = placeholderView;
		this.imageUrl = imageUrl;
		this.bitmap = bitmap;
	}
	
	public final void run() {
		// Both the URL and the bitmap must be non-null, so updateImage never receives a null.
		if (imageUrl != null && bitmap != null) {
			OverridePlaceholderView.updateImage(placeholderView, imageUrl, bitmap);
		}
	}
	
}
