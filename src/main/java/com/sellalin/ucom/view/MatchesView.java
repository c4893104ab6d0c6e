/*
 * Shows one session of the current competition's matches at a time, with arrow buttons, keys and
 * flings to move between sessions. onCreate reads the serialized "LINK" extra and starts a loader
 * thread. onDocumentParsed sends the initial load (view 3) to a UI-thread runnable, while
 * showCompetition flattens rounds, matchdays and sessions into three parallel lists, picks the
 * session nearest today as selectedDate and calls updateView. updateView binds a fresh
 * MatchesRowAdapter and labels the buttons relative to selectedDate. When refresh is enabled,
 * runRefreshLoop posts a reload each time nextRefreshTime passes and stops once refreshThread is
 * cleared. Team logos are shared through bitmapCache, which is guarded by its own lock.
 */
package com.sellalin.ucom.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellalin.common.dom.DocumentObject;
import com.sellalin.common.image.ImageCache;
import com.sellalin.common.text.TextReplacer;
import com.sellalin.seucom.view.R;
import com.sellalin.ucom.config.AppPrefs;
import com.sellalin.ucom.controller.UcomController;
import com.sellalin.ucom.model.BannerCatalog;
import com.sellalin.ucom.model.CompetitionModel;
import com.sellalin.ucom.model.LinkModel;
import com.sellalin.ucom.model.MatchModel;
import com.sellalin.ucom.model.MatchdayModel;
import com.sellalin.ucom.model.MenuCompetitionModel;
import com.sellalin.ucom.model.RoundModel;
import com.sellalin.ucom.model.SessionModel;
import com.sellalin.ucom.model.UcomModel;

