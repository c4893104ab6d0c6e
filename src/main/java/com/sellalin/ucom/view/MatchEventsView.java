package com.sellalin.ucom.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellalin.common.dom.DocumentObject;
import com.sellalin.common.image.ImageCache;
import com.sellalin.common.image.ImageCacheListener;
import com.sellalin.seucom.view.R;
import com.sellalin.ucom.controller.UcomController;
import com.sellalin.ucom.model.LineupModel;
import com.sellalin.ucom.model.LineupPlayerModel;
import com.sellalin.ucom.model.LinkModel;
import com.sellalin.ucom.model.MatchEventModel;
import com.sellalin.ucom.model.MenuCompetitionModel;
import com.sellalin.ucom.model.ProductsModel;
import com.sellalin.ucom.model.UcomModel;

import java.io.ByteArrayInputStream;
import java.util.List;

/**
 * Shows the events, score and lineups of a single match.
 */
public class MatchEventsView extends BaseListActivity implements ImageCacheListener {

    /** The match event model. */
    MatchEventModel matchEventModel = null;

    /** The event ids. */
    List<Long> eventIds = null;

    /** The home logo url. */
    String homeLogoUrl = null;

    /** The away logo url. */
    String awayLogoUrl = null;

    /** The lineup model. */
    LineupModel lineupModel = null;

    /** Sorted home and away lineups. */
    List<List<LineupPlayerModel>> homeLineup;
    List<List<LineupPlayerModel>> awayLineup;

    /** Lineup adapters. */
    LineupRowAdapter lineupAdapter;
    LineupAdapter substitutesAdapter;
    
    RelativeLayout homeTeamButton, awayTeamButton;
    ImageView homeFavStar, awayFavStar;

    /** The listener for clicking on a team button. */
    View.OnClickListener rowClickListener = new TeamButtonClickListener(this);

    /** The products model. */
    private ProductsModel productsModel = null;
    
    private String productsKey = null;

    /**
     * Inflates the view with match events resources and starts fetching the
     * match given in the intent.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!UcomView.initialised) {
            // Marks the redirect so onResume does not start auto refresh for an activity that has
            // gone home.
            redirected = true;
            goHome();
            return;
        }
        requestNoTitle();

        setContentView(R.layout.match_events);

        updateHeaderForCompetition();
        RelativeLayout layout = (RelativeLayout)findViewById(R.id.main_layout);
        layout.setBackgroundResource(R.drawable.background_ucl);
        progressBar = (ProgressBar)findViewById(R.id.progress_bar);

        progressBar.setVisibility(View.VISIBLE);

        Bundle extras = getIntent().getExtras();

        // The "LINK" extra holds a serialised LinkModel; if reading it throws, linkModel stays
        // null and the fetch thread receives null.
        byte bytes[] = extras.getByteArray("LINK");

        ByteArrayInputStream stream = new ByteArrayInputStream(bytes);

        LinkModel linkModel = null;

        try {
            linkModel = (LinkModel) DocumentObject.read(stream);
        } catch (Exception ex) {
        }

        new EventsFetchThread(this, linkModel).start();

    }

    /**
     * Fades in the match row and list, and fades out the loading progress bar.
     */
    static void fadeInContent(MatchEventsView view) {
        RelativeLayout matchesRow = (RelativeLayout) view.findViewById(R.id.matches_row);
        matchesRow.setVisibility(View.VISIBLE);
        LinearLayout listLayout = (LinearLayout) view.findViewById(R.id.list_layout);
        listLayout.setVisibility(View.VISIBLE);
        Animation fadeIn = AnimationUtils.loadAnimation(view, R.anim.fade_in);
        matchesRow.startAnimation(fadeIn);
        listLayout.startAnimation(fadeIn);
        view.getListView().startAnimation(fadeIn);
        Animation fadeOut = AnimationUtils.loadAnimation(view, R.anim.fade_out);
        view.progressBar.startAnimation(fadeOut);
    }

