/*
 * Wraps one MatchesRowAdapter so its data-changed notice can be posted as a Runnable and redraw
 * the match rows.
 */
package com.sellalin.ucom.view;

final class MatchesAdapterRefreshTask implements Runnable
{
    private MatchesRowAdapter adapter;

    MatchesAdapterRefreshTask(MatchesRowAdapter adapter)
    {
        this.adapter = adapter;
    }

    public void run()
    {
        adapter.notifyDataSetChanged();
    }
}
