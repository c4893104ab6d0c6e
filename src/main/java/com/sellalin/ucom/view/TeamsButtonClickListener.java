package com.sellalin.ucom.view;

import android.view.View;

/**
 * Click handler whose only effect is hiding the soft keyboard in the teams view.
 */
final class TeamsButtonClickListener implements View.OnClickListener
{
    private TeamsView view;

    TeamsButtonClickListener(TeamsView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        view.hideKeyboard();
    }
}
