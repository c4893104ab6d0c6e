package com.sellalin.ucom.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Passes every touch on the list to the activity's gestureDetector and returns its result, so a
 * touch the detector handles is consumed.
 */
final class ListTouchListener implements View.OnTouchListener
{
    private BaseListActivity activity;

    ListTouchListener(BaseListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
