package com.sellalin.ucom.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.sellalin.common.dom.DocumentObject;
import com.sellalin.seucom.view.R;
import com.sellalin.ucom.model.NewsArticleModel;
import com.sellalin.ucom.model.NewsModel;
import com.sellalin.ucom.model.TextModel;
import com.sellalin.ucom.model.UcomModel;

import java.util.ArrayList;
import java.util.List;

/**
    Base class to display a sub-page of the news  category.
*/
public class BaseNewsArticleView extends BaseListActivity {
	
	/**A list with the positions in the list view at which we should populate
	 * the paragraphs of the text-only articles.*/
	ArrayList pageIndices = null;
	
	ArticleAdapter listAdapter;
	
	Bitmap largePlaceholder = null;
	
	NewsArticleModel article = null;
	
	/**Holds all the articles.*/
	private NewsModel newsModel = null;	
	
	private boolean atFirst = false;
	private boolean atLast = false;
	
	private ViewFlipper viewFlipper = null;
	private ListView listView = null;
	private boolean isNavigating;
	
	private int articleIndex = -1;
	
	String emptyText= "";	
	
   

@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);                                                                                              
        // When not initialised the activity leaves before any layout is set, so no view field is
        // assigned.
        if (!UcomView.initialised){
            goHome();
            return;
        } else requestNoTitle();
        largePlaceholder = BitmapFactory.decodeResource(getResources(), R.drawable.news_largepic_placeholder);         
        //Obtain the article
        Bundle bundle = getIntent().getExtras();
        // A missing extra makes Bundle return 0 for both the id and the position.
        Long articleId = bundle.getLong("ARTICLEID");
        newsModel = UcomModel.getModel().getNewsModel();    
        article = newsModel.getArticle(articleId);           
        articleIndex = bundle.getInt("POSITION");
        buildPageIndices();
        
        updateEdgeFlags(articleId);
        
        // The layout must be set before prepareListView, and prepareListView before
        // setSelectionListener, because getListView() returns listView, which is null until
        // prepareListView assigns it.
        setContentView(R.layout.baselist_nomenu);
        viewFlipper = (ViewFlipper) findViewById(R.id.news_view_flipper);
        prepareListView(true);
        setSelectionListener();  
    }

	/**
	 * Returns the list of the page chosen by the last prepareListView call rather than looking up
	 * android.R.id.list, because the flipper holds two lists.
	 */
	@Override
	public final ListView getListView(){
		return listView;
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

	/**
	 * Rows 0 to 3 come first, then 4 + i for each paragraph, then 1000 as the closing row. For
	 * example, three paragraphs give 0,1,2,3,4,5,6,1000. Without text only the four leading rows
	 * are added.
	 */
	final void buildPageIndices(){
	    //Four leading rows, one row per paragraph, then the closing row
        pageIndices = new ArrayList();
        pageIndices.add(0);
        pageIndices.add(1);
        pageIndices.add(2);
        pageIndices.add(3);
        TextModel text = article.getText();
        if (text == null){
            return;
        }
        List paragraphs = text.getChildren();
        for (int i = 0; i < paragraphs.size(); i++){
            pageIndices.add(4 + i);
        }
        pageIndices.add(1000);            
	}
	
	/**Updates the first and last page flags for the article identified 
	 * by the supplied id.*/
	private void updateEdgeFlags(long id){
	       //Set flags for first and last pages
        List children = newsModel.getChildren();
        
        // The children list must not be empty. When it holds a single article, both flags end up
        // true.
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
	
	/**Prepares the list view of the page that is about to be shown.*/
	static void prepareNextListView(BaseNewsArticleView view){
		view.prepareListView(false);
	}
	
	/**
	 * true binds the page now shown. false binds the other of list_layout1 and list_layout2, which
	 * the flipper is about to show.
	 */
	private void prepareListView(boolean current){
		LinearLayout rl = current ? getCurrentLayout():
			(getCurrentLayout().getId() == R.id.list_layout1 ? 
					(LinearLayout) findViewById(R.id.list_layout2)
					:
					(LinearLayout) findViewById(R.id.list_layout1));
		
		listView = null;
		listView = (ListView) rl.findViewById(android.R.id.list);
        listView.setDividerHeight(0);
        listView.setSmoothScrollbarEnabled(false);
        listAdapter = new ArticleAdapter(this);
        listView.setAdapter(listAdapter);
        // listView is assigned above, so the gesture setup attaches to this page's list.
        initGestureDetector();
        // The first call follows the first-article flag and the second the last-article flag, so
        // updateEdgeFlags must run before this.
        setBottomNavButtons(atFirst ? 16 : 4);
        setBottomNavButtons(atLast ? 8 : 2);
		
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean rightFling = false;
		try {
			// Mostly vertical drags of more than 250 px are ignored. A leftward drag of more than
			// 120 px at more than 200 px/s moves forward, and a rightward one moves back. Any
			// exception, for example from a null e1, is treated as no fling.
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
	public final void onFixedMenuReady() {
	    navigate(false);		
	}

	@Override
	public final void onMenuRefresh() {
	    navigate(true);		
			    		
	}
	
	/**
	 * The flag stops a nested call from moving more than one article at a time.
	 */
	private void navigate(boolean forward){
		if(!isNavigating) {
    	    isNavigating = true;
    	} else return;
		
    	// The edge flags keep articleIndex within newsModel.getChildren(), which it indexes.
    	if(forward && atLast){
    	    //Back off
    	    isNavigating = false;
    	    return;
    	}
    	if(!forward && atFirst) {
    	    //Back off
    	    isNavigating = false;
    	    return;
    	}
    	
    	if(forward){
    	    articleIndex++;
    	} else {
    	    articleIndex--;
    	}
    	
    	if (articleIndex == -1) return;
    	
    	//Change the article given to the listener
    	largePlaceholder = BitmapFactory.decodeResource(getResources(), R.drawable.news_largepic_placeholder);
    	long id = ((DocumentObject)newsModel.getChildren().get(articleIndex)).getId();
    	article = newsModel.getArticle(id);
    	// runOnUiThread runs the task at once when called on the UI thread, so article must be
    	// replaced before these posts.
    	runOnUiThread(new ArticleRefreshTask(this));
    	updateEdgeFlags(id);
    	//Refresh the list
    	runOnUiThread(new ArticleViewRefresher(this));
		
		// The animations are set before the flip so that this switch uses them.
		if(forward) {
			viewFlipper.setInAnimation(SlideAnimations.inFromRight());
			viewFlipper.setOutAnimation(SlideAnimations.outToLeft());
			viewFlipper.showNext();			
		} else {
			viewFlipper.setInAnimation(SlideAnimations.inFromLeft());
			viewFlipper.setOutAnimation(SlideAnimations.outToRight());
			viewFlipper.showPrevious();
		}
        isNavigating = false;
		
		
	}	
	
	private LinearLayout getCurrentLayout(){
		return (LinearLayout)viewFlipper.getCurrentView();
	}

}
