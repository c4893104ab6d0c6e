package com.sellalin.ucom.view;

import android.view.View;

import com.sellalin.ucom.model.UcomModel;

/**
 * Opens the season pass purchase dialog from the videos view.
 */
final class SeasonPassClickListener implements View.OnClickListener {
  private VideosView videosView;

  SeasonPassClickListener(VideosView view) {
    videosView = view;
  }

  public final void onClick(View clickView) {

    long productId = videosView.productsModel.getSeasonPassProductCode();
    // The voucher option follows the current menu setting, read at click time.
    boolean isVoucherEnabled = UcomModel.getModel().getMenuModel().isVoucherEnabled();
    Long.valueOf(productId);
    videosView.showPurchaseDialog(0L, "", isVoucherEnabled, videosView.refreshTask);
  }
}
