/*
 * Click listener for a menu tile button that switches the tile to its "on" background, then
 * reports the selection to the activity with index 0.
 */
package com.sellalin.ucom.view;

import android.view.View;
import android.widget.Button;

import com.sellalin.seucom.view.R;

final class AwayTileClickListener implements View.OnClickListener {

	private BaseActivity activity;
	
	AwayTileClickListener(BaseActivity baseActivity) {
		this.activity = baseActivity;
	}
	
	public final void onClick(View view) {
		final Button button = (Button)view;
		
		button.setBackgroundResource(R.drawable.row_tile_on);
		BaseActivity.onMenuRowSelected(activity, view, 0);
	}

}
