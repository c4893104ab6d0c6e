/*
 * Lists teams with a name and a logo, one row per TeamItem in the owning TeamsView's items. The
 * URLs in teamLogoUrls are requested from the shared ImageCache at construction. Each loaded logo
 * is copied into bitmapCache under its index in teamLogoUrls, and a DataRefreshTask runs on the UI
 * thread when that index is visible. Rows read their logo through TeamsView.getTeamLogo using the
 * item's teamId, while loading is tracked by URL index.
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

final class TeamsAdapter extends ArrayAdapter implements ImageCacheListener {

    /**
     * The view containing the list.
     */
    private TeamsView teamsView;

    /**
     * Create a new <code>TeamsAdapter</code>.
     */
    TeamsAdapter(TeamsView context) {
        // items backs the adapter, so getItem(position) returns the TeamItem for that row and
        // getCount returns the number of items.
        super(context, R.layout.teams_row, context.items);
        this.teamsView = context;

        if (teamsView.teamLogoUrls.size() > 0) {
            ImageCache cache = ImageCache.getInstance();
            // Registers this adapter for the load callbacks; nothing is requested when there are
            // no URLs.
            cache.load(teamsView.teamLogoUrls, this, false);
        }
    }

    /**
     * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = teamsView.getLayoutInflater();

        View rowView = convertView;

        if (rowView == null) {
            rowView = inflater.inflate(R.layout.teams_row, parent, false);
        }

        // Because first and last use getCount, a single item is both and gets the rounded
        // background. With four items, 0 is top, 3 is bottom, and 1 and 2 get the plain gradient.
        boolean first = (position == 0 && getCount() > 0);
        boolean last = (position == getCount() - 1 && getCount() > 0);

        RelativeLayout layout = (RelativeLayout) rowView.findViewById(R.id.teams_layout);
        if (first && last) {
            layout.setBackgroundResource(R.drawable.row_gradient_rounded_selector);
        } else if (first) {
            layout.setBackgroundResource(R.drawable.row_gradient_top_selector);
        } else if (last) {
            layout.setBackgroundResource(R.drawable.row_gradient_bottom_selector);
        } else {
            layout.setBackgroundResource(R.drawable.row_gradient_selector);
        }

        TextView labelView = (TextView) rowView.findViewById(R.id.team_name);
        ImageView logoView = (ImageView) rowView.findViewById(R.id.logo);

        labelView.setText(((TeamItem) getItem(position)).teamName);
        logoView.setImageBitmap(TeamsView.getTeamLogo(teamsView, ((TeamItem) getItem(position)).teamId));

        return rowView;
    };


    @Override
    public final void onImageLoaded(String url) {
        int position = teamsView.teamLogoUrls.indexOf(url);
        // An unknown URL gives -1 and is skipped, and containsKey keeps only the first bitmap
        // stored for each index.
        if (position >= 0 && !teamsView.bitmapCache.containsKey(position)) {
            Bitmap bitmap = ImageCache.getInstance().getBitmap((String) teamsView.teamLogoUrls.get(position));
            teamsView.bitmapCache.put(position, bitmap);

            // The URL's index in teamLogoUrls is compared with list row positions, so a refresh
            // runs only when that index falls among the visible rows.
            if (position >= teamsView.getListView().getFirstVisiblePosition() && position <= teamsView.getListView().getLastVisiblePosition()) {
                teamsView.runOnUiThread(new DataRefreshTask(this));
            }
        }
    }

    @Override
    public final void onImageError(String url, Exception e) {
        // no-op
    }
}
