package com.sellalin.ucom.view;

import android.view.View;

final class SEMainMenuClickListener implements View.OnClickListener {
  private SEMainMenuView menuView;

  SEMainMenuClickListener(SEMainMenuView view) {
    menuView = view;
  }

  public final void onClick(View clickView) {
    // Passes the clicked view on so the menu can decide which item was chosen.
    SEMainMenuView.onMenuButtonClicked(menuView, clickView);
  }
}
