package com.sellalin.ucom.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards grid item clicks to the photos view's onItemClicked with the clicked position. The
 * clicked view and id are not used.
 */
final class PhotosItemClickListener implements AdapterView.OnItemClickListener
{
    private BasePhotosView view;

    PhotosItemClickListener(BasePhotosView view)
    {
        this.view = view;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id)
    {
        view.getGridView();
        view.onItemClicked(position);
    }
}
