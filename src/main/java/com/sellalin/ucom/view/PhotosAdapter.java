/*
 * Supplies photo thumbnails to a grid, one cell per entry in the owning BasePhotosView's
 * thumbUrls. Each cell is drawn from that view's bitmapCache by position, with an empty
 * placeholder until the image arrives. When the ImageCache reports an image as loaded, the adapter
 * copies it into bitmapCache and posts a PhotosNotifyRunnable to the UI thread if the cell is
 * visible. The adapter starts no loads itself and only reacts to these callbacks.
 */
package com.sellalin.ucom.view;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sellalin.common.image.ImageCache;
import com.sellalin.common.image.ImageCacheListener;
import com.sellalin.seucom.view.R;

public final class PhotosAdapter extends BaseAdapter implements ImageCacheListener {

    /**
     * The view containing the grid.
     */
    private BasePhotosView photosView;

    /**
     * Create a new <code>PhotosAdapter</code>.
     */
    public PhotosAdapter(BasePhotosView context) {
        super();

        photosView = context;
    }

    @Override
    public final int getCount() {
        // A null thumbUrls gives an empty grid instead of a NullPointerException.
        return photosView.thumbUrls == null ? 0 : photosView.thumbUrls.size();
    }

    @Override
    public final Object getItem(int position) {
        // getItem and getItemId return fixed values, because cells are built from their position
        // alone.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    /**
     * @see android.widget.BaseAdapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RelativeLayout layout;
        if (convertView == null) {
        	LayoutInflater inflater = photosView.getLayoutInflater(); 
            // The cell is inflated with a null parent, so the root's layout attributes are not
            // turned into layout params at inflation.
            layout = (RelativeLayout) inflater.inflate(R.layout.photo_cell, null);
        } else {
            layout = (RelativeLayout) convertView;
        }

        ImageView imageView = (ImageView) layout.findViewById(R.id.photo_image);
        Bitmap bitmap = (Bitmap) photosView.bitmapCache.get(position);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            // A recycled cell must be given the placeholder explicitly, or it would keep the
            // bitmap of an earlier position.
            imageView.setImageResource(R.drawable.empty);
        }

        return layout;
    }

    @Override
    public final void onImageLoaded(String url) {
        // An unknown URL gives -1 and is ignored. A URL listed twice resolves to its first
        // position only, and a bitmap already stored for that position is kept.
        int position = photosView.thumbUrls.indexOf(url);
        if (position >= 0 && !photosView.bitmapCache.containsKey(position)) {
            Bitmap bitmap = ImageCache.getInstance().getBitmap((String) photosView.thumbUrls.get(position));
            photosView.bitmapCache.put(position, bitmap);
            // Only notify the data set has changed if the visible part of the grid is affected
            if (position >= photosView.getGridView().getFirstVisiblePosition() && position <= photosView.getGridView().getLastVisiblePosition()) {
                photosView.runOnUiThread(new PhotosNotifyRunnable(this));
            }
        }
    }

    @Override
    public final void onImageError(String url, Exception e) {
        // no-op
    }
}
