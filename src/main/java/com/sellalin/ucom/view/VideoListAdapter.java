/*
 * Lists videos, one row per entry in imageUrls, each showing the date and title from the view's
 * articles and a thumbnail from view.getBitmap, all read by position. The constructor queues every
 * thumbnail URL with ImageCache. onImageLoaded caches each non-null bitmap in the view's
 * bitmapCache under its list index and, when that row is visible, posts a
 * NotifyDataSetChangedRunnable on the UI thread. Because getCount follows imageUrls, articles must
 * have at least as many entries.
 */
package com.sellalin.ucom.view;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalin.common.image.ImageCache;
import com.sellalin.common.image.ImageCacheListener;
import com.sellalin.seucom.view.R;

final class VideoListAdapter extends ArrayAdapter<String> implements ImageCacheListener
{
    private VideoListView view = null;
    /**
     * These row widgets are reassigned on every getView call, so they always refer to the row
     * drawn most recently.
     */
    private ImageView imageView;
    private TextView dateView;
    private TextView titleView;

    /**
     * Constructor
     * 
     * @param view
     */
    VideoListAdapter(final VideoListView view)
    {
        super(view, R.layout.video_list_row, view.imageUrls);
        this.view = view;

        if (view.imageUrls.size() > 0)
        {
            ImageCache.getInstance().load(view.imageUrls, this, false);
        }
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent)
    {
        View rowView = convertView;

        if (rowView == null)
        {
            LayoutInflater inflater = view.getLayoutInflater();
            rowView = inflater.inflate(R.layout.video_list_row, parent, false);
        }

        dateView = (TextView)rowView.findViewById(R.id.video_date);
        titleView = (TextView)rowView.findViewById(R.id.video_title);
        imageView = (ImageView)rowView.findViewById(R.id.video_image);

        dateView.setText(view.formatDate(view.articles.get(position).getDate(), 6));
        titleView.setText(view.articles.get(position).getTitle());

        imageView.setImageBitmap(view.getBitmap(position));

        return rowView;
    }

    @Override
    public final int getCount()
    {
        return view.imageUrls.size();
    }

    @Override
    public void onImageError(String key, Exception ex)
    {
    }

    @Override
    public void onImageLoaded(String id)
    {
        // Downloads that finish after the activity has begun finishing are ignored.
        if (!view.isFinishing())
        {
            int index = view.imageUrls.indexOf(id);
            if (index >= 0 && !view.bitmapCache.containsKey(index))
            {
                Bitmap image = ImageCache.getInstance().getBitmap((String)view.imageUrls.get(index));
                
                // A null bitmap is not stored, so the index stays unfilled and a later callback
                // for the same URL can still fill it.
                if (image != null)
                {
                    view.bitmapCache.put(index, image);
                }
                
                // Only a row between the first and last visible positions triggers a redraw.
                if ((index >= view.getListView().getFirstVisiblePosition()) && (index <= view.getListView().getLastVisiblePosition()))
                {
                    view.runOnUiThread(new NotifyDataSetChangedRunnable(this));
                }
            }
        }
    }
}
