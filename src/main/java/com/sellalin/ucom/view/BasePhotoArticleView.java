/*
 * Shows one photo article at a time in a two-page ViewFlipper, with its title, credits, an
 * optional caption and a photo loaded through ImageCache. onCreate picks the article from the
 * intent, sets the edge flags, fills the current page and starts loading the image. Portrait loads
 * the "medium" image and shows the bottom navigation buttons; landscape loads "mediumWide", goes
 * full screen and hides the header and navigation bar. Swipes, the D-pad and the two menu
 * callbacks call navigate, which moves articleIndex, fills the hidden page and flips to it.
 * onImageLoaded keeps only the bitmap whose URL matches currentImageUrl and posts a runnable that
 * shows it.
 */
package com.sellalin.ucom.view;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.sellalin.common.image.ImageCache;
import com.sellalin.common.image.ImageCacheListener;
import com.sellalin.common.dom.DocumentObject;
import com.sellalin.seucom.view.R;
import com.sellalin.ucom.controller.UcomController;
import com.sellalin.ucom.model.ImageModel;
import com.sellalin.ucom.model.NewsArticleModel;
import com.sellalin.ucom.model.PhotosModel;
import com.sellalin.ucom.model.UcomModel;

import java.util.List;

public class BasePhotoArticleView extends BaseActivity implements ImageCacheListener {
		
	
	/**The bitmap of this image.*/
	Bitmap photoBitmap = null;
	
	/**
	 * Static, so it is shared by every instance and outlives the activity; onCreate reads the
	 * intent only while it is null.
	 */
	static NewsArticleModel currentArticle = null;
	private PhotosModel photosModel = null;	
	/**
	 * Static for the same reason; it indexes photosModel.getChildren().
	 */
	private static int articleIndex = -1;	
	private boolean atFirst = false;
	private boolean atLast = false;
	/**
	 * Guards navigate against re-entry while a page change is under way.
	 */
	private boolean transitioning = false;
	private boolean captionVisible = false;	
	private ViewFlipper photoFlipper = null;
	ImageView photoView = null;
	/**
	 * Captured in onCreate and read by startImageLoad; onConfigurationChanged passes the new
	 * configuration straight to loadImage instead.
	 */
	private Configuration configuration;
	
	/**The current image that needs to be loaded*/
	private ImageModel currentImage = null;
	
