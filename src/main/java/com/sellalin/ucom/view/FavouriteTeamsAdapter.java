/*
 * Adapter that lists a FavouritesTeamView's favourite teams and fills each row's logo from a
 * per-position bitmap cache held by the view. The constructor asks the shared ImageCache to load
 * every thumbnail URL. As each load completes, onImageLoaded stores the bitmap under its list
 * index and, if that row is on screen, posts an AdapterRefresher so getView redraws it. getView
 * reads teams at the same position it binds from thumbUrls, so both lists must keep the same order
 * and length.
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

/**
 * An adapter for showing teams in the {@link FavouritesTeamView}.
 */
final class FavouriteTeamsAdapter extends ArrayAdapter<String> implements ImageCacheListener
{
    /**
     * The view operating this adapter.
     */
    private FavouritesTeamView favouritesView;

    /**
     * Create an adapter for the given team favourite view.
     *
     * @param view The view that needs this adapter.
     */
    FavouriteTeamsAdapter(FavouritesTeamView view)
    {
        // The backing list is thumbUrls, so the row count follows the number of URLs, not the
        // number of teams.
        super(view, R.layout.teams_row, view.thumbUrls);

        favouritesView = view;

        // Requests run from the last team down to the first, and use teams.size() as the bound, so
        // thumbUrls needs at least that many entries.
        for (int i = view.teams.size(); i > 0; --i)
        {
            ImageCache.getInstance().load(view.thumbUrls.get(i - 1), this, true);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater layoutInflater = favouritesView.getLayoutInflater();
        View singleItemView = convertView;

        if (singleItemView == null)
        {
            singleItemView = layoutInflater.inflate(R.layout.teams_row, parent, false);
        }

        // Both flags require a non-empty list. With a single team, position 0 is both top and
        // bottom, so it gets the fully rounded background.
        boolean topOfList = position == 0 && favouritesView.teams.size() > 0;
        boolean bottomOfList = position == favouritesView.teams.size() - 1 && favouritesView.teams.size() > 0;

        RelativeLayout teamRow = (RelativeLayout) singleItemView.findViewById(R.id.teams_layout);

        if (topOfList && bottomOfList)
            teamRow.setBackgroundResource(R.drawable.row_gradient_rounded_selector);
        else if (topOfList)
            teamRow.setBackgroundResource(R.drawable.row_gradient_top_selector);
        else if (bottomOfList)
            teamRow.setBackgroundResource(R.drawable.row_gradient_bottom_selector);
        else
            teamRow.setBackgroundResource(R.drawable.row_gradient_selector);

        TextView titleText = (TextView) singleItemView.findViewById(R.id.team_name);
        titleText.setText(favouritesView.teams.get(position).getTeamName());

        // image loading
        ImageView logo = (ImageView) singleItemView.findViewById(R.id.logo);

        // The bitmap is looked up by row position, matching the index key that onImageLoaded
        // writes into the view's bitmapCache.
        Bitmap bitmap = FavouritesTeamView.getThumbnail(favouritesView, position);

        logo.setImageBitmap(bitmap);

        return singleItemView;
    }

    @Override
    public void onImageLoaded(String url)
    {
        // indexOf returns the first match only, so if two rows share a URL only the first row's
        // cache slot is filled.
        int index = favouritesView.thumbUrls.indexOf(url);

        // Unknown URLs (index -1) and positions already cached are skipped, so repeated callbacks
        // for one URL do no extra work.
        if (index >= 0 && !favouritesView.bitmapCache.containsKey(index))
        {
            Bitmap bitmap = ImageCache.getInstance().getBitmap(favouritesView.thumbUrls.get(index));

            favouritesView.bitmapCache.put(index, bitmap);

            // Only rows between the first and last visible positions trigger a redraw; other rows
            // are bound later, when getView is next called for them.
            if (index >= favouritesView.getListView().getFirstVisiblePosition()
                    && index <= favouritesView.getListView().getLastVisiblePosition())
            {
                // runOnUiThread moves the notify step onto the UI thread, which is where adapter
                // changes must be signalled.
                favouritesView.runOnUiThread(new AdapterRefresher(this));
            }
        }
    }

    /**
     * Failed loads are ignored, so that row keeps whatever bitmap getThumbnail returns for it.
     */
    @Override
    public void onImageError(String url, Exception ex)
    {
    }
}
