package com.sellalin.ucom.view;

import android.view.View;

import com.sellalin.ucom.model.UcomModel;

/**
 * Handles the photos entry in the main menu. It runs the menu's link-row click handling with index
 * 1, then sets the shared photos model's type to mixed_photos.
 */
final class PhotosMenuClickListener implements View.OnClickListener
{
    private MainMenuView view;

    PhotosMenuClickListener(MainMenuView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View view)
    {
        // The parameter view is the clicked widget, while this.view is the menu activity.
        MainMenuView.onLinkRowClicked(this.view, view, 1);
        UcomModel.getModel().getPhotosModel().setType("mixed_photos");
    }
}