import java.io.ByteArrayInputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class MatchesView extends BaseListActivity {
	
	/**
	 * Logo URLs of the session last shown by updateView.
	 */
	List teamLogoUrls = null;

	/**
	 * Maps each logo URL to its loaded Bitmap, or to null while it is still loading. It is a
	 * synchronized map, and callers also lock on it directly.
	 */
	Map bitmapCache = null;
	
	private Bitmap placeholderBitmap = null;
	
	CompetitionModel competitionModel = null;

	/**
	 * Index, shared by sessions, roundNames and sessionTimes, of the session on screen; it stays
	 * -1 when the competition has no sessions.
	 */
	int sessionIndex = -1;

	/** store all round names in this variable too */
	ArrayList roundNames = null;

	ArrayList sessions = null;

	List matches = null;

	private AlertDialog dialog = null;

	String matchesCompetitionCode = null;
			
	boolean isLastSession = true;

	boolean isFirstSession = true;

	boolean hasSessions = false;

	int position = 0;

    /**
     * Result message of the last clicked match. startActivity adds it to outgoing intents, and it
     * is empty until a match is clicked.
     */
    String resultMessage = "";
    
	@Override
	public void onCreate(Bundle savedInstanceState) {

	    super.onCreate(savedInstanceState);
	    
	    // Without the app's initial setup the screen goes straight home with result code 20, and
	    // redirecting makes onDestroy skip its cleanup.
	    if(!UcomView.initialised){
	        redirecting = true;
	        setResult(20);
	        restartHome();
	        
	    }else{
    	
    	    requestNoTitle();
    		
    		placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.emblem_placeholder);
    									
    		bitmapCache = Collections.synchronizedMap(new HashMap());

    		setContentView(R.layout.matches_se);
    		
    		updateHeaderForCompetition();
    			
    		MenuCompetitionModel c = UcomModel.getModel().getMenuModel().getCurrentCompetition();
    		
    		buildCompetitionMenu(c, "calendar");
    		
    		matchesCompetitionCode = c.getCode();
    		
    		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    		
    		progressBar.setVisibility(View.VISIBLE);
    				
            Bundle bundle = getIntent().getExtras();
			
			byte[] linkBytes = bundle.getByteArray("LINK");
			
			// The link arrives as serialized bytes; if reading fails, the exception is dropped and
			// the loader thread gets a null link.
			ByteArrayInputStream bis = new ByteArrayInputStream(linkBytes);
			
			LinkModel link = null;
			
			try{
				link = (LinkModel)DocumentObject.read(bis);
			}catch(Exception e){
			}
			
			MatchesLinkLoaderThread linkThread = new MatchesLinkLoaderThread(this, link);
			
			linkThread.start();		
						
	    }

	}

	/**
	 * Builds the screen from the loaded competition: wires the buttons, flattens every session
	 * into the parallel lists and selects the one nearest today. It then either reports that there
	 * are no fixtures, or shows the session and starts logo loading, periodic refresh and swipe
	 * handling. Setting loaded first stops onDocumentParsed from running a second initial load.
	 */
	static void showCompetition(MatchesView view) {

		view.loaded = true;

		view.competitionModel = UcomModel.getModel().getCompetitionModel();

		view.refreshSettings = BannerCatalog.getInstance();

		view.getListView().setFadingEdgeLength(4);

		view.naviBarText = (RelativeLayout) view.findViewById(R.id.navi_bar_txt);

		view.bottomLeftButton = (LinearLayout) view.findViewById(R.id.bottom_left_btn);
		view.bottomRightButton = (LinearLayout) view.findViewById(R.id.bottom_right_btn);
		view.bottomLeftButton.setOnClickListener(new OpenCalendarClickListener(view));
		view.bottomRightButton.setOnClickListener(new OpenStandingsClickListener(view));

		view.topLeftButton = (LinearLayout) view.findViewById(R.id.top_left_btn);
		view.topLeftText = (TextView) view.findViewById(R.id.top_left_txt);
		view.topLeftButton.setOnClickListener(new MatchesBackClickListener(view));

		view.topRightButton = (LinearLayout) view.findViewById(R.id.top_right_btn);
		view.topRightText = (TextView) view.findViewById(R.id.top_right_txt);
		view.topRightButton.setOnClickListener(new MatchesClickListener(view));

		view.setCompetitionCode(AppPrefs.getCompetition());

		view.setBottomNavButtons(1);

		view.roundNames = new ArrayList();
		view.sessions = new ArrayList();
		view.sessionTimes = new ArrayList();

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(view.getAdjustedTimeMillis());

		// day number counted with 365-day years, used to find the session closest to today
		int today = calendar.get(Calendar.YEAR) * 365 + calendar.get(Calendar.DAY_OF_YEAR);

		// The strict comparison below keeps the earliest of equally near sessions. For example,
		// with today at day 100, sessions on days 98 and 102 both give distance 2, and the day-98
		// one wins.
		int closestDistance = Integer.MAX_VALUE;

		Iterator rounds = view.competitionModel.getRounds().iterator();

		while (rounds.hasNext()) {

			RoundModel round = (RoundModel) rounds.next();

			Iterator matchdays = round.getMatchdays().iterator();

			while (matchdays.hasNext()) {

				MatchdayModel matchday = (MatchdayModel) matchdays.next();

				Iterator sessionIterator = matchday.getSessions().iterator();

				while (sessionIterator.hasNext()) {

					SessionModel session = (SessionModel) sessionIterator.next();

					view.hasSessions = true;

					calendar.setTime(session.getDate());

					// Leap days are not counted, so day 366 of a leap year and day 1 of the next
					// year get the same number.
					int distance = calendar.get(Calendar.YEAR) * 365 + calendar.get(Calendar.DAY_OF_YEAR) - today;

					if (distance < 0) {
						distance = -distance;
					}

					if (distance < closestDistance) {
						// The index is taken before the add below, so it is the position this
						// session is about to occupy.
						view.sessionIndex = view.sessions.size();
						closestDistance = distance;
					}

					// The three lists grow together, so one index picks the round name, session
					// and start time of the same session.
					view.roundNames.add(round.getLocalisedName());
					view.sessions.add(session);
					view.sessionTimes.add(Long.valueOf(session.getDate().getTime()));
				}
			}
		}

		// selectedDate becomes the nearest session's start time, and updateView labels every other
		// session as before or after it.
		if (view.sessionIndex >= 0) {
			if (view.sessionTimes.size() > view.sessionIndex) {
				view.selectedDate = (Long) view.sessionTimes.get(view.sessionIndex);
			} else {
				view.selectedDate = (Long) view.sessionTimes.get(view.sessionIndex - 1);
			}
		}

		if (!view.hasSessions) {

			// With no sessions only this dialog appears: the progress bar stays visible and no
			// refresh or swipe handling is set up.
			view.showMessageDialog(TextReplacer.replaceFirstOccurrence(view.getString(R.string.no_fixtures_available),
					"{competitionName}", UcomModel.getModel().getMenuModel().getCurrentCompetition().getCompetitionName()));

		} else {

			view.updateView();

			view.loadTeamLogos((MatchesRowAdapter) view.getListView().getAdapter());

			view.getListView().setOnItemLongClickListener(view.onItemLongClickListener);

			// Refresh runs only when the catalog enables matches and gives a non-zero interval in
			// seconds; for example, 30 becomes 30000 ms. The timer is set before the thread
			// starts, so runRefreshLoop never reads a null nextRefreshTime.
			if (view.refreshSettings != null && view.refreshSettings.hasMatches()) {

				Integer interval = view.refreshSettings.getRefresh();

				if (interval != null && interval.intValue() != 0) {

					view.refreshIntervalMillis = interval.intValue() * 1000;

					view.resetRefreshTimer();

					// A running loop is reused. onPause clears refreshThread, so a later pass here
					// starts a new thread.
					if (view.refreshThread == null) {
						view.refreshThread = new Thread(new MatchesRefreshRunnable(view));
						view.refreshThread.start();
					}
				}
			}

			// onTouchEvent returns false until this detector exists.
			view.swipeDetector = new GestureDetector(new MatchesFlingListener(view));

			MatchesTouchListener touchListener = new MatchesTouchListener(view);

			view.naviBarText.setOnTouchListener(touchListener);

			view.progressBar.setVisibility(View.GONE);
		}
	}
		
    /**
     * Queues every distinct logo URL of all sessions with the image cache, current session first;
     * LinkedHashSet drops duplicates but keeps that order. Each URL also enters bitmapCache with a
     * null value, so getLogoBitmap gives the placeholder until putTeamLogo stores the image, and
     * onDestroy releases every key.
     */
    private void loadTeamLogos(MatchesRowAdapter adapter) {

		LinkedHashSet allLogoUrls = new LinkedHashSet();
					
    	SessionModel s = (SessionModel) sessions.get(sessionIndex);
    	
    	allLogoUrls.addAll(s.getTeamLogoUrls());

    	for (int i=0; i<sessions.size(); i++) {
    		
    		if(i!=sessionIndex){
	    		SessionModel otherSession = (SessionModel) sessions.get(i);
	    		
	    		allLogoUrls.addAll(otherSession.getTeamLogoUrls());
    		}
    		
		}

		Iterator i = allLogoUrls.iterator();

		while (i.hasNext()) {

			String next = (String) i.next();

			ImageCache.getInstance().load(next, adapter, false);
			
			//put this string key into bitmap map
			bitmapCache.put(next, null);
		}

	}

	@Override
	public final void onNavReady() {
	    		
	    resetRefreshTimer();
		
		fetchMatches();

	}

	/**
	 * Shows the refresh spinner and requests the competition's "matches" link; hideRefreshProgress
	 * later restores the refresh icon.
	 */
	final void fetchMatches(){
	    
	    setRefreshing(true);

		// get match data
		LinkModel link = UcomModel.getModel().getMenuModel().getCurrentCompetition().getLinkByType("matches");
		// Any view other than 3 routes the response to the refresh branch of onDocumentParsed.
		link.setView(-1);

    	UcomController.getInstance().fetchLink(this, link); 
	}

	@Override
	protected final void goHome() {
        finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	
        // Left and right step sessions in opposite directions and return true; all other keys go
        // to the base class.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
        	moveSession(false);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
        	moveSession(true);
        } else {
            return super.onKeyUp(keyCode, event);
        }
        return true;
    }
    
    private void resetPreviousButton() {
    	topLeftText.setText("");
    	topLeftButton.setBackgroundResource(R.drawable.btn_small_inactive_grey);
    }
    
    private void resetNextButton() {
    	topRightText.setText("");
    	topRightButton.setBackgroundResource(R.drawable.btn_small_inactive_grey);
    }

	static void hideRefreshProgress(MatchesView view) {
		view.setRefreshing(false);
	}
    
	/**
	 * Exactly one of the refresh icon and the spinner is visible at a time.
	 */
	private void setRefreshing(boolean isRefreshing){
		
		ProgressBar p = (ProgressBar)findViewById(R.id.refresh_progress);
		
		ImageView i = (ImageView)findViewById(R.id.refresh_button);
		
		if (isRefreshing) {
			
			i.setVisibility(View.GONE);
			p.setVisibility(View.VISIBLE);
			
		}else{
			
			p.setVisibility(View.GONE);
			i.setVisibility(View.VISIBLE);
			
		}

	}

	static void swipeSession(MatchesView view, boolean forward) {
		view.moveSession(forward);
	}
    
    /**
     * Forward lowers the index and backward raises it, which matches updateView treating index-1
     * as next and index+1 as previous. At either end the call returns without redrawing; with 5
     * sessions at index 4, moving backward does nothing. Before showCompetition, sessions is null
     * and nothing happens.
     */
    private void moveSession(boolean forward) {
    	
    	if (sessions != null) {
    		if ((!forward && sessionIndex < sessions.size()-1) || (forward && sessionIndex > 0)) {
    			sessionIndex += forward ? -1 : 1;
    		} else {
    			return;
    		}
			
    		updateView();
		}
	}

	List sessionTimes;

    /**
     * Redraws for sessionIndex. It binds a new adapter, takes the session's matches and logo URLs,
     * and labels the previous and next buttons by comparing this session and its neighbours with
     * selectedDate and the current time. It then sets the round name and date. sessions must be
     * filled and sessionIndex must be valid.
     */
    final void updateView() {
        
		MatchesRowAdapter adapter = new MatchesRowAdapter(this);
		
		bindAdapter(adapter);
		
		SessionModel s = (SessionModel) sessions.get(sessionIndex);
		matches = s.getMatches();
		teamLogoUrls = s.getTeamLogoUrls();
                        
		Date date = ((SessionModel) sessions.get(sessionIndex)).getDate();
	    	    
	    // show the correct label for the arrows
	    if (sessionIndex == -1) {
	        isLastSession = true;
	        isFirstSession = true;
	        
	    } else {
            		
			isFirstSession = sessionIndex==0;
			
			isLastSession = sessionIndex == sessions.size() - 1;
			
			boolean hasLiveMatches = refreshSettings.hasMatches();
						        
			// Backgrounds are reset on every call, because an earlier call may have left grey
			// inactive buttons or live highlights.
			topRightButton.setBackgroundResource(R.drawable.nav_btn_selector);
			
			topLeftButton.setBackgroundResource(R.drawable.nav_btn_selector);
			
			naviBarText.setBackgroundResource(R.drawable.empty);
			topRightText.setBackgroundResource(R.drawable.empty);
			topLeftText.setBackgroundResource(R.drawable.empty);
		     
	        //time of this session
	        long thisSessionTime = ((SessionModel)sessions.get(sessionIndex)).getDate().getTime();

	        long now = System.currentTimeMillis();

	        int sessionCount = sessionTimes.size();
	        
	        // Showing a session earlier than the selected one, the next button describes index-1.
	        // With the selection at index 2, index 4 reads next results because index 3 is also
	        // earlier. Index 3 reads live, fixtures or next results because its neighbour is the
	        // selected session.
	        if(thisSessionTime < selectedDate){

	        	if(sessionIndex-1>=0){
	        		if((Long)sessionTimes.get(sessionIndex-1)<selectedDate){
	        			//next session is also before the default time, so show next_results
		        		topRightText.setText(getString(R.string.next_results));
					}else{

	        			if(hasLiveMatches){
	        				topRightText.setText(getString(R.string.live));			        				
	        				topRightText.setBackgroundResource(R.drawable.live_highlight_small);
	        			}else{
	        				//next session is not before the default time
		        			if(selectedDate > now){
		        				topRightText.setText(getString(R.string.fixtures));
		        			}else{
		        				topRightText.setText(getString(R.string.next_results));
		        			}
	        			}
	        		}
		        }else{
	        		resetNextButton();
	        	}
	        	
	        	if(!isLastSession){
	        		topLeftText.setText(getString(R.string.prev_results));
	        	}else{
	        		resetPreviousButton();
	        	}
	        		        
	        }else if(thisSessionTime > selectedDate){
	           
	            if(sessionCount > sessionIndex+1){
	                if((Long)sessionTimes.get(sessionIndex+1)>selectedDate){
		        		topLeftText.setText(getString(R.string.prev_fixtures));
	                }else{
	                    //previous time is to be displayed
	                    
	                    if(hasLiveMatches){
	                        topLeftText.setText(getString(R.string.live));                          
                            topLeftText.setBackgroundResource(R.drawable.live_highlight_small);
	                    }else{
		                    if(selectedDate > now){
		                        topLeftText.setText(getString(R.string.prev_fixtures));
		                    }else{
		                        topLeftText.setText(getString(R.string.results));
		                    }
	                    }
	                }
	            }else{
	        		resetPreviousButton();
	            }
	                
		        if(!isFirstSession){
	        		topRightText.setText(getString(R.string.next_fixtures));
	        	}else{
	        		resetNextButton();
		        }
	            
	        }else{
	            //if this session time is default
	            
	            //set default text and highlight
	            
	            if(hasLiveMatches){
	                naviBarText.setBackgroundResource(R.drawable.live_highlight_large);
		        	topRightText.setText(getString(R.string.fixtures));                  
		        	topLeftText.setText(getString(R.string.results));
		        }else{
		            //not highlighted
		            if(thisSessionTime > now){
		                //is in future
		                topRightText.setText(getString(R.string.next_fixtures));         
		                topLeftText.setText(getString(R.string.results));
		            }else{
			            //is in past
			            topRightText.setText(getString(R.string.fixtures));
			        	topLeftText.setText(getString(R.string.prev_results));
		            }
		        }

	            // A button with no neighbour at the end of the list is blanked and greyed after
	            // its label was set.
	            if(isFirstSession){
	            	resetNextButton();
	        	}	
	        	
	            if(isLastSession){
	            	resetPreviousButton();
				}
			}
	        
	        if(refreshSettings.hasMatches()){
	            //only show refresh icon for currently displayed results
		        ImageView button = (ImageView)findViewById(R.id.refresh_button);
		        long timeOfThisSession = ((SessionModel)sessions.get(sessionIndex)).getDate().getTime();
		        if(selectedDate == timeOfThisSession){
		            button.setVisibility(View.VISIBLE);
			    }else{
			        button.setVisibility(View.GONE);
			    }
	        }
	        
			roundText = (TextView) findViewById(R.id.match_round_txt);
			roundText.setText((String) roundNames.get(sessionIndex));

			roundDateText = (TextView) findViewById(R.id.match_round_date);
			roundDateText.setText(formatDate(date, DateFormat.MEDIUM));

		}

	    ListView listView = getListView();

		// This is the adapter bound at the start; notifying it redraws the rows with the new
		// matches.
		MatchesRowAdapter boundAdapter = (MatchesRowAdapter) listView
				.getAdapter();

		boundAdapter.notifyDataSetChanged();

	}
	
	Long nextRefreshTime;

	Thread refreshThread;
	
	@Override
	public void onDestroy() {
		
	    super.onDestroy();
	    
	    // Clearing refreshThread ends runRefreshLoop. Every logo URL is then released in the image
	    // cache, and each bitmap that was loaded is recycled.
	    if(!redirecting){
			
			refreshThread = null;
			
			if (bitmapCache != null) {
				
				getListView().getAdapter();
				
				synchronized(bitmapCache){
					ImageCache.getInstance().release(bitmapCache.keySet());
				}
					
			}
			
			if (bitmapCache != null) {
				Iterator i = bitmapCache.keySet().iterator();
				while (i.hasNext()) {
					String key = (String) i.next();
	
					Bitmap bitmap = (Bitmap) bitmapCache.get(key);
					
					if(bitmap!=null){
						bitmap.recycle();
					}
	
				}
			}
		}

	}

	@Override
	protected void onPause() {

		super.onPause();

		resetRefreshTimer();
		
		// runRefreshLoop exits within about 100 ms; onResume here fetches only once and starts no
		// thread.
		refreshThread = null;

	}

	@Override
	protected void onResume() {

	    super.onResume();
		
		awaitingMatchEvents = false;
		
		// refreshSettings stays null until showCompetition, so the first resume fetches nothing.
		if ((refreshSettings != null) && refreshSettings.hasMatches()) {
			fetchMatches();
		}

	}

	/** waits until the refresh time, refreshes on the UI thread, and repeats while this thread is the refresh thread */
	static void runRefreshLoop(MatchesView view) {

		Thread current = Thread.currentThread();

		while (view.refreshThread == current) {

			// Sleeps in 100 ms steps until the deadline passes, checking on each step that this is
			// still the refresh thread.
			while (view.refreshThread == current && Long.valueOf(System.currentTimeMillis()) <= view.nextRefreshTime) {
				try {
					Thread.sleep(100L);
				} catch (Exception e) {
				}
			}

			view.runOnUiThread(new MatchesReloadRunnable(view));

			// After posting a reload, it waits until resetRefreshTimer moves the deadline forward,
			// so each expired deadline posts one reload. For example, a 30 s timer reset at t
			// posts just after t+30 s and then waits for the next reset.
			while (view.refreshThread == current && Long.valueOf(System.currentTimeMillis()) >= view.nextRefreshTime) {
				try {
					Thread.sleep(100L);
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * With an interval of 0 the deadline is simply the current time.
	 */
	final void resetRefreshTimer() {

		nextRefreshTime = System.currentTimeMillis() + refreshIntervalMillis;

	}

	@Override
	public final void onItemClicked(int position) {

		// Only matches with both team names open their events, and resultMessage is saved first
		// for startActivity. Other matches show the no-results dialog.
		if(isPlayable(position)){
		    
		    Long matchCode = ((MatchModel)((SessionModel) sessions.get(sessionIndex)).getMatches().get(position)).getCode();
            resultMessage = ((MatchModel)((SessionModel) sessions.get(sessionIndex)).getMatches().get(position)).getResultMessage();
            
            
		    openMatchEvents(matchCode);
		}else{
		    showNoResults();
		}
	}
	
	/**
	 * True only when both team-name strings are non-null and non-empty.
	 */
	final boolean isPlayable(int position){
	    boolean isPlayable = false;
	    MatchModel matchModel = ((MatchModel)((SessionModel) sessions.get(sessionIndex)).getMatches().get(position));
	    String awayTeam = matchModel.getHomeTeamName();
	    String homeTeam = matchModel.getAwayTeamName();
	    if(awayTeam!=null && awayTeam.length()>0 && homeTeam!=null && homeTeam.length()>0){
			    	        
	        isPlayable = true;
	    }
	    return isPlayable;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent){
		
		
		// Request 8 returns a start time under "DATE". The first session with exactly that time is
		// shown; if none matches, the view is left unchanged.
		if(requestCode==8){
		      
		    if (resultCode != RESULT_OK) {
			    //intent was cancelled, do nothing
		    	
		    }else{
		        
		        Bundle bundle = intent.getExtras();
		        Long returnedSessionDate = bundle.getLong("DATE");
		        
		        //we find the first session with that date and select
		        
		        for(int i=0; i<sessions.size(); i++){
		        	
		            long timeOfSession = ((SessionModel)sessions.get(i)).getDate().getTime();
		            
		            if(timeOfSession == returnedSessionDate.longValue()){
		                
		                this.sessionIndex = i;
		                
		                updateView();
		               
		                break;
		            }
		            
		        }
		        
		    }
		    
		}

	}

	static void showMatchEvents(MatchesView view, Long matchCode) {
		view.openMatchEvents(matchCode);
	}

	boolean awaitingMatchEvents = false;
	
	/**
	 * Builds a link to the match's events by putting the match code in place of the first
	 * "--match--" in the competition's match URL. It sets awaitingMatchEvents, which onResume
	 * clears, and restarts the refresh countdown before opening the sub-screen.
	 */
	private void openMatchEvents(Long matchCode) {
	    
	    awaitingMatchEvents = true;

		String eventsUrl = UcomModel.getModel().getMenuModel().getCurrentCompetition().getMatchUrl();
		
		eventsUrl = eventsUrl.replaceFirst("--match--", matchCode.toString());
		
		LinkModel link = new LinkModel();		
		link.setUrl(eventsUrl);
		link.setType("match_events");
		link.setCode("ucl_match_events");
		link.setView(17);

		resetRefreshTimer();
		
		openSubView(link);

	}

	/**
	 * openSubView puts only "LINK"; the chosen match's result message goes along as the
	 * "RESULT_MESSAGE" extra that MatchEventsView reads.
	 */
	@Override
	public void startActivity(Intent intent) {
		intent.putExtra("RESULT_MESSAGE", resultMessage);
		super.startActivity(intent);
	}

	boolean loaded = false;
	
	@Override
	protected final void onDocumentParsed(LinkModel link) {
		
		// Results that arrive while the screen is finishing are ignored.
		if (!isFinishing()) {
							
			// View 3 marks the initial load, which is handled only until loaded is set.
			// Competitions that fetch live matches and send a calendar link use the
			// competition-load runnable; all others show plain content.
			if (link.getView() == 3) {
			
				if (!loaded) {
	
					if (UcomModel.getModel().getMenuModel()
								.getCurrentCompetition().getFetchLiveMatches()
								&& (link.getType() != null && link.getType()
									.equalsIgnoreCase("calendar"))) {
	
						runOnUiThread(new MatchesCompetitionLoadRunnable(this));
						
					} else {
		
						runOnUiThread(new ShowContentRunnable(this));
						
					}
				}
			}else{

				// Refresh results from fetchMatches (view -1) are applied on the UI thread.
				// Restarting the countdown also lets runRefreshLoop leave its post-reload wait.
				if(link.getType().equalsIgnoreCase("matches")){
					
					runOnUiThread(new MatchesRefreshTask(this));

					resetRefreshTimer();
				
				}
			}
		}
	}

	@Override
	protected final void onDocumentParseError(LinkModel link) {

		if (!isFinishing()) {
			
			runOnUiThread(new MatchesHideProgressRunnable(this));
				    
		}

	}

	static Bitmap getTeamLogo(MatchesView view, String url) {
		return view.getLogoBitmap(url);
	}

	/**
	 * Unknown URLs and logos still loading both give the placeholder, so this never returns null
	 * once onCreate has set it.
	 */
	private Bitmap getLogoBitmap(String url) {

		Bitmap ret = null;
		synchronized(bitmapCache){
			ret = (Bitmap) bitmapCache.get(url);
			if(ret==null){
				ret = placeholderBitmap;
			} 
		}
		return ret;
	}

	static void putTeamLogo(MatchesView view, String url, Bitmap bitmap) {
		synchronized (view.bitmapCache) {
			view.bitmapCache.put(url, bitmap);
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
	    
		// Flings that are faster vertically than horizontally are ignored. vx > 0 moves to a
		// higher index and vx < 0 to a lower one; for example, vx 800 with vy 200 calls
		// moveSession(false). The method returns true even when moveSession stops at an end.
		boolean lateralFling = Math.abs(vy)>Math.abs(vx);
		
		boolean swiped = false;
		
		if(sessionIndex!=-1&&!lateralFling){
		    if(vx>0){
		    	moveSession(false);
				swiped = true;
			}else if(vx<0){
				moveSession(true);
				swiped = true;
		    }
		}

		return swiped;
	}

	/**
	 * Replaces every "--team--" in the competition's logo template with the team code; a null code
	 * returns the template unchanged.
	 */
	static String getTeamLogoUrl(Long teamCode) {
		String teamLogoUrl = UcomModel.getModel().getMenuModel().getCurrentCompetition().getTeamLogoUrl();
		return teamCode != null ? teamLogoUrl.replaceAll("--team--", teamCode.toString()) : teamLogoUrl;
	}

	static void subscribeToMatch(MatchesView view, Long matchCode, String title, String details) {
		// With 10 or more favourites a toast is shown and nothing is added.
		if (view.getFavouritesController().favouriteCount() >= 10) {
			view.showFavouritesLimitToast();
		} else {
			view.teamLogoUrls.get(view.position);
			view.getFavouritesController().addFavourite(view, matchCode.longValue(), title, view.matchesCompetitionCode, details);
		}
	}

	static void unsubscribeFromMatch(MatchesView view, Long matchCode, String title) {
		view.getFavouritesController().removeFavourite(view, matchCode.longValue(), title);
	}
	
	final void showNoResults(){

	    // Each call creates a new dialog and keeps it in the dialog field.
	    dialog = new AlertDialog.Builder(this).create();
        
	    CharSequence message = getResources().getText(R.string.no_results_available_check_back_later);
	    	    
	    dialog.setMessage(message);

		dialog.show();
	}

	GestureDetector swipeDetector = null;
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		  return swipeDetector != null && swipeDetector.onTouchEvent(event);
	}
	
	/**
	 * Set only when onCreate redirects, so that onDestroy skips cleaning up state it never built.
	 */
	private boolean redirecting = false;

	RelativeLayout naviBarText;
	
	LinearLayout topRightButton;
	LinearLayout topLeftButton;

	LinearLayout bottomLeftButton;

	LinearLayout bottomRightButton;
	
	TextView topRightText;
	TextView topLeftText;

	private TextView roundText;

	private TextView roundDateText;
	
	/**
	 * Start time in ms of the session nearest today, and the reference for the before and after
	 * labels.
	 */
	long selectedDate;
	
	ProgressBar progressBar;
	
	BannerCatalog refreshSettings = null;
	
	/**
	 * Stays 0 unless showCompetition finds a non-zero refresh interval.
	 */
	int refreshIntervalMillis = 0;
	
	AdapterView.OnItemLongClickListener onItemLongClickListener = new MatchLongClickListener(this);
	
}
