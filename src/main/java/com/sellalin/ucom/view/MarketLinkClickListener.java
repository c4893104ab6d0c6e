/*
 * Click listener that opens the override model's download URL in whatever app handles a view
 * intent for it.
 */
package com.sellalin.ucom.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class MarketLinkClickListener implements View.OnClickListener {
	
	private OverridePlaceholderView placeholderView;
	
	MarketLinkClickListener(OverridePlaceholderView placeholderView) {
		this.placeholderView = placeholderView;
	}
	
	public final void onClick(View view) {
		OverridePlaceholderView activity = placeholderView;
		String url = placeholderView.overrideModel.getDownloadUrl();
		// Parsing or starting the activity may throw, for example when no app can handle the URI.
		// The exception is printed and the click then does nothing.
		try {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(uri);
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
