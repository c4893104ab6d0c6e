/*
 * Shows the photo list. Once the app is initialised, it sets the header and menu for the current
 * competition. A chosen photo opens in PhotoArticleView with its article id and list position, and
 * the result comes back under request code 14.
 */
package com.sellalin.ucom.view;

import android.content.Intent;
import android.os.Bundle;

import com.sellalin.ucom.model.UcomModel;

/**
 * Activity which represents the Photos View
 */
public class PhotosView extends BasePhotosView {
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (UcomView.initialised) {
			this.updateHeaderForCompetition();
			this.buildCompetitionMenu(UcomModel.getModel().getMenuModel().getCurrentCompetition(), "photos");
		}
	}
	
	@Override
	protected final void openPhoto(Long articleId, int position) {
		Intent intent = new Intent(this, PhotoArticleView.class);
		
		Bundle b = new Bundle();
		b.putLong("ARTICLEID", articleId);
		b.putInt("POSITION", position);
		intent.putExtras(b);
		
		this.startActivityForResult(intent, 14);
	}
}
