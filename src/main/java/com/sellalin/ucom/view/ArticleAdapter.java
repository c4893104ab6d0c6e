package com.sellalin.ucom.view;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalin.common.image.ImageCache;
import com.sellalin.common.image.ImageCacheListener;
import com.sellalin.seucom.view.R;
import com.sellalin.ucom.model.ImageModel;

final class ArticleAdapter extends ArrayAdapter<Object> implements ImageCacheListener
{
	final BaseNewsArticleView view;

	/**
	 * Constructor
	 * 
	 * @param view
	 */
	ArticleAdapter(BaseNewsArticleView view)
	{
		// The adapter is built on the view's own pageIndices list, and getCount and getView read
		// that same list through the view.
		super(view, R.layout.article_row, view.pageIndices);
		this.view = view;

		// Without a mediumWide image, pictureUrl stays null and no download starts.
		ImageModel image = view.article.getImages().getImageByType("mediumWide");
		String pictureUrl = (image != null) ? image.getUrl() : null;

		// The URL is kept in emptyText so onImageLoaded can match the finished download to it.
		if (pictureUrl != null)
		{
			view.emptyText = pictureUrl;
			ImageCache.getInstance().load(pictureUrl, this, true);
		}
	}

	/**
	 * @see android.widget.ArrayAdapter#getView(int, View, ViewGroup)
	 */
	@Override
	public final View getView(int position, View convertView, final ViewGroup parent)
	{
		View rowView = convertView;

		if (rowView == null)
		{
			LayoutInflater inflater = view.getLayoutInflater();
			rowView = inflater.inflate(R.layout.article_row, parent, false);
		}

		TextView articleText = (TextView)rowView.findViewById(R.id.article_text);
		ImageView image = (ImageView)rowView.findViewById(R.id.article_picture);
		// Each row starts as plain visible text with no image, because a recycled view may still
		// carry the picture or bold-title setup of an earlier row.
		image.setVisibility(View.GONE);
		articleText.setVisibility(View.VISIBLE);
		articleText.setTypeface(Typeface.DEFAULT);

		// The entry's value picks the row kind, not its position. Text sizes go through
		// setTextSize(float), which uses scaled pixels.
		switch ((Integer)view.pageIndices.get(position))
		{
			case 2:
				image.setVisibility(View.VISIBLE);
				articleText.setVisibility(View.GONE);
				if (view.largePlaceholder != null)
				{
					image.setImageBitmap(view.largePlaceholder);
				}
				else
				{
					image.setImageResource(R.drawable.news_largepic_placeholder);
				}
				break;
			case 1:
				articleText.setTextSize(13);
				articleText.setText(view.formatDate(view.article.getDate(), 4));
				break;
			case 0:
				articleText.setTextSize(24);
				articleText.setText(view.article.getTitle());
				articleText.setTypeface(Typeface.DEFAULT_BOLD);
				break;
			case 1000:
				articleText.setTextSize(12);
				articleText.setText(view.article.getText().getCopyright());
				break;
			case 3:
				articleText.setTextSize(12);
				articleText.setText(view.article.getImages().getCredits());
				break;
			default:
				articleText.setTextSize(16);
				// The paragraph index is the position minus 4: position 4 shows paragraph 0 and
				// position 6 shows paragraph 2.
				articleText.setText((CharSequence)view.article.getText().getParagraphs().get(position - 4));
				break;
		}

		return rowView;
	}

	/**
	 * @see android.widget.ArrayAdapter#getCount()
	 */
	@Override
	public final int getCount()
	{
		// A null pageIndices reports zero rows instead of throwing.
		return (view.pageIndices != null) ? view.pageIndices.size() : 0;
	}

	/**
	 * @see android.widget.ArrayAdapter#areAllItemsEnabled()
	 */
	@Override
	public final boolean areAllItemsEnabled()
	{
		// Together with isEnabled, this makes every row unclickable and unselectable.
		return false;
	}

	/**
	 * @see android.widget.ArrayAdapter#isEnabled(int)
	 */
	@Override
	public final boolean isEnabled(int position)
	{
		return false;
	}

	@Override
	public final void onImageLoaded(String id)
	{
		// Callbacks for any other URL, or ones that arrive after the activity has started
		// finishing, are ignored.
		if (!view.isFinishing() && id.equals(view.emptyText))
		{
			Bitmap image = ImageCache.getInstance().getBitmap(id);
			if (image != null)
			{
				synchronized (this)
				{
					view.largePlaceholder = image;
				}
			}

			// The UI-thread runnable is posted even when getBitmap returned null, in which case
			// largePlaceholder keeps its previous value.
			view.runOnUiThread(new ArticleAdapterRefreshRunnable(this));
		}
	}

	@Override
	public final void onImageError(String id, Exception ex)
	{
	}
}
