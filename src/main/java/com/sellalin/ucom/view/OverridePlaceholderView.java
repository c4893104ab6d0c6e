package com.sellalin.ucom.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sellalin.common.image.ImageCache;
import com.sellalin.common.image.ImageCacheListener;
import com.sellalin.seucom.view.R;
import com.sellalin.ucom.model.OverrideModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity which shows an override placeholder built from downloaded images.
 */
public class OverridePlaceholderView extends BaseActivity implements ImageCacheListener{

	OverrideModel overrideModel;
	LinearLayout backgroundLayout;
	ImageView contentImage;
	ImageView buttonImage;
    /**
     * Called when the activity is first created.
     * 
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Without app initialisation the activity finishes at once with result 20.
        if (!UcomView.initialised) {
            this.setResult(20);
            this.finish();
        } else {
            this.setContentView(R.layout.override_placeholder);
            
            // Get the override model which holds the details of the override (images etc) that need to be displayed
            Bundle extras = getIntent().getExtras();
            // The intent must carry extras. A missing "EXTRA_DATA" leaves the model null and no
            // images load.
            overrideModel = (OverrideModel)extras.getSerializable("EXTRA_DATA");
            backgroundLayout = (LinearLayout)findViewById(R.id.main_bg);
            contentImage = (ImageView)findViewById(R.id.override_content);
            buttonImage = (ImageView)findViewById(R.id.override_button);
			
            if(overrideModel!=null && overrideModel.getBgColor()!=null){
		        int backgroundColor;
		        // parseColor rejects unknown colour strings. The root layout then keeps its
		        // default background.
		        try{
		        	backgroundColor = Color.parseColor(overrideModel.getBgColor());
		        	LinearLayout rootLayout = (LinearLayout)findViewById(R.id.root_layout);
		        	rootLayout.setBackgroundColor(backgroundColor);
		        } catch (IllegalArgumentException ex){
		        	ex.printStackTrace();
		        }
			
            }
			
			if(overrideModel!=null){
				// URLs are processed before they are read, so the list here and the comparisons in
				// updateImage see the same values.
				overrideModel.processUrls("320");
		        List urls = new ArrayList();
	            urls.add(overrideModel.getBgUrl());
	            urls.add(overrideModel.getButtonUrl());
	            urls.add(overrideModel.getContentUrl());
	            // Each loaded URL comes back through onImageLoaded.
	            ImageCache.getInstance().load(urls, this, true);
			}
            
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return true;
    }

    /**
     * Puts a downloaded bitmap into the view that matches its url.
     */
    static void updateImage(final OverridePlaceholderView view, final String imageUrl, final Bitmap imageBitmap) {
    	if (imageUrl != null) {
    		if (imageUrl.equals(view.overrideModel.getBgUrl())) {
    			BitmapDrawable drawable = new BitmapDrawable(imageBitmap);
    			view.backgroundLayout.setBackgroundDrawable(drawable);
    		} else if (imageUrl.equals(view.overrideModel.getButtonUrl())) {
    			view.buttonImage.setImageBitmap(imageBitmap);
    			view.buttonImage.setOnClickListener(new MarketLinkClickListener(view));
    		} else if (imageUrl.equals(view.overrideModel.getContentUrl())) {
    			view.contentImage.setImageBitmap(imageBitmap);
    		}
    	}
    }

	@Override
	public final void onImageLoaded(final String imageUrl) {
		
		ImageCache imageCache = ImageCache.getInstance();
		Bitmap imageBitmap = imageCache.getBitmap(imageUrl);

		// Send all UI updates to the UI thread to prevent issues and keeps the code simpler.
		runOnUiThread(new BitmapUpdater(this, imageUrl, imageBitmap));
	}

	@Override
	public final void onImageError(final String imageUrl, final Exception exception) {
		
	}
}
