package com.sellalin.ucom.view;

import android.view.View;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.sellalin.common.dom.DocumentObject;
import com.sellalin.common.image.ImageCache;
import com.sellalin.seucom.view.R;
import com.sellalin.ucom.model.LinkModel;
import com.sellalin.ucom.model.NewsArticleModel;
import com.sellalin.ucom.model.PhotosModel;
import com.sellalin.ucom.model.UcomModel;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * This activity is responsible for loading the data required by the
 * PhotosView.
 * 
 */
public class BasePhotosView extends BaseActivity
{
    // this model holds the data to show images and captions etc in the grid
    PhotosModel photosModel = null;
    /**
     * Keyed bitmaps for the grid; populateGrid replaces it with a new empty map each time it runs.
     */
    HashMap bitmapCache = null;

    // the list holds urls of the images shown in the grid
    List thumbUrls = null;

    PhotosAdapter adapter = null;

    // position of the item that has been selected in the grid
    private int selectedPosition = 0;

    /**
     * Set only by populateGrid on small screens; it picks thumbnail URLs instead of small ones.
     */
    boolean useThumbnails = false;
    
	// set when the activity quits because UcomView is not initialised
	private boolean finishing = false;

	// indication to the class that the data has been loaded
    boolean loaded = false;

	LinearLayout sponsorLayout;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
		// Without UcomView initialised no layout is set and finishing stays true, so onResume and
		// onDestroy skip their work.
		if (!UcomView.initialised) {
			// quit if UcomView not initialised
			finishing = true;
			
			// Result code 20 is set for the starting activity before going home.
			setResult(20);
			restartHome();
		} else {
			requestNoTitle();
			setContentView(R.layout.photos);
			
			sponsorLayout = (LinearLayout) findViewById(R.id.sponsor_layout);
	        
			RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
	        mainLayout.setBackgroundResource(R.drawable.background_ucl);  
	        
			// Show header bar
			((RelativeLayout)findViewById(R.id.photos_header_bar)).setVisibility(View.VISIBLE);
			
			Bundle extras = getIntent().getExtras();
			ByteArrayInputStream in = new ByteArrayInputStream(extras.getByteArray("LINK"));
			// If the LINK bytes cannot be read, link stays null and is still handed to the fetch
			// thread.
			LinkModel link = null;
			try {
				link = (LinkModel)DocumentObject.read(in);
			} catch (Exception e) {
			}
	        // now start the long running task to load images for this
	        // module
	        new BasePhotosFetchThread(this, link).start();
		}
    }

    // fades out the sponsor banner and fades in the grid
    static void showGrid(BasePhotosView view)
    {
        // This touches views, so it must run on the UI thread. The grid fades in while the sponsor
        // banner fades out.
        Animation fadeOut = AnimationUtils.loadAnimation(view, R.anim.fade_out);
        view.sponsorLayout.startAnimation(fadeOut);
        Animation fadeIn = AnimationUtils.loadAnimation(view, R.anim.fade_in);
        view.getGridView().startAnimation(fadeIn);
    }

    // sets up the grid once the photos model has been loaded
    static void populateGrid(BasePhotosView view)
    {
        // Set first so that a later onDocumentParsed does not post another BasePhotosUpdateTask.
        view.loaded = true;
        BasePhotoArticleView.currentArticle = null;
        view.photosModel = UcomModel.getModel().getPhotosModel();
        view.bitmapCache = new HashMap();

        DisplayMetrics metrics = new DisplayMetrics();
        view.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Both limits must hold. A 240x320 screen uses thumbnails, while 320x480 or 240x400
        // screens use small images.
        int heightPixels = metrics.heightPixels;
        // small screens get the thumbnail images
        if (metrics.widthPixels < 250 && heightPixels < 330)
        {
            view.useThumbnails = true;
        }

        GridView grid = view.getGridView();
        view.adapter = new PhotosAdapter(view);
        grid.setAdapter(view.adapter);
        grid.setOnItemClickListener(new PhotosItemClickListener(view));

        if (view.useThumbnails)
        {
            // The synchronized wrapper is the list loaded into the cache below and released in
            // onDestroy, so both calls see the same object.
            view.thumbUrls = Collections.synchronizedList(view.photosModel.getThumbnailUrls());
        }
        else
        {
            view.thumbUrls = Collections.synchronizedList(view.photosModel.getSmallUrls());
        }
        // The grid was bound while thumbUrls was still null, so it is told of the cells now.
        view.adapter.notifyDataSetChanged();
        PhotosAdapter adapter = view.adapter;
        ImageCache.getInstance().load(view.thumbUrls, adapter, false);

        ((ProgressBar) view.findViewById(R.id.progress)).setVisibility(View.GONE);
        // Once the grid is populated, the progress bar and the sponsor banner are both set to GONE
        // (8).
        view.sponsorLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

		// thumbUrls is only assigned in populateGrid; when the activity quit early it was never
		// set.
		if (!finishing) {
	        // release the images in the cache
			ImageCache.getInstance().release(thumbUrls);
		} 
    }

    @Override
    protected void onResume()
    {
        super.onResume();
		if (!finishing) {
			// clear the current article to ensure correct behaviour
	        // of the context menu
	        BasePhotoArticleView.currentArticle = null;
		} 
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data)
    {
        // come back from photo detail view(PhotoArticleView)
        if ((requestCode == 14)
                && (resultCode == RESULT_OK))
        {
            // upon return, check if the user wants to see the next/previous
            // image
            Bundle bundle = data.getExtras();
            // NAVIGATE true moves to the next photo and false to the previous one. The photo is
            // then reopened at the updated position.
            if (bundle.getBoolean("NAVIGATE"))
            {
                // if yes, then increase/deincrease the "selectedPosition" by
                // 1
                selectedPosition++;
            }
            else
            {
                selectedPosition--;
            }

            // open the photo detail view(PhotoArticleView) to show the next
            // image
            openPhoto(Long.valueOf(((NewsArticleModel) photosModel.getArticles().get(selectedPosition))
                    .getId()), selectedPosition);
        }
    }

    // returns the GridView
    protected final GridView getGridView()
    {
        return (GridView) findViewById(R.id.gridview);
    }

    // called when a grid item is clicked
    public final void onItemClicked(int position)
    {
        // update the selectedPosition
        selectedPosition = position;

        // call the method "openPhoto" to show the selected image
        openPhoto(Long.valueOf(((DocumentObject) photosModel.getChildren().get(position)).getId()),
                position);
    }

    // to be implemented by subclasses
    protected void openPhoto(Long id, int position)
    {
    }

    @Override
    // finish when home is requested
    protected final void goHome()
    {
        finish();
    }

    @Override
    // called by the parent class when the module is started off by an onResume
    // event
    protected final void onDocumentParsed(LinkModel link)
    {
        // Only links with view 6 (15 in the news centre) are handled, and only until populateGrid
        // has set loaded.
        if (!isFinishing() && (link.getView() == 6 || link.getView() == 15))
        {
            if (!loaded)
                runOnUiThread(new BasePhotosUpdateTask(this));
        }
    }

    @Override
    // do nothing
    protected final void onDocumentParseError(LinkModel link)
    {
        if (isFinishing())
        {

        }
    }
}
