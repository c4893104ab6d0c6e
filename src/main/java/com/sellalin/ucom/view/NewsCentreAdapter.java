/*
 * Lists the latest news articles, one row for each entry in listThumbnailUrls, showing competition
 * name, title, date and a thumbnail. The constructor queues every thumbnail URL with ImageCache.
 * Each finished download is stored in the view's latestBitmaps under its list index, and if that
 * row is on screen, a refresh is posted to the UI thread. getView reads articles by position from
 * newsModel.getLatestArticles(), so that list must line up with listThumbnailUrls.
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
import com.sellalin.ucom.model.NewsArticleModel;

final class NewsCentreAdapter extends ArrayAdapter<String> implements ImageCacheListener
{
    private BaseNewsView view = null;

    /**
     * Constructor
     * 
     * @param view
     */
    NewsCentreAdapter(BaseNewsView view)
    {
        super(view, R.layout.news_centre_row, view.listThumbnailUrls);

        this.view = view;

        // An empty URL list starts no load at all.
        if (view.listThumbnailUrls.size() > 0)
        {
            ImageCache.getInstance().load(view.listThumbnailUrls, this, false);
        }
    }

    @Override
	public final View getView(int position, View convertView, final ViewGroup parent)
	{
	    if (convertView == null)
	    {
	        LayoutInflater inflater = view.getLayoutInflater();
	        convertView = inflater.inflate(R.layout.news_centre_row, parent, false);
	    }
	
	    NewsArticleModel latestCopy = (NewsArticleModel)view.newsModel.getLatestArticles().get(position);
	    TextView titleText = (TextView)convertView.findViewById(R.id.news_item_title);
	    TextView summaryText = (TextView)convertView.findViewById(R.id.news_item_summary);
	    TextView dateText = (TextView)convertView.findViewById(R.id.news_item_date);
	    ImageView icon = (ImageView)convertView.findViewById(R.id.icon);
	
	    convertView.setBackgroundResource(R.drawable.row_gradient_selector);
	
	    titleText.setText(latestCopy.getCompetitionName());
	    summaryText.setText(latestCopy.getTitle());
	    dateText.setText(view.formatDate(latestCopy.getDate(), 4));
	
	    icon.setImageBitmap(BaseNewsView.getLatestBitmap(view, position));
	
	    return convertView;
	}
    
    @Override
    public void onImageLoaded(String key)
    {
        int index = view.listThumbnailUrls.indexOf(key);

        // Unknown URLs and already-filled indices are skipped, so a repeated callback neither
        // fetches the bitmap again nor triggers another refresh. If the same URL appears twice in
        // the list, indexOf returns only its first index, so only that index receives the bitmap.
        if (index >= 0 && !view.latestBitmaps.containsKey(index))
        {
            Bitmap bitmap = ImageCache.getInstance().getBitmap((String)view.listThumbnailUrls.get(index));
            view.latestBitmaps.put(index, bitmap);

            // Only a row between the first and last visible positions triggers a redraw now.
            if ((index >= view.getListView().getFirstVisiblePosition()) && (index <= view.getListView().getLastVisiblePosition()))
            {
                view.runOnUiThread(new AdapterRefreshRunnable(this));
            }
        }
    }

    @Override
    public void onImageError(String key, Exception ex)
    {
    }
}
