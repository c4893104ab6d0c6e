package com.sellalin.ucom.view;

/**
 * Runnable that tells a NewsCentreAdapter its data changed, so the list redraws its rows.
 */
final class AdapterRefreshRunnable implements Runnable
{
    private NewsCentreAdapter adapter;

    AdapterRefreshRunnable(NewsCentreAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void run()
    {
        adapter.notifyDataSetChanged();
    }
}
