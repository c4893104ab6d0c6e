/*
 * Adapter for the video centre gallery that fills each item with a bitmap from the centre view's
 * position-keyed cache. The constructor asks the shared image cache to load every URL.
 * onImageLoaded then copies each finished bitmap into the view's cache and refreshes the gallery
 * only when that position is on screen. The URL list, bitmap cache and gallery widget all belong
 * to the centre view, so positions here are indices into its imageUrls.
 */
package com.sellalin.ucom.view;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sellalin.common.image.ImageCache;
import com.sellalin.common.image.ImageCacheListener;
import com.sellalin.seucom.view.R;
import com.sellalin.seucom.view.StyleableAttrs;

final class GalleryAdapter extends BaseAdapter implements ImageCacheListener {
	
	private VideoCentreView centreView;
	private int backgroundRes;
    private ImageView galleryImage;
    
    GalleryAdapter(VideoCentreView centreView) {
		this.centreView = centreView;
		
        // The preferred Gallery item background
        TypedArray typedArray = centreView.obtainStyledAttributes(StyleableAttrs.GALLERY_ITEM_BACKGROUND);
        // The first styled attribute's resource id, or 0 when the theme sets none, becomes every
        // item's background.
        backgroundRes = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        
        int nSize = centreView.imageUrls.size();
        if (nSize > 0) {
        	// URLs are requested from last to first. With 3 URLs the order is index 2, then 1,
        	// then 0.
        	for (int i = nSize; i > 0; i--) {
        		ImageCache.getInstance().load(centreView.imageUrls.get(i - 1), this, true);
        	}
        } else {
        	return;
        }
	}
	
	public final int getCount() {
		return centreView.imageUrls.size();
	}

	/**
	 * Items are identified only by position, and the bitmap itself comes from the centre view.
	 */
	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}
	
    public final View getView(int position, View convert, ViewGroup parent) {
		View row = convert;
		LayoutInflater inflater = centreView.getLayoutInflater();
		// A recycled row is reused, and a row is inflated only when the convert view is null.
		if (row == null) {
			row = inflater.inflate(R.layout.gallery_item, parent, false);
		}

		galleryImage = (ImageView) row.findViewById(R.id.gallery_image);
		galleryImage.setImageBitmap(centreView.getBitmap(position));
		galleryImage.setBackgroundResource(backgroundRes);
		
		return row;
	}
    

    public final void onImageError(String szUrl, Exception e) {
    }

    public final void onImageLoaded(String szUrl) {
        int pathIndex = centreView.imageUrls.indexOf(szUrl);
        // An unknown URL gives -1, and a position already cached is skipped, so a repeated
        // callback stores nothing twice.
        if (pathIndex >= 0 && !centreView.bitmapCache.containsKey(pathIndex)) {
            Bitmap galleryBitmap = ImageCache.getInstance().getBitmap(centreView.imageUrls.get(pathIndex));
            // A null bitmap is not stored, but a visible position still triggers a refresh.
            if (galleryBitmap != null)
                centreView.bitmapCache.put(pathIndex, galleryBitmap);
            // Only refresh when the loaded image is currently on screen
            if (pathIndex >= centreView.videoGallery.getFirstVisiblePosition() && pathIndex <= centreView.videoGallery.getLastVisiblePosition())
            	centreView.runOnUiThread(new AdapterRefreshTask(this));
        }
    }

}
