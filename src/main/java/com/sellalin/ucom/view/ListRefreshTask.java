/*
 * Runnable that calls notifyDataSetChanged on a video row adapter so its list rebinds.
 */
package com.sellalin.ucom.view;

final class ListRefreshTask implements Runnable
{
    private VideoRowAdapter adapter;

    ListRefreshTask(VideoRowAdapter adapter)
    {
        this.adapter = adapter;
    }

    public void run()
    {
        adapter.notifyDataSetChanged();
    }
}
