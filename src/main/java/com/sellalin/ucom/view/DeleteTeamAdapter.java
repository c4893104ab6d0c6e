/*
 * Feeds the favourite teams to a list view, one row per entry of the owning view's thumbUrls, and
 * each row shows a team name, its logo and a delete icon. The adapter keeps only a reference to
 * its DeleteTeamView and reads that view's teams, thumbUrls and bitmapCache directly. At
 * construction it asks the shared ImageCache to load the logo URLs. The first time an image for a
 * given index loads, it is copied into bitmapCache under that index, and a refresh is posted to
 * the UI thread only when that row is on screen.
 */
package com.sellalin.ucom.view;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellalin.common.image.ImageCache;
import com.sellalin.common.image.ImageCacheListener;
import com.sellalin.seucom.view.R;
import com.sellalin.ucom.model.FavouriteTeamModel;

final class DeleteTeamAdapter extends ArrayAdapter implements ImageCacheListener
{
	/**
	 * The view containing the list.
	 */
	private DeleteTeamView deleteTeamView;

	/**
	 * Create a new <code>DeleteTeamAdapter</code>.
	 * @param context	the view holding the teams and their logo urls
	 */
	DeleteTeamAdapter(DeleteTeamView context)
	{
		// The backing list is thumbUrls, so the row count follows the number of logo URLs, while
		// labels are read from teams at the same position; the two lists must line up index by
		// index.
		super(context, R.layout.teams_row, context.thumbUrls);
		deleteTeamView = context;
		if (deleteTeamView.teams.size() > 0)
		{
			ImageCache cache = ImageCache.getInstance();
			// Passing this makes onImageLoaded and onImageError the callbacks for these URLs; no
			// load is started when there are no teams.
			cache.load(deleteTeamView.thumbUrls, this, true);
		}
	}

	/**
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = deleteTeamView.getLayoutInflater();
		View rowView = convertView;

		if (rowView == null)
		{
			// A recycled row is reused when the list offers one. Every field below is set again,
			// so a recycled row carries nothing over from its earlier position.
			rowView = inflater.inflate(R.layout.teams_row, parent, false);
		}

		ImageView naviIconView = (ImageView) rowView.findViewById(R.id.navi_icon);
		naviIconView.setImageResource(R.drawable.delete_btn_selector);
		
		// With three teams, position 0 is first (top gradient), 2 is last (bottom gradient) and 1
		// gets the plain gradient; a single team is both first and last and gets the rounded
		// background.
		boolean first = (position == 0 && deleteTeamView.teams.size() > 0);
		boolean last = (position == deleteTeamView.teams.size() - 1
				&& deleteTeamView.teams.size() > 0);

		RelativeLayout layout = (RelativeLayout) rowView.findViewById(R.id.teams_layout);
		if (first && last)
		{
			layout.setBackgroundResource(R.drawable.row_gradient_rounded_selector);
		}
		else if (first)
		{
			layout.setBackgroundResource(R.drawable.row_gradient_top_selector);
		}
		else if (last)
		{
			layout.setBackgroundResource(R.drawable.row_gradient_bottom_selector);
		}
		else
		{
			layout.setBackgroundResource(R.drawable.row_gradient_selector);
		}
		
		TextView labelView = (TextView) rowView.findViewById(R.id.team_name);
		ImageView logoView = (ImageView) rowView.findViewById(R.id.logo);

		labelView.setText(((FavouriteTeamModel) deleteTeamView.teams.get(position)).getTeamName());
		logoView.setImageBitmap(DeleteTeamView.getThumbnail(deleteTeamView, position));

		return rowView;
	};

	/**
	 * @see com.sellalin.common.image.ImageCacheListener#onImageLoaded(java.lang.String)
	 * @param url 	the url of the loaded logo
	 */
	@Override
	public final void onImageLoaded(String url)
	{
		int pos = deleteTeamView.thumbUrls.indexOf(url);
		// indexOf gives -1 for an unknown URL, which is ignored, and the first position for a URL
		// listed twice; the containsKey check stops a repeat callback from replacing a stored
		// bitmap.
		if (pos >= 0 && !deleteTeamView.bitmapCache.containsKey(pos))
		{
			Bitmap bitmap = ImageCache.getInstance().getBitmap((String) deleteTeamView.thumbUrls.get(pos));
			deleteTeamView.bitmapCache.put(pos, bitmap);

			// Rows outside the visible range get no refresh here; they are bound again by getView
			// when scrolled into view.
			if (pos >= deleteTeamView.getListView().getFirstVisiblePosition()
					&& pos <= deleteTeamView.getListView().getLastVisiblePosition())
			{
				// runOnUiThread runs the task at once when already on the UI thread and posts it
				// otherwise.
				deleteTeamView.runOnUiThread(new FeedAdapterNotifyRunnable(this));
			}
		}
	}

	/**
	 * @see com.sellalin.common.image.ImageCacheListener#onImageError(java.lang.String,
	 *      java.lang.Exception)
	 */
	@Override
	public final void onImageError(String url, Exception e)
	{
		// no-op
	}
}
