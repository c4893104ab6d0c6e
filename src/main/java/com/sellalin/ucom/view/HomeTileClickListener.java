/*
 * Click listener for the home menu tile that switches it to the "on" background and reports the
 * selection to the activity with index 1.
 */
package com.sellalin.ucom.view;

import android.view.View;
import android.widget.Button;

import com.sellalin.seucom.view.R;

final class HomeTileClickListener implements View.OnClickListener {

	private BaseActivity activity;
	
	HomeTileClickListener(BaseActivity baseActivity) {
		this.activity = baseActivity;
	}
	
	public final void onClick(View view) {
		final Button button = (Button)view;
		
		button.setBackgroundResource(R.drawable.row_tile_on);
		BaseActivity.onMenuRowSelected(activity, view, 1);
	}

}
