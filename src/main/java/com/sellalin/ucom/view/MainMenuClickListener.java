/*
 * Click listener that forwards any menu click to the main menu view as link row 0, then sets the
 * news model's type to "mixed_news".
 */
package com.sellalin.ucom.view;

import android.view.View;

import com.sellalin.ucom.model.UcomModel;

final class MainMenuClickListener implements View.OnClickListener
{
    private MainMenuView menuView;

    MainMenuClickListener(MainMenuView menuView)
    {
        this.menuView = menuView;
    }

    public void onClick(View v)
    {
        MainMenuView.onLinkRowClicked(menuView, v, 0);
        UcomModel.getModel().getNewsModel().setType("mixed_news");
    }
}