    /**
     * Fills the header and event list from the fetched match, then requests
     * the lineup and starts auto refresh.
     */
    static void showMatchEvents(MatchEventsView view) {
        view.matchEventModel = UcomModel.getModel().getMatchEventModel();
        view.eventIds = view.matchEventModel.getEventIds();
        view.setBottomNavButtons(1);
        view.updateHeaderForCompetition();
        // The logo urls are kept so onImageLoaded can tell which logo finished by comparing its
        // key.
        view.homeLogoUrl = buildTeamLogoUrl(view.matchEventModel.getHomeTeamId());
        view.awayLogoUrl = buildTeamLogoUrl(view.matchEventModel.getAwayTeamId());
        view.loadLogo(R.id.home_logo, view.homeLogoUrl);
        view.loadLogo(R.id.away_logo, view.awayLogoUrl);
        ((TextView) view.findViewById(R.id.home_text)).setText(view.matchEventModel.getHomeTeamName());
        ((TextView) view.findViewById(R.id.away_text)).setText(view.matchEventModel.getAwayTeamName());
        // A current competition is in place here because buildTeamLogoUrl above selects one when
        // none is set.
        String competitionCode = UcomModel.getModel().getMenuModel().getCurrentCompetition().getCode();
        ((LinearLayout) view.findViewById(R.id.score_layout))
                .setBackgroundResource(TeamImageResources.subnavSmallResource(competitionCode));
        view.updateScore();
        view.homeTeamButton = (RelativeLayout) view.findViewById(R.id.home_team_btn);
        view.awayTeamButton = (RelativeLayout) view.findViewById(R.id.away_team_btn);
        view.homeFavStar = (ImageView) view.findViewById(R.id.home_fav_star);
        view.awayFavStar = (ImageView) view.findViewById(R.id.away_fav_star);
        Long homeTeamId = view.matchEventModel.getHomeTeamId();
        if (view.isFavourite(homeTeamId)) {
            view.homeFavStar.setImageResource(R.drawable.star_selected_fav);
        }
        Long awayTeamId = view.matchEventModel.getAwayTeamId();
        if (view.isFavourite(awayTeamId)) {
            view.awayFavStar.setImageResource(R.drawable.star_selected_fav);
        }
        view.homeTeamButton.setOnClickListener(view.rowClickListener);
        view.awayTeamButton.setOnClickListener(view.rowClickListener);
        view.eventsAdapter = new MatchEventsAdapter(view);
        view.bindAdapter(view.eventsAdapter);
        view.getListView().setSmoothScrollbarEnabled(false);
        String homeUrl = buildTeamLogoUrl(view.matchEventModel.getHomeTeamId());
        ImageCache.getInstance().load(homeUrl, view, true);
        String awayUrl = buildTeamLogoUrl(view.matchEventModel.getAwayTeamId());
        ImageCache.getInstance().load(awayUrl, view, true);
        view.getListView().setVerticalFadingEdgeEnabled(false);
        // The lineup is fetched only when the match reports one and a competition is current;
        // replaceAll swaps every "--match--" in the template for the match code.
        if (view.matchEventModel.getHasLineup()) {
            LinkModel linkModel = new LinkModel();
            MenuCompetitionModel currentCompetition = UcomModel.getModel().getMenuModel().getCurrentCompetition();
            if (currentCompetition != null) {
                linkModel.setUrl(currentCompetition.getMatchLineUpUrl()
                        .replaceAll("--match--", "" + view.matchEventModel.getCode()));
                linkModel.setType("match_lineup");
                linkModel.setCode("ucl_match_lineup");
                new EventsFetchThreadAlt(view, linkModel).start();
            }
        }
        // Auto refresh starts only after the model, header and adapter are set, since the refresh
        // path reads them.
        view.startRefresh();
        view.progressBar.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the list with the events and, when available, the lineups and
     * substitutes.
     */
    static void showLineup(MatchEventsView view) {
        // A new composite adapter is built on every call, so sections are never added twice; their
        // order is events, then lineup and substitutes, and those two only when a lineup exists.
        view.listAdapter = new LineupHeaderFactory(view);
        view.matchEventModel = UcomModel.getModel().getMatchEventModel();
        view.eventIds = view.matchEventModel.getEventIds();
        view.eventsAdapter = new MatchEventsAdapter(view);
        view.listAdapter.addSection("", "", view.eventsAdapter);
        view.lineupModel = LineupModel.getInstance();
        if (view.lineupModel.hasLineup()) {
            view.homeLineup = view.lineupModel.getSortedHomeLineup();
            view.awayLineup = view.lineupModel.getSortedAwayLineup();
            view.lineupAdapter = new LineupRowAdapter(view);
            view.substitutesAdapter = new LineupAdapter(view);
            view.listAdapter.addSection(view.matchEventModel.getHomeTeamName(),
                    view.matchEventModel.getAwayTeamName(), view.lineupAdapter);
            view.listAdapter.addSection(view.getString(R.string.substitutes),
                    view.getString(R.string.substitutes), view.substitutesAdapter);
        }
        view.bindAdapter(view.listAdapter);
        view.listAdapter.notifyDataSetChanged();
        view.updateScore();
    }

    /**
     * Builds the logo url of the given team for the current competition.
     */
    private static String buildTeamLogoUrl(Long teamId) {
		
		MenuCompetitionModel mcm = UcomModel.getModel().getMenuModel().getCurrentCompetition();
        if (mcm==null) {
       		// With no current competition the UCL one is selected and read back before its logo
       		// template is used.
       		selectUclCompetition();
       		mcm = UcomModel.getModel().getMenuModel().getCurrentCompetition();

        }
        
    	// Every "--team--" becomes the team id; for example team 52 turns ".../--team--.png" into
    	// ".../52.png".
    	String url = mcm.getTeamLogoUrl().replace("--team--", teamId.toString());
	
    	return url;
    }

    static void requestLogo(MatchEventsView view, int id, String url) {
        view.loadLogo(id, url);
    }
    
    private void loadLogo(int id, String url) {
    	ImageView iv = (ImageView) findViewById(id);
    	Bitmap logo = ImageCache.getInstance().getBitmap(url);
        if (logo!=null) {
        	iv.setImageBitmap(logo);
        } else {
            ImageCache.getInstance().load(url, this, true);
        }
    }
    /**
     * Update the home, away score.
     */
    final void updateScore() {
        TextView tv = (TextView) findViewById(R.id.score_text);

        // Before kick-off, or with no events yet, the score field shows the start date instead. A
        // score such as "2-1" splits into two parts and shows as "2 - 1"; any other shape leaves
        // the text unchanged.
        if (eventIds.size() == 0 || !matchEventModel.getHasStarted()) {
        	if (matchEventModel.getStartDate()!=null) {
            	tv.setText(formatDate(matchEventModel.getStartDate(), 0));
        	}
        }
        else {

        	String score = matchEventModel.getScore();
        	String[] points = score.split("-");
        	if (points.length == 2) {
                tv.setText(points[0] + " - " + points[1]);
            }
        }

		// aggregate
		tv = (TextView) findViewById(R.id.agg_text);
		// An empty aggregate or penalty score means there is none, and the field keeps its current
		// text.
		if (matchEventModel.getAggregateScore().length()>0) {
			tv.setText(this.getString(R.string.aggregate) + " " + matchEventModel.getAggregateScore());
		}

		// penalties
		tv = (TextView) findViewById(R.id.result_text);
		String penalties = matchEventModel.getPenaltyScore();
		if (penalties.length()>0) {
			tv.setText("P " + penalties);
		}

		// result message passed in the intent
		tv = (TextView) findViewById(R.id.result_text);
		// This writes to the same result_text view as the penalties, so a result message from the
		// intent replaces the penalty text.
		String resultMessage = getIntent().getStringExtra("RESULT_MESSAGE");
		if (resultMessage!=null) {
			tv.setText(resultMessage);
		}

        tv = (TextView) findViewById(R.id.state_text);
        if (eventIds.size()>0) {
        	int status = matchEventModel.getMatchState();

			// A state of 0 leaves the text alone; any other value is used as a string resource id.
			if (status != 0) {
				tv.setText(getResources().getString(status));
			}
		}
    }

    /**
     * Extends the refresh deadline and reloads the match events.
     */
    @Override
    public final void onNavReady() {
        // Pushes the next automatic refresh a full interval past now before reloading.
        resetRefreshDeadline();
        loadMatchEvents();
    }

    /**
     * Clears the refresh thread so that its loop ends.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing the field makes the loop's identity check fail, so the thread leaves within
        // about 100 ms.
        refreshThread = null;
    }

    /**
     * Clears the refresh thread so that its loop ends while paused.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // The loop stops while paused; onResume starts a new thread.
        refreshThread = null;
    }

    /**
     * Restarts auto refresh once the match has been loaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // startRefresh reads matchEventModel, so it runs only after the match has loaded and when
        // the activity did not redirect home.
        if (!redirected && matchEventModel != null) {
            startRefresh();
        }
    }

    /**
     * Loop of the refresh thread: waits for the deadline, triggers a refresh
     * on the UI thread, then waits for the deadline to be extended.
     */
    static void runRefreshLoop(MatchEventsView view) {
        Thread thread = Thread.currentThread();
        // A thread runs only while it is the current refreshThread, so starting a new one in
        // startRefresh also retires the old one.
        while (view.refreshThread == thread) {
            // First wait: poll every 100 ms until the deadline passes.
            while (view.refreshThread == thread && System.currentTimeMillis() <= view.refreshDeadline) {
                try {
                    Thread.sleep(100L);
                } catch (Exception e) {
                }
            }
            view.runOnUiThread(new EventsRefreshTask(view));
            // Second wait: hold until something moves the deadline forward, so only one refresh is
            // posted per deadline.
            while (view.refreshThread == thread && System.currentTimeMillis() >= view.refreshDeadline) {
                try {
                    Thread.sleep(100L);
                } catch (Exception e) {
                }
            }
        }
    }

    /** Auto refresh interval in milli seconds. */
    private int refreshIntervalMs = 0;

    /** Auto refresh thread; cleared to stop it. */
    volatile Thread refreshThread;

    /** Time in milli seconds at which the next auto refresh is due. */
    volatile Long refreshDeadline;

    /**
     * Extend refresh deadline to the interval after this activity.
     */
    private void resetRefreshDeadline() {
        // For example a refresh of 30 s gives a deadline 30000 ms after now. Before startRefresh
        // the interval is 0, and the deadline is simply now.
        refreshDeadline = System.currentTimeMillis() + refreshIntervalMs;
    }

    /** Set when the activity redirects home because the app is not initialised. */
    private boolean redirected = false;

    /**
     * Stores auto-refresh period before starting the refresh thread.
     */
    final void startRefresh() {

        Integer refresh = matchEventModel.getRefresh();
        // A missing or zero refresh period turns auto refresh off; no thread starts and the
        // refresh button stays hidden.
        if (refresh == null || (refresh != null && refresh == 0)) {
            return;
        }
        
        // The model gives seconds; for example 30 becomes 30000 ms.
        refreshIntervalMs = refresh * 1000;

        // The deadline must be set before the thread starts, because the loop unboxes it on its
        // first check.
        resetRefreshDeadline();

        refreshThread = new Thread(new EventsReloadTask(this));
        refreshThread.start();
        
        ImageView ib = (ImageView)findViewById(R.id.refresh_button);
        ib.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles the given team as favourite, unless the favourites limit has
     * been reached.
     */
    static void toggleFavourite(MatchEventsView view, Long teamId, String teamName, String details) {
        // At most 10 favourites are allowed. Both team buttons are made clickable again here, as
        // updateFavouriteStar does after a toggle.
        if (view.getFavouritesController().favouriteCount() >= 10) {
            view.showFavouritesLimitToast();
            view.homeTeamButton.setClickable(true);
            view.awayTeamButton.setClickable(true);
        } else {
            view.getFavouritesController().addFavourite(view, teamId.longValue(), teamName,
                    view.competitionCode, details);
        }
    }

    /**
     * Updates activity favourite image and enables favourite button.
     * 
     * @param msg
     *            the msg
     */
    @Override
	public final void showAddedToFavourites(BaseActivity activity, String msg) {
		super.showAddedToFavourites(this, msg);
        // The update runs at once when already on the UI thread; otherwise it is posted there.
        runOnUiThread(new SectionRefreshTask(this, msg));
    }

    /**
     * Updates activity unfavourite image and enables unfavourite button.
     * 
     * @param msg
     *            the msg
     */
    @Override
	public final void showRemovedFromFavourites(BaseActivity activity, String msg) {
		super.showRemovedFromFavourites(this, msg);
        runOnUiThread(new SectionLoadTask(this, msg));
    }

    /**
     * Sets the star of the given team to selected or unselected and enables
     * both team buttons.
     */
    static void updateFavouriteStar(MatchEventsView view, String teamName, boolean added) {
        if (added) {
            // Names are compared without case against the home team, and any name that does not
            // match is treated as the away team.
            if (teamName.equalsIgnoreCase(view.matchEventModel.getHomeTeamName())) {
                view.homeFavStar.setImageResource(R.drawable.star_selected_fav);
            } else {
                view.awayFavStar.setImageResource(R.drawable.star_selected_fav);
            }
        } else if (teamName.equalsIgnoreCase(view.matchEventModel.getHomeTeamName())) {
            view.homeFavStar.setImageResource(R.drawable.star_unselected_fav);
        } else {
            view.awayFavStar.setImageResource(R.drawable.star_unselected_fav);
        }
        view.homeTeamButton.setClickable(true);
        view.awayTeamButton.setClickable(true);
    }

    @Override
    protected final void onDocumentParsed(LinkModel mutatedLink) {
        if (!isFinishing()) {
        	// View 17 is checked before the link type, so a view-17 link is always handled as a
        	// refresh whatever its type.
        	if (mutatedLink.getView()==17) {
            	runOnUiThread(new MatchEventsRefreshRunnable(this));
            } else
            if (mutatedLink.getType().equals("match_lineup")) {
                runOnUiThread(new MatchEventsUpdateRunnable(this));
            } else           
            if (mutatedLink.getType().equals("products")) {
                    this.productsModel = UcomModel.getModel().getProductsModel();

            } else {
                runOnUiThread(new MatchEventsReloadRunnable(this));
                // Moving the deadline ends the refresh loop's second wait and schedules the next
                // auto refresh one interval later.
                resetRefreshDeadline();
            }
        }
    }
    
    /**
     * When match events have been fetched, extends the refresh deadline and
     * shows the refresh button again.
     */
    @Override
    protected final void onDocumentParseError(LinkModel mutatedLink) {
        if (!isFinishing()) {
            String section = mutatedLink.getType();
            
            // The type is checked for null before the case-insensitive compare; only match_events
            // links outside view 17 extend the deadline and bring back the refresh button.
            if (mutatedLink.getView() != 17 &&
                    section != null && mutatedLink.getType().equalsIgnoreCase("match_events")) {
				resetRefreshDeadline();
	            setRefreshVisible(false);
            }
        }
    }

    @Override
    public final void onImageLoaded(String key) {
        // A key matching neither stored url is ignored; before the match loads, both urls are null
        // and never match.
        if (key.equals(homeLogoUrl)) {
            runOnUiThread(new MatchEventsHomeLogoRunnable(this));
        } else if (key.equals(awayLogoUrl)) {
            runOnUiThread(new MatchEventsAwayLogoRunnable(this));
        }
    }

    @Override
    public final void onImageError(String key, Exception exception) {
        // do nothing
    }

    static void hideRefreshProgress(MatchEventsView view) {
        view.setRefreshVisible(false);
    }

    /** Reference to adapter for refreshing. */
    CompositeAdapter listAdapter;
	MatchEventsAdapter eventsAdapter;

    /** progress bar instance */
    ProgressBar progressBar = null;

    /**
     * Shows either the refresh progress bar or the refresh button.
     */
    private void setRefreshVisible(boolean show) {
        ProgressBar progresser = (ProgressBar)findViewById(R.id.refresh_progress);
        ImageView refresher = (ImageView)findViewById(R.id.refresh_button);
        if (show) {
    		refresher.setVisibility(View.GONE);        	
    		progresser.setVisibility(View.VISIBLE);
        } else {
    		progresser.setVisibility(View.GONE);        	
    		refresher.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Load match events.
     */
    final void loadMatchEvents() {
    	// The refresh progress shows until onDocumentParseError or hideRefreshProgress swaps the button
    	// back.
    	setRefreshVisible(true);

        // replaceFirst substitutes only the first "--match--", unlike the lineup url, and needs a
        // current competition.
        String url = UcomModel.getModel().getMenuModel().getCurrentCompetition().getMatchUrl()
                .replaceFirst("--match--", "" + matchEventModel.getCode());
 
        LinkModel linkModel = new LinkModel();
        linkModel.setUrl(url);
        linkModel.setType("match_events");
        linkModel.setCode("ucl_match_events");

        UcomController.getInstance().fetchLink(this, linkModel);
    }

}
