package com.sellalin.ucom.view;

import android.view.View;
import android.widget.TextView;

import com.sellalin.seucom.view.R;
import com.sellalin.ucom.model.LinkModel;
import com.sellalin.ucom.model.UcomModel;

final class SubnavClickListener implements View.OnClickListener {
  private BaseActivity activity;
  private final String sectionName;
  private final LinkModel link;

  SubnavClickListener(BaseActivity activity, String sectionName, LinkModel link) {
    this.activity = activity;
    this.sectionName = sectionName;
    this.link = link;
  }

  public final void onClick(View view) {

    // The button is found by tag, so the clicked view must be, or contain, a view tagged
    // subnavButton.
    TextView subnavButton = (TextView) view.findViewWithTag("subnavButton");
    subnavButton.setTextColor(activity.getResources().getColor(R.color.black));
    subnavButton.setBackgroundResource(R.drawable.btn_menu_grey);

    // Section names match ignoring case; any other section opens the link without setting a type.
    if (sectionName.equalsIgnoreCase("news")) {
      UcomModel.getModel().getNewsModel().setType(link.getCode());
    } else if (sectionName.equalsIgnoreCase("photos")) {
      UcomModel.getModel().getPhotosModel().setType(link.getCode());
    }

    activity.openViewAndFinish(link);
  }
}
