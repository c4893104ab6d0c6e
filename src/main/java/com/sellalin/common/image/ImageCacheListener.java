/*
 * For each URL given to ImageCache.load, exactly one of these runs; onImageError carries the
 * exception that stopped the download.
 */
package com.sellalin.common.image;

/**
 * Told on the UI thread when a URL requested from the ImageCache is in the cache or could not be
 * downloaded.
 */
public interface ImageCacheListener {
	void onImageLoaded(String url);

	void onImageError(String url, Exception e);
}
