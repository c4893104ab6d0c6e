/*
 * Shows a news front page: a featured bar that cycles through featured articles above a list of
 * the latest articles. onCreate reads a serialized link from the intent and starts a loader thread
 * with it. While latestLoaded is false, onDocumentParsed posts a reload runnable to the UI thread.
 * loadLatestNews then reads the news model, builds the featured bar through setupFeatured and
 * binds the latest-list adapter. Featured thumbnails arrive through onImageLoaded and are stored
 * in featuredBitmaps under their index in featuredThumbnailUrls. With two or more featured
 * articles, runAutoSlide, running on autoSlideThread, posts a slide each time autoSlideDeadline
 * passes; replacing or clearing autoSlideThread ends that loop, as onPause and onDestroy do.
 */
package com.sellalin.ucom.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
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
import com.sellalin.ucom.model.LinkModel;
import com.sellalin.ucom.model.NewsArticleModel;
import com.sellalin.ucom.model.NewsModel;
import com.sellalin.ucom.model.UcomModel;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class BaseNewsView extends BaseListActivity implements ImageCacheListener{
	
	/**
	 * List of URLs of the latest article thumbnails*/	
	List listThumbnailUrls = null;
	
	/**Featured article thumbnail URLS.*/
	private List featuredThumbnailUrls = null;
	
	/**
	 * Bitmaps with the thumbnails already loaded*/
	HashMap latestBitmaps = null;
	
	/**Featured article bitmaps*/
	private HashMap featuredBitmaps = null;
	
	/**
	 * Shown for any row whose thumbnail is not yet in latestBitmaps; decoded in loadLatestNews.
	 */
	Bitmap thumbPlaceholder = null;
	/**
	 * Shown in the featured bar for any index with no entry in featuredBitmaps, including images
	 * that failed to load.
	 */
	Bitmap largePlaceholder = null;
	
	/**
	 * Null until loadLatestNews runs, so anything reading it must run after that.
	 */
	NewsModel newsModel = null;
	
	/**Adapter of the latest articles list*/
	NewsCentreAdapter latestAdapter;
	
	/**Index of the selected article within all articles*/
	int latestIndex = -1;
	
	private LinearLayout featureBar = null;	
	/**
	 * Holds the two layouts feature_bar1 and feature_bar2; updateFeaturedView fills whichever one
	 * is about to be shown.
	 */
	ViewFlipper featureFlipper = null;
	
	/**List of NewsArticleModels representing the featured articles*/
	List featuredArticles;
	
	/**Index of the featured article being shown*/
	int featuredIndex = 0;
	/**
	 * The index whose dot updateDots turns inactive; slideFeatured saves featuredIndex here before
	 * moving it.
	 */
	int previousFeaturedIndex = 0;
	
	/**List of views for the dots indicating the position in the auto-sliding*/
	private List dotViews;
	
	/**Detector for the featured bar*/
	GestureDetector swipeDetector;
	private View.OnTouchListener touchListener;
	
	/**Keeps track of the auto-sliding*/
	Thread autoSlideThread;
	/**
	 * Wall-clock time in milliseconds after which runAutoSlide posts the next slide;
	 * resetAutoSlideTimer moves it 6000 ms ahead.
	 */
	Long autoSlideDeadline;
	
	/**Tracks whether there are any featured articles*/
	private boolean hasFeatured = false;	
	
	/**
	 * Set when auto-sliding starts in setupFeatured and cleared by stopAutoSliding.
	 */
	boolean autoSliding;
	
	ProgressBar progressBar;
	
	/**Set when the activity finishes at once because the application
	 * was not initialised.*/
	private boolean shouldExit = false;	
	
	/**
	 * Once true, onDocumentParsed stops posting reloads, so the list is built a single time per
	 * activity.
	 */
	boolean latestLoaded = false;
	
	/**
	 * Only clears the flag; the loop in runAutoSlide is governed by autoSlideThread, not by this
	 * field.
	 */
	static void stopAutoSliding(BaseNewsView view){
		view.autoSliding = false;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When the application is not initialised, shouldExit makes onResume and onDestroy skip
		// their sliding and cleanup work, and result code 20 goes back to the caller before home
		// is restarted.
		if (!UcomView.initialised){
		    shouldExit = true;
		    setResult(20);
		    restartHome();
		    return;
		} else requestNoTitle();
		// The layout must be in place before removeDivider and the findViewById calls below, which
		// look up views in it.
		setContentView(R.layout.baselist);
		((RelativeLayout) findViewById(R.id.main_layout))
		        .setBackgroundResource(R.drawable.background_ucl);
		removeDivider();
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		progressBar.setVisibility(View.VISIBLE);
		
		//Load the link
        Bundle bundle = getIntent().getExtras();
        // The LINK extra must be present: a null array makes the ByteArrayInputStream constructor
        // throw.
        ByteArrayInputStream b = new ByteArrayInputStream(bundle.getByteArray("LINK"));
        LinkModel link = null;
        try {
            // A parse failure is swallowed, leaving link null, and the loader thread is started
            // with it anyway.
            link = (LinkModel) DocumentObject.read(b);
        } catch (Exception e) {;}
        new BaseNewsLinkLoaderThread(this, link).start();
	}
	
	/**Fades the list in and the progress bar out.*/
	static void fadeInList(BaseNewsView view){
		// Both animations start together, so the list fades in while the progress bar fades out.
		Animation fadeIn = AnimationUtils.loadAnimation(view, R.anim.fade_in);
		view.getListView().startAnimation(fadeIn);
		Animation fadeOut = AnimationUtils.loadAnimation(view, R.anim.fade_out);
		view.progressBar.startAnimation(fadeOut);
	}
	
	/**Reads the news model and fills the featured bar and the latest list.*/
	static void loadLatestNews(BaseNewsView view){
		// Set first so that onDocumentParsed does not post another reload.
		view.latestLoaded = true;
		view.newsModel = UcomModel.getModel().getNewsModel();
		// Runs before the getters below, which read the featured and latest lists it prepares.
		view.newsModel.findFeaturedAndLatestArticles();
		view.thumbPlaceholder = BitmapFactory.decodeResource(view.getResources(), R.drawable.news_thumb_placeholder);
		view.largePlaceholder = BitmapFactory.decodeResource(view.getResources(), R.drawable.news_largepic_placeholder);
		// A fresh map on each load; getLatestBitmap falls back to thumbPlaceholder for any index
		// not yet in it.
		view.latestBitmaps = new HashMap();
		view.listThumbnailUrls = view.newsModel.getListThumbnailUrls();
		((RelativeLayout) view.findViewById(R.id.latest_news_row)).setVisibility(View.VISIBLE);
		// The featured bar is built before the adapter is bound, so its state is ready when the
		// list first draws.
		view.setupFeatured();
		view.latestAdapter = new NewsCentreAdapter(view);
		// bindAdapter also installs the item click listener for the list.
		view.bindAdapter(view.latestAdapter);
		view.progressBar.setVisibility(View.GONE);
	}
	
	/**Sets up the featured articles bar.*/
	final void setupFeatured(){	
	    // Reset so that a rebuilt bar starts at the first featured article with its dot active.
	    featuredIndex = 0;
	    previousFeaturedIndex = 0;
		//Find out whether there will be featured articles
		featuredArticles = newsModel.getFeaturedArticles();
		// With no featured articles the bar is never set up, swipeDetector stays null, and
		// onResume never starts auto-sliding.
		if (featuredArticles == null || featuredArticles.size() == 0){
			hasFeatured = false;
			return;
		} else hasFeatured = true;
		//Load features
		featuredBitmaps = new HashMap();
		featuredThumbnailUrls = newsModel.getFeaturedThumbnailUrls();
        // This activity is passed as the listener; onImageLoaded maps each finished URL back to
        // its featured index.
        ImageCache.getInstance().load(featuredThumbnailUrls, this, false);
		featureBar = (LinearLayout) findViewById(R.id.feature_bar);
		featureFlipper = (ViewFlipper) featureBar.findViewById(R.id.featured_view_flipper);
		// Fills the visible layout for index 0; until its bitmap arrives the large placeholder is
		// shown.
		updateFeaturedView(true);
		
		LinearLayout dotsContainer = (LinearLayout) findViewById(R.id.featured_news_header);
		LinearLayout dotsBar = (LinearLayout) dotsContainer.findViewById(R.id.dots_bar);
		
		ImageView dot;
		Context context = dotsBar.getContext();
		LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams
		(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		dotParams.gravity = Gravity.CENTER_VERTICAL;
		dotParams.rightMargin = 5;
		dotViews = new ArrayList();
		// One dot per featured article, so dotViews positions line up with featuredIndex; all dots
		// share the same layout params.
		for (int i=0;i<featuredArticles.size();i++){
			dot = new ImageView(context);
			dot.setImageResource(R.drawable.dot_inactive_se);
			
			dot.setLayoutParams(dotParams);
			dotsBar.addView(dot);
			dotViews.add(dot);
		}
		// Both indices are 0 here, so dot 0 is first set inactive and then active, leaving it
		// highlighted.
		updateDots();
		
		dotsContainer.setVisibility(View.VISIBLE);
		featureBar.setVisibility(View.VISIBLE);		

		
		// onTouchEvent uses this detector; before this line it is null and onTouchEvent returns
		// false.
		swipeDetector = new GestureDetector(new NewsGestureListener(this));
		touchListener = new BaseNewsTouchListener(this);
	    featureBar.setOnTouchListener(touchListener);
	    featureBar.setOnClickListener(new BaseNewsFeaturedClickListener(this));
	    
	    // A single featured article has nothing to cycle to, so sliding starts only with two or
	    // more.
	    if (featuredArticles.size() > 1){
		    //Start auto-cycling
	        autoSliding = true;		    
		    startAutoSlide();
		   
		}
		
	}
	
	/**
	 * The deadline is reset before the thread starts, so the first slide comes about six seconds
	 * later. Assigning a new thread makes any older loop exit, because each loop compares
	 * autoSlideThread with its own thread.
	 */
	private void startAutoSlide(){
	    //Start auto-cycling
		resetAutoSlideTimer();
	    autoSlideThread =  new Thread(new BaseNewsCleanupRunnable(this));
	    autoSlideThread.start();	
	}
	
	/**Sets the autoSlideDeadline to the current time plus six seconds.*/
	final void resetAutoSlideTimer(){
	    autoSlideDeadline = System.currentTimeMillis() + 6000;	    
	}
	
	/**Slides the featured bar each time the deadline passes, for as long as
	 * the calling thread is the auto-slide thread.*/
	static void runAutoSlide(BaseNewsView view){
		// The loop polls every 100 ms. The first inner loop waits until the deadline passes, then
		// one scroll runnable is posted. The second inner loop waits while the time is still past
		// the deadline, that is, until resetAutoSlideTimer moves it forward, so only one slide is
		// posted per deadline. For example, with a deadline at 6000 ms, a slide is posted at about
		// 6000 to 6100 ms and the loop then waits for the next reset. Replacing or nulling
		// autoSlideThread ends all three loops within about 100 ms.
		Thread thread = Thread.currentThread();
		while (view.autoSlideThread == thread){
			while (view.autoSlideThread == thread && System.currentTimeMillis() <= view.autoSlideDeadline){
				try {
					Thread.sleep(100);
				} catch (Exception e) {}
			}
			view.runOnUiThread(new BaseNewsScrollRunnable(view));
			while (view.autoSlideThread == thread && System.currentTimeMillis() >= view.autoSlideDeadline){
				try {
					Thread.sleep(100);
				} catch (Exception e) {}
			}
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent e) {
	    if (swipeDetector == null) return false;
	    if (swipeDetector.onTouchEvent(e))
	        return true;
	    else
	        return false;
	}
	
	static void refreshFeaturedView(BaseNewsView view){
		view.updateFeaturedView(true);
	}

	/**
	 * With current true it fills the layout now shown; otherwise it fills the other of
	 * feature_bar1 and feature_bar2, the one a flip is about to bring in. featuredIndex must be a
	 * valid index into featuredArticles.
	 */
	private void updateFeaturedView(boolean current){
		LinearLayout layout = current ? getCurrentFeatureLayout() :
			(getCurrentFeatureLayout().getId() == R.id.feature_bar1 ? (LinearLayout)findViewById(R.id.feature_bar2)
					: (LinearLayout)findViewById(R.id.feature_bar1));
		ImageView i = (ImageView) layout.findViewById(R.id.feature_image);
		TextView title = (TextView) layout.findViewById(R.id.feature_item_title);	
		TextView date = (TextView) layout.findViewById(R.id.feature_item_date);
		TextView summary = (TextView) layout.findViewById(R.id.feature_item_summary);
		NewsArticleModel article = (NewsArticleModel) featuredArticles.get(featuredIndex);
		title.setText(article.getCompetitionName());
		date.setText(formatDate(article.getDate(), 4));
		summary.setText(article.getTitle());
		// Boxed to an Integer key, matching the keys onImageLoaded stores.
		int key = featuredIndex;
		i.setImageBitmap(featuredBitmaps.containsKey(key) ? 
				(Bitmap) featuredBitmaps.get(key)
				: largePlaceholder);
	}	
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		// Skipped when onCreate exited early, because none of these fields were set up then.
		if (!shouldExit){
	        // Nulling the thread field ends the runAutoSlide loop.
	        autoSlideThread = null;
			ImageCache.getInstance().release(listThumbnailUrls);
	        if (latestBitmaps != null){
	            // Each cached latest-list bitmap is recycled, so none of them may be drawn after
	            // this point.
	            for (Iterator iter = latestBitmaps.keySet().iterator();iter.hasNext();){
	                Integer key = (Integer) iter.next();
	                Bitmap bitmap = (Bitmap) latestBitmaps.get(key);
	                if (bitmap != null){
	                    bitmap.recycle();
	                }
	            }
	        }
	        // The featured thumbnails are released and recycled in the same way.
			ImageCache.getInstance().release(featuredThumbnailUrls);
	        if (featuredBitmaps != null){
	            for (Iterator iter = featuredBitmaps.values().iterator();iter.hasNext();){
	                Bitmap bitmap = (Bitmap) iter.next();
	                if (bitmap != null){
	                    bitmap.recycle();
	                }
	            }
	        }
	
	        
		}
	}
	

	
	@Override
	public void onPause(){
		super.onPause();
		// Stops auto-sliding while the screen is paused; onResume starts a new thread.
		autoSlideThread = null;
	}


	@Override
	public void onResume(){
		super.onResume();
		// Uses the same condition as setupFeatured: more than one featured article and no early
		// exit.
		if (!shouldExit && hasFeatured && (featuredArticles.size() > 1)){
	        //Resume auto-cycling
			startAutoSlide();
		}
           
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        switch(requestCode){
        // A RESULT_OK reply carries NAVIGATE: true moves latestIndex one step forward, false one
        // step back, and the article at the new position in getArticles() is loaded. For example,
        // with 3 featured articles, clicking latest row 2 gives latestIndex 5, and NAVIGATE true
        // then loads article 6.
        case 13:
        	if (resultCode == RESULT_OK){
        		//Load the next article
        		Bundle extras = data.getExtras();
        		boolean next = extras.getBoolean("NAVIGATE");
        		if (next){
        			latestIndex++;
        		} else latestIndex--;
        		//Load based on position
        	    Long articleId = ((NewsArticleModel) newsModel.getArticles().get(latestIndex)).getId();
                onArticleChanged(articleId, latestIndex);        		
        	}
            break;
        }
    }

	@Override
    public final void onItemClicked(int position) {
        // The selected index is stored before the adapter is notified, so the redraw shows the new
        // selection background.
        updateSelectedIndex(position);	    
        //Refresh the list so that the selected background colour shows correctly
        ((ArrayAdapter) getListView().getAdapter()).notifyDataSetChanged();
        // latestIndex counts across featured articles followed by latest ones. For example, row 1
        // with 2 featured articles gives 3.
        latestIndex = position;
        if (featuredArticles != null){
            //Merge position with the position of the list of featured articles
            latestIndex += featuredArticles.size();
        }
        // Looks up the article with the raw row position, because getLatestArticles holds only the
        // latest list.
        Long articleId = ((NewsArticleModel) newsModel.getLatestArticles().get(position)).getId();
        long delay = 200;
        // Opening the article waits 200 ms on this thread's Handler, which gives the selection
        // redraw time to appear first.
        new Handler().postDelayed(new BaseNewsArticleRunnable(this, articleId), delay);
      
    }
    
    /**Called when another article is to be shown; subclasses override it.*/
    protected void onArticleChanged(Long articleId, int index){}
    
    /**
     * Returns the cached thumbnail for a latest-list row, or thumbPlaceholder while none is
     * stored.
     */
    static Bitmap getLatestBitmap(BaseNewsView view, int index){
        return view.latestBitmaps.containsKey(index) ? (Bitmap) view.latestBitmaps.get(index) : view.thumbPlaceholder;
    }
    
    /**Shows the next or previous featured article.*/
    static void slideFeatured(BaseNewsView view, boolean forward){
        // The index wraps around at both ends: with 3 articles, forward from 2 goes to 0 and back
        // from 0 goes to 2. The hidden layout is filled before the flip so that it slides in
        // already showing the new article.
        if (forward){
            view.previousFeaturedIndex = view.featuredIndex;
            view.featuredIndex++;
            if (view.featuredIndex >= view.featuredArticles.size()){
                view.featuredIndex = 0;
            }
            view.updateFeaturedView(false);
            view.featureFlipper.setInAnimation(SlideAnimations.inFromRight());
            view.featureFlipper.setOutAnimation(SlideAnimations.outToLeft());
            view.featureFlipper.showNext();
        } else {
            view.previousFeaturedIndex = view.featuredIndex;
            view.featuredIndex--;
            if (view.featuredIndex < 0){
                view.featuredIndex = view.featuredArticles.size() - 1;
            }
            view.updateFeaturedView(false);
            view.featureFlipper.setInAnimation(SlideAnimations.inFromLeft());
            view.featureFlipper.setOutAnimation(SlideAnimations.outToRight());
            view.featureFlipper.showPrevious();
        }
        // The update runnable is posted 300 ms after the flip starts.
        new Handler().postDelayed(new BaseNewsUpdateRunnable(view), 300);
    }
	
	private LinearLayout getCurrentFeatureLayout(){
		return (LinearLayout)featureFlipper.getCurrentView();
	}
	
	/**
	 * The previous dot is cleared first, so when both indices are equal the dot still ends up
	 * active.
	 */
	final void updateDots(){				
		((ImageView) dotViews.get(previousFeaturedIndex)).setImageResource(R.drawable.dot_inactive_se);
		((ImageView) dotViews.get(featuredIndex)).setImageResource(R.drawable.dot_active_se);
	}
	

	
    @Override
    protected final void goHome() {
        // Here going home only finishes this activity.
        finish();
        
    }
    
    @Override
    public final void onImageLoaded(String url) {
        //Store the featured bitmap and refresh the bar if it is the one shown
        int index = featuredThumbnailUrls.indexOf(url);
        Bitmap bitmap = ImageCache.getInstance().getBitmap((String) featuredThumbnailUrls.get(index));
        featuredBitmaps.put(index, bitmap);
        // The view is refreshed only when the bitmap belongs to the article now shown; other
        // bitmaps are simply stored for later slides.
        if (index == featuredIndex){
            runOnUiThread(new BaseNewsRefreshRunnable(this));
        }
    }
    
    
    @Override
    protected final void onDocumentParsed(LinkModel model){
        // Parse results that arrive after the activity has begun finishing are ignored.
        if (isFinishing()){
            return;
        }
        // Reloads only for link models whose view is one of the two codes tested here, and only
        // before the latest news has loaded.
        if ((model.getView() == 5 || model.getView() == 10) && !latestLoaded) {
            runOnUiThread(new BaseNewsReloadRunnable(this));           
        }
    }
    
    @Override
    protected final void onDocumentParseError(LinkModel model){
    	
        if (isFinishing()){
            return;
        }
        runOnUiThread(new HideNewsProgressRunnable(this));
    }

	/**
	 * Failed featured images get no entry, so updateFeaturedView keeps showing largePlaceholder
	 * for them.
	 */
	@Override
	public final void onImageError(String filename, Exception e) {
		
	}



	
}