	/**Keeps track of what the current image is.*/
	private String currentImageUrl = "";
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!UcomView.initialised){
            goHome();
            return;
        } else requestNoTitle(); 
        
        photosModel = UcomModel.getModel().getPhotosModel(); 
        
        //Obtain the article        
        Bundle bundle = getIntent().getExtras();
        Long articleId = bundle.getLong("ARTICLEID");
        // When an article is already set, the intent's article and position are ignored and the
        // earlier ones are kept.
        if (currentArticle == null){
            currentArticle = photosModel.getArticle(articleId);
            articleIndex = bundle.getInt("POSITION");
        }        
		
		// The edge flags use the intent's article id even when currentArticle was kept from
		// before.
		updateEdgeFlags(articleId);
        
        configuration = getResources().getConfiguration();
		// Full screen is requested before setContentView, so the layout is created at full-screen
		// size.
		if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		        
        setContentView(R.layout.photo_article);
        photoFlipper = (ViewFlipper) findViewById(R.id.photo_view_flipper);
        // Must run before the placeholder line below, because it assigns photoView from the
        // current page.
        bindPageContent(true);
        // The caption stays hidden until showLoadedPhoto reveals it along with the photo.
        setCaptionVisible(false);
        hideHeader();
        
        photoView.setImageResource(R.drawable.photo_sony_placeholder);
        startImageLoad();
        initGestureDetector();
	}
	
	
	private void startImageLoad(){
	    ((ProgressBar) findViewById(R.id.progress)).setVisibility(View.VISIBLE);
		// Any orientation other than portrait or landscape starts no load and leaves the progress
		// bar visible.
		if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
			loadImage(true);
		} else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
			loadImage(false);
		}						
	}
	
	private void loadImage(boolean portrait){
		// Cleared first so that an image type missing from this article cannot leave the previous
		// article's image in use.
		currentImage = null;
		if (portrait){
			// Each call picks one of two button codes according to an edge flag.
			setBottomNavButtons(atFirst ? 16 : 4);
			setBottomNavButtons(atLast ? 8 : 2);
			currentImage = currentArticle.getImages().getImageByType("medium");
		} else {
			hideBottomNavBar();
	    	// In landscape the text layout is pinned to the bottom of its parent, over the photo.
	    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    	params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    	((LinearLayout)findViewById(R.id.text_layout)).setLayoutParams(params);
			((RelativeLayout)findViewById(R.id.header)).setVisibility(View.GONE);
			//Load the large image
			currentImage = currentArticle.getImages().getImageByType("mediumWide");	    	
		}
		//Start loading the image
		if (currentImage != null){
			String url = currentImage.getUrl();
			if (url != null){
			    // Recorded before the load starts, so onImageLoaded and onImageError can drop
			    // callbacks for older URLs.
			    currentImageUrl = url;
			    ImageCache.getInstance().load(url, this, true);
			}

		}

	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The placeholder replaces the old bitmap while the image for the new orientation loads.
		photoView.setImageResource(R.drawable.photo_sony_placeholder);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){			
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			loadImage(false);
		} else {
			loadImage(true);
		}

	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		// Only the last loaded bitmap is recycled here.
		if (photoBitmap != null){
			photoBitmap.recycle();
		}
	}
	
	/**
	 * With current true it fills the page now shown; otherwise it fills the other of flipped1 and
	 * flipped2, the page about to flip in. photoView is reassigned to that page's image view.
	 */
	private void bindPageContent(boolean current){
		RelativeLayout pageLayout = current ? getCurrentPage(): 
			(getCurrentPage().getId() == R.id.flipped1 ?
					//Use the second one
			(RelativeLayout) findViewById(R.id.flipped2)
			: (RelativeLayout) findViewById(R.id.flipped1));
		
		
		photoView = (ImageView) pageLayout.findViewById(R.id.picture);
		
		TextView copyrightView = (TextView) pageLayout.findViewById(R.id.copyright);
		copyrightView.setText(currentArticle.getImages().getCredits());
		
		TextView titleView = (TextView) pageLayout.findViewById(R.id.title);
		titleView.setText(currentArticle.getTitle());
		
		//Use the first paragraph as the caption, only in English
		TextView textView = (TextView) pageLayout.findViewById(R.id.text);
		// The article's text must not be null. The caption is the first paragraph only when the
		// language is "en"; otherwise it is cleared.
		List paragraphs = currentArticle.getText().getParagraphs();
		if (paragraphs.size() > 0 && UcomController.getInstance().getLanguage().equalsIgnoreCase("en")){
			textView.setText((CharSequence) paragraphs.get(0));
		} else textView.setText(null);
	}
	
	private void setCaptionVisible(boolean show){
		captionVisible = show;
		((LinearLayout)getCurrentPage().findViewById(R.id.text_layout))
		    .setVisibility(show ? View.VISIBLE : View.INVISIBLE);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch(keyCode) {

			case KeyEvent.KEYCODE_DPAD_RIGHT:
				navigate(true);
				return true;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				navigate(false);
				return true;
			default:
				// Other keys, back among them (handled on key up since Android 2.0), go to the activity.
				return super.onKeyUp(keyCode, event);
		}
	}
	
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Each tap toggles the caption and consumes the event.
		if (captionVisible)
			setCaptionVisible(false);
		else
			setCaptionVisible(true);
		return true;
	}

	/**
	 * getChildren must not be empty. With ids [7, 8, 9], id 7 sets only atFirst, 9 sets only
	 * atLast and 8 sets neither; a single-article list sets both flags.
	 */
	private void updateEdgeFlags(long id){
	       //Set flags for first and last pages
        List children = photosModel.getChildren();
        
        if (((DocumentObject) children.get(0)).getId() == id){
            atFirst = true;
            atLast = ((DocumentObject) children.get(children.size() - 1)).getId() == id;
        } else if (((DocumentObject) children.get(children.size() - 1)).getId() == id){
            atFirst = false;
            atLast = true;
        } else {
            atFirst = false;
            atLast = false;
        }
		
	}	
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean rightFling = false;
		try {
			// A swipe counts only with vertical travel of at most 250 pixels, horizontal travel
			// over 120 pixels and horizontal speed over 200. Right to left moves forward; any
			// exception just returns false.
			if (Math.abs(e1.getY() - e2.getY()) > 250) return rightFling;
			if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {
				navigate(true);				
				rightFling = true;
			} else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {
				navigate(false);
				rightFling = true;
			}
		} catch (Exception e) {
			// nothing
		}
		return rightFling;
		
	}

	@Override
	public final void onMenuRefresh() {
		navigate(true);		
	}

	@Override
	public final void onFixedMenuReady() {
		navigate(false);
	}	
	
	/**Hides the progress bar and shows the loaded photo with its caption.*/
	static void showLoadedPhoto(BasePhotoArticleView view){
		((ProgressBar) view.findViewById(R.id.progress)).setVisibility(View.GONE);
		view.photoView.setImageBitmap(view.photoBitmap);
		view.setCaptionVisible(true);
	}
	
	/**
	 * A call made while another is running is dropped, as is any move past the first or last
	 * article; both cases clear the guard before returning. Otherwise articleIndex moves one step,
	 * for example from 2 to 3, and child 3 becomes the article.
	 */
	private void navigate(boolean forward){
		if(!transitioning) {
			transitioning = true;
		} else return;
		if(forward && atLast){
			//Back off
			transitioning = false;
			return;
		}
		if(!forward && atFirst) {
			//Back off
			transitioning = false;
			return;
		}

		if(forward){
			articleIndex++;
		} else {
			articleIndex--;
		}
		
    	//Change the article given to the listener
    	long id = ((DocumentObject)photosModel.getChildren().get(articleIndex)).getId();
    	// Set before startImageLoad and bindPageContent, which both read currentArticle.
    	currentArticle = photosModel.getArticle(id);
    	updateEdgeFlags(id);
    	// Starts the load before the page is filled; loadImage does not touch photoView.
    	startImageLoad();
    	//Fill the page that is about to be shown
    	bindPageContent(false);		
		if(forward) {
			photoFlipper.setInAnimation(SlideAnimations.inFromRight());
			photoFlipper.setOutAnimation(SlideAnimations.outToLeft());
			photoFlipper.showNext();			
		} else {
			photoFlipper.setInAnimation(SlideAnimations.inFromLeft());
			photoFlipper.setOutAnimation(SlideAnimations.outToRight());
			photoFlipper.showPrevious();
		}
		//Prevent the previous image from appearing
		photoView.setImageResource(R.drawable.photo_sony_placeholder);
        transitioning = false;
		
		
	}	
	
	private RelativeLayout getCurrentPage(){
		return (RelativeLayout)photoFlipper.getCurrentView();
	}


    @Override
    public final void onImageLoaded(String filename) {
        // Callbacks that arrive after the activity has begun finishing are ignored.
        if (isFinishing()) return;
        // Images loaded for an earlier article or orientation do not match currentImageUrl and are
        // dropped.
        if (filename.equals(currentImageUrl)){
            photoBitmap = ImageCache.getInstance().getBitmap(filename);
            runOnUiThread(new PhotoArticleRunnable(this));
        }               
    }
    
    @Override
    public final void onImageError(String url, Exception exception) {
        // The photo now shown reports its failure with the download error dialog.
        if (url.equals(currentImageUrl)){
            runOnUiThread(new DownloadErrorTask(this));
        }
    }

    
}
