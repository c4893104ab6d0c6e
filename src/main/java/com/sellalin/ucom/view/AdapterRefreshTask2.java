package com.sellalin.ucom.view;

final class AdapterRefreshTask2 implements Runnable
{
    private MatchesRowAdapter adapter;

    AdapterRefreshTask2(MatchesRowAdapter adapter)
    {
        this.adapter = adapter;
    }

    public void run()
    {
        adapter.notifyDataSetChanged();
    }
}
