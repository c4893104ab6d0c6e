/*
 * Runnable that fills the given photos view's grid and then shows it, in that order.
 */
package com.sellalin.ucom.view;

final class BasePhotosUpdateTask implements Runnable
{
    private BasePhotosView photosView;

    BasePhotosUpdateTask(BasePhotosView photosView)
    {
        this.photosView = photosView;
    }

    public void run()
    {
        BasePhotosView.populateGrid(photosView);
        BasePhotosView.showGrid(photosView);
    }
}
