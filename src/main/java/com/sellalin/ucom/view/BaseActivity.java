/*
 * Base activity shared by the app's screens: it sets up the header, the scrolling competition tab
 * bar, the fixed menu bar and the bottom navigation arrows, and it opens other screens by
 * serializing a LinkModel into the "LINK" intent extra. The screen class is picked from the link's
 * view code by intentForView. Subclasses hook in through empty callbacks such as onDocumentParsed,
 * onDocumentParseError, onMenuRefresh and onFavouritesChanged, which this class calls from its
 * link-listener, menu and favourites methods. Menu, competition and session data are read from the
 * shared UcomModel and SessionState singletons, and the static upgradePending flag is shared by
 * every instance. It also formats dates, derives a server-based clock and drives the purchase and
 * voucher dialogs and requests.
 */
package com.sellalin.ucom.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sellalin.common.task.AsyncParseTask;
import com.sellalin.common.text.TextReplacer;
import com.sellalin.seucom.view.R;
import com.sellalin.seucom.view.SEUcomView;
import com.sellalin.ucom.controller.BuyHandler;
import com.sellalin.ucom.controller.FavouritesDatabaseHelper;
import com.sellalin.ucom.controller.LinkListener;
import com.sellalin.ucom.controller.RedeemVoucherParser;
import com.sellalin.ucom.controller.UcomController;
import com.sellalin.ucom.model.LinkModel;
import com.sellalin.ucom.model.MatchProductModel;
import com.sellalin.ucom.model.MenuCompetitionModel;
import com.sellalin.ucom.model.MenuModel;
import com.sellalin.ucom.model.OverrideModel;
import com.sellalin.ucom.model.ProductModel;
import com.sellalin.ucom.model.ProductsModel;
import com.sellalin.ucom.model.Reminder;
import com.sellalin.ucom.model.SessionState;
import com.sellalin.ucom.model.UcomModel;
import com.sellalin.ucom.model.UpgradeModel;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * Implements GestureDetector.OnGestureListener with callbacks that all report "not handled", and
 * LinkListener so that link loading reports back into onDocumentParsed and onDocumentParseError.
 */
public class BaseActivity extends Activity implements GestureDetector.OnGestureListener, LinkListener
{
	/**
	 * Static, so one value covers every screen: openUpdateUrl sets it when the update status is 1,
	 * and then each onResume shows the upgrade dialog again.
	 */
	static boolean upgradePending = false;
	
	/**
	 * Stays null until initGestureDetector runs; while it is null, onTouchEvent falls back to the
	 * Activity's own handling.
	 */
	protected GestureDetector gestureDetector = null;
	/**
	 * Read by populateMenuBar to pick the "teams" tab label, so it must be set before a menu is
	 * built.
	 */
	protected String competitionCode = null;

	/**
	 * These formatters are built once per instance with the default locale, and formatDate codes 0
	 * to 4 choose among them.
	 */
	private DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
	private DateFormat mediumDateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
	
	private DateFormat shortDateFormat = DateFormat.getDateInstance(DateFormat.YEAR_FIELD);
	private DateFormat fullDateFormat = DateFormat.getDateInstance(DateFormat.FULL);
	
	/**
	 * Token replaced by the team name in the added/removed favourites toast templates; only its
	 * first occurrence is replaced.
	 */
	private String teamNamePlaceholder = "{teamName}";

	ProgressDialog progressDialog = null;

	/**
	 * Hands dismissal to a DismissProgressRunnable on the UI thread, so any thread may call it.
	 */
	final protected void postToUi() 
	{
		runOnUiThread(new DismissProgressRunnable(this)); 
	}
	
	/**
	 * Requires the menu model to have a current competition. The code is also kept in
	 * competitionCode, so later tab labels follow it.
	 */
	public final void updateHeaderForCompetition() 
	{
		competitionCode = UcomModel.getModel().getMenuModel().getCurrentCompetition().getCode();
		setHeaderBackground(TeamImageResources.headerResource(competitionCode));
	}
	
	/**
	 * A null code restores the plain main menu title bar; any other code takes its header image
	 * from TeamImageResources.
	 */
	public final void setCompetitionCode(String competitionCode) 
	{
		this.competitionCode = competitionCode;
		if(competitionCode == null) 
		{
			setHeaderBackground(R.drawable.main_menu_title_bar);
		}
		else
		{
			setHeaderBackground(TeamImageResources.headerResource(competitionCode));
		}
	}
	
	/**
	 * Does nothing when the layout has no bottom_nav_bar.
	 */
	public final void hideBottomNavBar() 
	{
		RelativeLayout bottomNav = (RelativeLayout) findViewById(R.id.bottom_nav_bar);
		if(bottomNav != null) 
		{
			bottomNav.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The argument is a bit mask: 1 wires the refresh button, 2 shows an active next arrow, 8 an
	 * inactive next arrow, 4 an active previous arrow and 0x10 an inactive one. For example, 6
	 * shows the bar with both arrows active. The checks run in the order 2, 8, 4, 0x10, so if 4
	 * and 0x10 are both set, the inactive image wins but the listener added for 4 stays. Any bit
	 * other than 1 requires the layout to contain bottom_nav_bar, because it is not null-checked
	 * here.
	 */
	public final void setBottomNavButtons(int buttons) 
	{
		if((buttons & 1) > 0) 
		{
			ImageView refresh = (ImageView) findViewById(R.id.refresh_button);
			refresh.setOnClickListener(new NavReadyClickListener(this));
		}
		RelativeLayout bottomNav = (RelativeLayout) findViewById(R.id.bottom_nav_bar);
		if((buttons & 2) > 0) 
		{
			bottomNav.setVisibility(View.VISIBLE);
			ImageView next = (ImageView) bottomNav.findViewById(R.id.next_button);
			next.setImageResource(R.drawable.next_btn_selector);
			next.setOnClickListener(new MenuRefreshClickListener(this));
		}
		
		if((buttons & 8) > 0) 
		{
			bottomNav.setVisibility(View.VISIBLE);
			ImageView next = (ImageView) bottomNav.findViewById(R.id.next_button);
			next.setImageResource(R.drawable.next_btn_inactive);
			next.setVisibility(View.VISIBLE);
		}
		
		if((buttons & 4) > 0) 
		{
			bottomNav.setVisibility(View.VISIBLE);
			ImageView prev = (ImageView) bottomNav.findViewById(R.id.prev_button);
			prev.setImageResource(R.drawable.prev_btn_selector);
			prev.setOnClickListener(new FixedMenuClickListener(this));
		}
		
		if((buttons & 0x10) > 0) 
		{
			bottomNav.setVisibility(View.VISIBLE);
			ImageView prev = (ImageView) bottomNav.findViewById(R.id.prev_button);
			prev.setImageResource(R.drawable.prev_btn_inactive);
			prev.setVisibility(View.VISIBLE);
		}
	}

	public final void showNewsHeader() 
	{
		// Assumes the layout has header_logo and header_text; both are dereferenced without a
		// check.
		ImageView headerLogo = (ImageView) findViewById(R.id.header_logo);
		headerLogo.setVisibility(View.VISIBLE);
		
		TextView headerText = (TextView) findViewById(R.id.header_text);
		headerText.setText(R.string.news_centre);
		headerText.setVisibility(View.VISIBLE);
	}

	/**
	 * A missing header view is ignored, so screens without a header can call this safely.
	 */
	public final void setHeaderBackground(int resource) 
	{
		RelativeLayout header = (RelativeLayout) findViewById(R.id.header);
		if(header != null) 
		{
			header.setBackgroundResource(resource);
		}
	}
	
	public final void hideHeader() 
	{
		RelativeLayout header = (RelativeLayout) findViewById(R.id.header);
		if(header != null) 
		{
			header.setVisibility(View.GONE);
		}
	}
	
	public final void hideMenuBar() 
	{
		RelativeLayout menubar = (RelativeLayout) findViewById(R.id.menu_bar);
		if(menubar != null) 
		{
			menubar.setVisibility(View.GONE);
		}
	}
	
	public final void hideFixedMenuBar() 
	{
		View fixedMenu = findViewById(R.id.fixed_menu_bar);
		if(fixedMenu != null) 
		{
			fixedMenu.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Empty hook for subclasses; the MenuRefreshClickListener wired by setBottomNavButtons bit 2
	 * is the path meant to reach screen-specific refresh code.
	 */
	public void onMenuRefresh() 
	{
	}
	
	public void onFixedMenuReady() 
	{
	}
	
	public void onNavReady() 
	{
	}
	
	/**
	 * Android accepts window features only before setContentView, so subclasses must call this
	 * first in onCreate.
	 */
	public final void requestNoTitle() 
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	/**
	 * Builds the four competition tabs in the order calendar, teams, news, photos. Each link is
	 * given a view code (3, 7, 5 and 6) that intentForView turns into MatchesView, TeamsView,
	 * NewsView and PhotosView. Every one of the four link types must exist in the competition,
	 * since the returned links are dereferenced without a check. If current names no link,
	 * currentLink is null and no tab gets a click listener.
	 */
	public final void buildCompetitionMenu(MenuCompetitionModel competition, String current) 
	{
		final List 		tabs = new ArrayList(4);
		
		// calendar
		final LinkModel calendar = competition.getLinkByType("calendar");
		calendar.setView(3);
		tabs.add(calendar);
		// teams
		final LinkModel teamsLink = competition.getLinkByType("teams");
		teamsLink.setView(7);
		tabs.add(teamsLink);
		// news
		final LinkModel newsLink = competition.getLinkByType("news");
		newsLink.setView(5);
		tabs.add(newsLink);
		// photos
		final LinkModel photosLink = competition.getLinkByType("photos");
		photosLink.setView(6);
		tabs.add(photosLink);
		
		final LinkModel currentLink = competition.getLinkByType(current);
		populateMenuBar(tabs, currentLink);
	}
	
	/**
	 * Adds one centred, bold text tab per link to menu_bar_layout. The current tab is drawn grey
	 * on black text and gets no listener, while the others are white on a transparent background
	 * and open their link through SubnavClickListener. Types without a known label get null text.
	 * The "teams" label depends on competitionCode.
	 */
	private void populateMenuBar(List tabs, LinkModel currentLink)
	{
		RelativeLayout menuBar 	= (RelativeLayout) findViewById(R.id.menu_bar);
		menuBar.setVisibility(View.VISIBLE);
		
		final LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		final LinearLayout layoutMenu = (LinearLayout)findViewById(R.id.menu_bar_layout);
		final Iterator iter = tabs.iterator();
		
		// Horizontal offset for the initial smooth scroll; it is recomputed when the current tab
		// is met and stays 0 if no tab matches.
		int scrollTo = 0;
		int button = 0;

		while(iter.hasNext())
		{
			final LinkModel menuItem = (LinkModel)iter.next();
			
			String tabTitle = menuItem.getType();
			if(tabTitle.equals("calendar"))
			{
				tabTitle = getResources().getString(R.string.matches_uc);
			}
			else if(tabTitle.equals("matches"))
			{
				tabTitle = getResources().getString(R.string.matches_uc);
			}
			else if(tabTitle.equals("news"))
			{
				tabTitle = getResources().getString(R.string.news_uc);
				
			}
			else if(tabTitle.equals("photos"))
			{
				tabTitle = getResources().getString(R.string.photos_uc); 
			
			}
			else if(tabTitle.equals("standings"))
			{
				tabTitle = getResources().getString(R.string.standings_uc); 
			}
			else if(tabTitle.equals("teams"))
			{
				tabTitle = getResources().getString(TeamImageResources.labelResource(competitionCode)); 
			}
			else
			{
				tabTitle = null;
			}

			final LinearLayout viewButton = new LinearLayout(this);
			viewButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT));
			viewButton.setGravity(Gravity.CENTER);

			// button
			final TextView buttonText = new TextView(this);
			buttonText.setTextSize(13);
			buttonText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

			buttonText.setGravity(Gravity.CENTER);
			buttonText.setPadding(15, 8, 15, 0);
			buttonText.setTag("subnavButton");
			buttonText.setText(tabTitle);
			buttonText.setVisibility(View.VISIBLE);
			
			// The current tab is matched by type rather than by identity, so it does not have to
			// be the same object as the one in the list.
			if((currentLink != null) && menuItem.getType().equals(currentLink.getType()))
			{
				buttonText.setTextColor(getResources().getColor(R.color.black));
				buttonText.setBackgroundResource(R.drawable.btn_menu_grey);
				// Here button still holds the zero-based index of this tab, since it is
				// incremented below. For the third tab (index 2) this gives (1 * 86) - 117 = -31.
				scrollTo = ((button-1) * 86) - 117;
			}
			else
			{
				buttonText.setTextColor(getResources().getColor(R.color.white));
				buttonText.setBackgroundResource(R.drawable.btn_menu_tranparent);
				
				if(currentLink != null)
				{
					viewButton.setOnClickListener(new SubnavClickListener(this, tabTitle, menuItem));
				}
			}
			
			// Ids are assigned from 1 upward in tab order, so the n-th tab gets id n.
			button++;
			buttonText.setId(button);
			// One LayoutParams object is reused for every tab, and each addView uses the same
			// 10-pixel side margins.
			layout.setMargins(10, 0, 10, 0);
			viewButton.addView(buttonText, layout);
			layoutMenu.addView(viewButton);
		}
		layoutMenu.invalidate();
		
		final HorizontalScrollView scrollView = (HorizontalScrollView)findViewById(R.id.menu_scroll_view);
		scrollView.setOnTouchListener(new ActivityTouchListener(this));
		scrollView.setOnKeyListener(new ActivityKeyListener(this));
		// The scroll is applied now and, through scrollMenuLater, a MenuScrollRunnable runs again
		// 500 ms later, once layout has produced real widths.
		scrollView.smoothScrollBy(scrollTo, 0);
		scrollView.setFadingEdgeLength(5);
		scrollMenuLater();
	}
	
	/**
	 * Package-level entry point that forwards to the private scrollMenuLater, so code outside this
	 * instance can schedule the delayed menu runnable.
	 */
	static void postMenuScroll(BaseActivity activity)
	{
		activity.scrollMenuLater();
	}
	
	private void scrollMenuLater() 
	{
		// The Handler binds to the looper of the calling thread, so this must run on a thread with
		// a looper, such as the UI thread.
		final Handler handler = new Handler();
		handler.postDelayed(new MenuScrollRunnable(this), 500);
	}
	
	/**pads the menu scroll view so that a narrower menu is centred*/
	static void centerMenu(BaseActivity activity)
	{
		HorizontalScrollView scrollView = (HorizontalScrollView) activity.findViewById(R.id.menu_scroll_view);
		LinearLayout layoutMenu = (LinearLayout) activity.findViewById(R.id.menu_bar_layout);
		// Half the spare width goes on each side. For example, a 480-pixel scroll view holding a
		// 300-pixel menu gets 90 pixels on the left and right. When the menu is as wide or wider,
		// padding is not positive and the current padding is kept.
		int padding = (scrollView.getWidth() - layoutMenu.getWidth()) >> 1;
		if(padding > 0)
		{
			scrollView.setPadding(padding, 0, padding, 0);
		}
	}
	
	/**
	 * The delayed scroll is only scheduled when the bar holds more than four tabs, which is when
	 * it can overflow.
	 */
	public final void scrollMenuIfNeeded() 
	{
		LinearLayout ll = (LinearLayout)findViewById(R.id.menu_bar_layout);
		if(ll.getChildCount() > 4)
		{
			if(ll.getChildAt(4) != null) 
			{
				scrollMenuLater();
			}
		}
	}
	
	/**
	 * With 0, the news button is highlighted and only the photos button gets a listener
	 * (HomeTileClickListener). With any other value, photos is highlighted and news gets
	 * AwayTileClickListener. The highlighted button gets no listener here.
	 */
	public final void setupFixedMenuButtons(int buttonHighlighted) 
	{
		TableLayout tl =  (TableLayout) findViewById(R.id.fixed_menu_bar);
    	tl.setStretchAllColumns(true);
    	tl.setVisibility(View.VISIBLE);
		
		Button newsButton = (Button) findViewById(R.id.news_button);
		Button photosButton = (Button) findViewById(R.id.photos_button);
		if(buttonHighlighted == 0) 
		{
			newsButton.setBackgroundResource(R.drawable.btn_menu_black);
			newsButton.setTextColor(getResources().getColor(R.color.white));
			photosButton.setOnClickListener(new HomeTileClickListener(this));
		}
		else 
		{
			photosButton.setBackgroundResource(R.drawable.btn_menu_black);
			photosButton.setTextColor(getResources().getColor(R.color.white));
			newsButton.setOnClickListener(new AwayTileClickListener(this));
		}
	}
	
	/**highlights the selected row and opens the menu link at that position*/
	static void onMenuRowSelected(BaseActivity activity, View view, int position)
	{
		// The row is lit before navigating, so the highlight shows while the next screen starts.
		view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.row_tile_on));
		// Fewer than two menu links means nothing opens. The position then indexes the same link
		// list directly.
		if(UcomModel.getModel().getMenuModel().getLinks().size() >= 2)
		{
			LinkModel link = (LinkModel) UcomModel.getModel().getMenuModel().getLinks().get(position);
			if(link != null)
			{
				// the news centre tiles: link 0 is the mixed news, link 1 the mixed photos
				link.setView(position == 0 ? 10 : 15);
				// The link is opened with its new view code and this activity finishes.
				activity.openViewAndFinish(link);
			}
		}
	}
	
	
	//*********************Open other views**************************************************************************
	/**serializes the link and opens the given view with it*/
	final protected void openViewWithLink(LinkModel link, int view)
	{

		if(link == null)
		{
		}
		else
		{
			final Bundle extras = new Bundle();
			final Intent intent = intentForView(view);
			
			// get the serialized version of the new link
			final ByteArrayOutputStream output = new ByteArrayOutputStream();
			
			try
			{
				// LinkModel.write produces the bytes that the receiving screen gets in its "LINK"
				// extra; if writing throws, nothing is opened.
				link.write(output);
			}
			catch (Exception e)
			{
				return;
			}
			
			extras.putByteArray("LINK", output.toByteArray());
			
			// open the new activity
			intent.putExtras(extras);
			startActivity(intent);
		}
	}
	
	/**
	 * Like openSubView, but it finishes this activity afterwards. If serialization throws, the
	 * early return skips finish(), so the current screen stays open. A null link skips the launch
	 * but still finishes.
	 */
	final protected void openViewAndFinish(final LinkModel link)
	{

		if(link == null)
		{
		}
		else
		{
			final Bundle extras = new Bundle();
			
			final Intent intent = intentForView(link.getView());
			
			// get the serialized version of the new link
			final ByteArrayOutputStream output = new ByteArrayOutputStream();
			
			try
			{
				link.write(output);
			}
			catch (Exception e)
			{
				return;
			}
			
			extras.putByteArray("LINK", output.toByteArray());
			
			// open the new activity
			intent.putExtras(extras);
			startActivity(intent);
		}
		
		finish();
	}
	
	/**
	 * Maps the view codes set on links (for example 3 by buildCompetitionMenu, 10 or 15 by
	 * onMenuRowSelected) to screen classes.
	 */
	private Intent intentForView(int view) 
	{
		Intent ret = null;
		
		// Codes other than 3, 5, 6, 7, 10, 15, 16 and 17 return null.
		switch(view) 
		{
		case 3: 
			ret = new Intent(this, MatchesView.class);
			break;
		case 5: 
			ret = new Intent(this, NewsView.class);
			break;
		case 6: 
			ret = new Intent(this, PhotosView.class);
			break;
		case 7: 
			ret = new Intent(this, TeamsView.class);
			break;
		case 10: 
			ret = new Intent(this, NewsCentreView.class);
			break;
		case 15: 
			ret = new Intent(this, NewsCentrePhotosView.class);
			break;
		case 17:
			ret = new Intent(this, MatchEventsView.class);
			break;
		case 16: 
			ret = new Intent(this, TeamCalendarView.class);
			break;
		default : 
			break;
		}
		
		return ret;
	}
	
	
	/**serializes the link and opens the view it points to*/
	final protected void openSubView(LinkModel link)
	{

		if(link == null)
		{
		}
		else
		{
			final Bundle extras = new Bundle();
			final Intent intent = intentForView(link.getView());

			// get the serialized version of the new link
			final ByteArrayOutputStream output = new ByteArrayOutputStream();
			
			try
			{
				link.write(output);
			}
			catch (Exception e)
			{
				return;
			}
			
			extras.putByteArray("LINK", output.toByteArray());
			
			// open the new activity
			intent.putExtras(extras);
			startActivity(intent);
		}
	}
	
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		
	
	}
   
	final protected void openFavourites() 
	{
		Intent intent = new Intent(this, FavouritesTeamView.class);
		startActivity(intent);
	}   
	
	final protected void openVideoCentre() 
	{
		//go to video centre
		Intent intent = new Intent(this, VideoCentreView.class);
		
		//the video centre link is taken from the menu model and sent over to the video centre
		MenuModel menu = UcomModel.getModel().getMenuModel();
		
		// Takes the menu link at index 3 as the video centre link, so the menu model must hold at
		// least four links. View code 11 is written into the link before it is serialized, so the
		// receiver sees it.
		LinkModel videoLink = (LinkModel) menu.getLinks().get(3);
		videoLink.setView(11);
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try
		{
			videoLink.write(output);
		}
		catch (Exception e)
		{
			return;
		}
		
		intent.putExtra("LINK", output.toByteArray());
		
		//open the new activity
		startActivity(intent);
	}
	
	/**Opens the partner app, or its market page if it isn't installed yet.*/
	final protected void openPartnerApp() 
	{
		// The package name comes from a string resource. getLaunchIntentForPackage returns null
		// when that app is not installed, and then a market details URI for the same package is
		// opened instead.
		String packageName = getString(R.string.semc_uefa_cl_package_name);
		Intent appIntent = getPackageManager().getLaunchIntentForPackage(packageName);
		
		if(appIntent == null)
		{
			String uri = "market://details?id="+packageName;
			appIntent = new Intent(Intent.ACTION_VIEW);
			appIntent.setData(Uri.parse(uri));
		}
		startActivity(appIntent);
	}
	
    @Override
    protected void onResume() {
    	// Runs on every return to any screen, so a pending upgrade prompt reappears until
    	// upgradePending is cleared.
    	super.onResume();
    	
    	//show the upgrade dialog again while an upgrade is pending
    	if(upgradePending)
    	{
    		UpgradeModel info = UcomModel.getModel().getMenuModel().getUpgradeModel();
			onUpgradeRequired(info.getUpdateStatus(), info.getUpgradeDetails(), info.getUpdateUrl(), info.getLatestVersion());
    	}
    	
    	// A language change restarts the home screen with CLEAR_TOP, which removes the screens
    	// above it so they are rebuilt in the new language.
    	if(UcomController.hasLanguageChanged(this)){
    		Intent intent = new Intent(this, SEUcomView.class);
    		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		startActivity(intent);
    				
    	}
    }
    

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Only two items are added here; onOptionsItemSelected also dispatches other ids, which
		// take effect only for items a subclass adds with those same ids.
		menu.add(Menu.NONE, Menu.FIRST + 4, Menu.NONE, getResources().getString(R.string.menu_home)).setIcon(R.drawable.ic_menu_home);
		menu.add(Menu.NONE, Menu.FIRST + 9, Menu.NONE, getString(R.string.menu_my_favourites)).setIcon(R.drawable.ic_menu_star);
		
		return(true);
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Ids not listed return false so the framework can keep handling them; FIRST + 34 is
		// consumed without doing anything.
		boolean handled = true;
		switch (item.getItemId()) 
		{
		case Menu.FIRST + 4:
			goHome();
			break;
		case Menu.FIRST + 9:
        	openFavourites();
        	break;
		case Menu.FIRST + 14:
			onHelpMenuAction();
			break;
		case Menu.FIRST + 19:
			// help
			final Intent helpIntent = new Intent(this, HelpView.class);
			startActivity(helpIntent);
			break;
		case Menu.FIRST + 24:
			final Intent intent = new Intent(this, Settings.class);
			startActivity(intent);
			break;
		case Menu.FIRST + 34:
			break;
		case Menu.FIRST + 39:
			onExtraMenuAction();
			break;
		case Menu.FIRST + 44:
			onSecondExtraMenuAction();
			break;
		default:
			handled = false;
			break;
		}
		return handled;
	}

	/**
	 * Overridable; its body matches the final restartHome, which gives subclasses a home restart
	 * they cannot change.
	 */
	protected void goHome() 
	{
		Intent intent = new Intent(this, SEUcomView.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
   
	protected final void restartHome() 
	{
		final Intent intent = new Intent(this, SEUcomView.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
 		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	protected final void showFavouritesLimitToast() 
	{
		String message = getResources().getString(R.string.favourites_max);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	protected void onExtraMenuAction() 
	{
		
	}
	
	protected void onSecondExtraMenuAction() 
	{
		
	}
	
	protected void onHelpMenuAction() 
	{
		
	}
	
	/**
	 * Both favourites methods go through FavouritesDatabaseHelper.getInstance with this activity
	 * as context instead of keeping a reference.
	 */
	public final FavouritesDatabaseHelper getFavouritesController() 
	{
		return FavouritesDatabaseHelper.getInstance(this);
	}
	
	public final boolean isFavourite(Long teamKey) 
	{
		return FavouritesDatabaseHelper.getInstance(this).isFavourite(teamKey); 
	}
	
    
	/**
	 * After this call, every touch on the activity goes to the detector. The callbacks below all
	 * return false, so subclasses override onFling or the others to react.
	 */
	protected void initGestureDetector() 
	{
		gestureDetector = new GestureDetector(this, this);
	}

	
	@Override
	public boolean onTouchEvent(MotionEvent me) 
	{
		return (gestureDetector != null ? gestureDetector.onTouchEvent(me) : super.onTouchEvent(me));
	}

	@Override
	public boolean onDown(MotionEvent e)
	{
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float v, float v2) 
	{
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public void onLinkFailed(LinkModel link) 
	{
		onDocumentParseError(link);
	
		// Every link type except "match_lineup" posts the error task, including links whose type
		// is null. onDocumentParseError always runs first.
		if((link.getType() == null) || !link.getType().equals("match_lineup")) 
		{
    		// lineups are exempt from errors
    		runOnUiThread(new DownloadErrorTask(this));

		}
	}
	
	@Override
	public void onLinkLoaded(LinkModel link) 
	{
		// Closes any child activity this screen started with request code 1 before passing the
		// parsed link to the subclass hook.
		finishActivity(1);
		onDocumentParsed(link);
	}

	protected void onDocumentParsed(LinkModel link) 
	{
		
	}
	
	protected void onDocumentParseError(LinkModel link) 
	{
		
	}
	
	/**
	 * The toast uses the view argument as its context, and the change callback runs on that passed
	 * activity, not necessarily on this one.
	 */
	public void showAddedToFavourites(BaseActivity view, String teamName) 
	{
		String template = getString(R.string.added_to_favourites);
		Toast.makeText(view, TextReplacer.replaceFirstOccurrence(template, teamNamePlaceholder, teamName), Toast.LENGTH_SHORT).show();
		view.onFavouritesChanged();
	}
	
	public void showRemovedFromFavourites(BaseActivity view, String teamName) 
	{
		String template = getString(R.string.removed_from_favourites);
		Toast.makeText(view, TextReplacer.replaceFirstOccurrence(template, teamNamePlaceholder, teamName), Toast.LENGTH_SHORT).show();
		view.onFavouritesChanged();
	}
	
	public void onFavouritesChanged() 
	{
		
	}
	
	 /**displays a simple dialog with a close button*/
    final public void showMessageDialog(final int messageRef) 
    {
    	showMessageDialog(getResources().getText(messageRef));
    }

    final public void showMessageDialog(final CharSequence message) 
    {
    	// No dialog is built once the activity is finishing, because it could not be attached to a
    	// window.
    	if(!isFinishing()) 
    	{
    		final AlertDialog inProgressDialog = new AlertDialog.Builder(this).create();
    		inProgressDialog.setMessage(message);
    		// The OK button's FinishClickListener and the key listener both receive this activity,
    		// so they can act on it as well as on the dialog.
    		inProgressDialog.setButton(getResources().getText(R.string.ok), new FinishClickListener(this));
    	
    		inProgressDialog.setOnKeyListener(new BackKeyDialogListener(this, inProgressDialog));
    		// Android raises BadTokenException when the activity's window token is no longer
    		// valid; that case is ignored quietly and other failures are only printed.
    		try
    		{
    			inProgressDialog.show();
    		}
    		catch (WindowManager.BadTokenException e)
    		{
    		}
    		catch (Exception e)
    		{
    			e.printStackTrace();
    		}
    	}
    }
    
    /**
     * Type codes: 0 short time, 1 short date, 2 the shortDateFormat style, 3 full date, 4 time
     * plus the "today" text for today's dates and the full date otherwise, 5 an ISO-style
     * timestamp with the device offset, 6 like 4 but with a "dd MMMM yyyy, HH:mm" pattern for
     * other days, and 7 an ISO-style timestamp with the session time zone appended. Any other code
     * returns null.
     */
    protected final String formatDate(final Date date, final int type) 
    {
    	String ret = null;
    	switch(type) 
    	{
    		case 0	: ret = timeFormat.format(date); break;
    		case 1	: ret = mediumDateFormat.format(date); break;
    		case 2	: ret = shortDateFormat.format(date); break;
    		case 3	: ret = fullDateFormat.format(date); break;
    		case 4	: 
    			if (isToday(date))
    			{
	    			ret = timeFormat.format(date) + " " + getResources().getText(R.string.today_text);
	    		} else 
	            {
	            	ret = fullDateFormat.format(date);
	            }
    			break;
    		case 5	:
    		{
    			SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    			StringBuilder mDate = new StringBuilder();
    			mDate.append(mDateFormat.format(date));
    			mDate.append("T");
    			mDateFormat.applyPattern("HH:mm:ss");
    			mDate.append(mDateFormat.format(date));
    			// "Z" prints an RFC 822 offset such as "+0200". Inserting a colon before its
    			// last two characters gives "+02:00", so the whole result reads like
    			// "2011-05-03T14:30:00+02:00".
    			mDateFormat.applyPattern("Z");
    			mDate.append(mDateFormat.format(date));
    			// turn the +HHmm offset into +HH:mm
    			mDate.insert(mDate.length()-2, ":");
    	        ret = mDate.toString();
    	        break;
    		}
     		case 6	: 
                if (isToday(date))
    			{
	    			ret = timeFormat.format(date) + " " + getResources().getText(R.string.today_text);
	    		}
    			else
    			{
    		        SimpleDateFormat fn = new SimpleDateFormat("dd MMMM yyyy, HH:mm");
    		        ret = "";
    		        ret += fn.format(date);
    			}
    			break;
     		case 7	:
    		{
    			SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    			StringBuilder mDate = new StringBuilder();
    			mDate.append(mDateFormat.format(date));
    			mDate.append("T");
    			mDateFormat.applyPattern("HH:mm:ss");
    			mDate.append(mDateFormat.format(date));
    			// The session time zone string is appended as it is, with no formatting, so the
    			// result is only as well-formed as that stored value.
    			mDate.append(SessionState.getInstance().getTimeZone());
    	        ret = mDate.toString();
    	        break;
    		}
    	}
    	return ret;
    }
    
    
    

    private static boolean isToday(Date date)
    {
    	// Both dates are read in the device's default time zone, not in the session time zone. A
    	// year has up to 366 days, so no two days share a count.
    	Calendar calendar = Calendar.getInstance();
    	int year1 = calendar.get(Calendar.YEAR);
    	int day1 = calendar.get(Calendar.DAY_OF_YEAR);
    	// For example, 2011 with day 123 gives 2011 * 366 + 123 = 736,049; only the same year and
    	// day produce that count.
    	int timeInDays1 = year1 * 366 + day1;
    	
    	calendar.setTime(date);
    	int year2 = calendar.get(Calendar.YEAR);
    	int day2 = calendar.get(Calendar.DAY_OF_YEAR);
    	int timeInDays2 = year2 * 366 + day2;
    	
    	return (timeInDays1 == timeInDays2);
    }
    
    /**
     * Without session credentials this is simply the device clock. With them, the issue time's
     * calendar fields are read in the session's GMT offset and copied into a default-zone
     * calendar, then the elapsed time since the session start is added. For example, fields
     * reading 14:00:00 in GMT+02:00, plus 90,000 ms elapsed, give a date whose device-zone fields
     * read 14:01:30. TimeZone.getTimeZone falls back to GMT when the built id is not recognised.
     */
    public static Date getServerTime()
    {
    	Date now = null;

	    if (SessionState.getInstance().hasCredentials()) 
	    {
	    	Date issuedAt	= SessionState.getInstance().getIssuedAt();
		
	    	long startElapsed = SessionState.getInstance().getStartElapsed();
	    	// elapsedRealtime is monotonic and counts through sleep, so changes to the wall clock
	    	// do not shift the result.
	    	long nowElapsed = SystemClock.elapsedRealtime();
	    	TimeZone tz = TimeZone.getTimeZone("GMT" + SessionState.getInstance().getTimeZone());
			Calendar cal = new GregorianCalendar(tz);
			cal.setTimeInMillis(issuedAt.getTime());
				
	        Calendar nowCal = Calendar.getInstance();
	        nowCal.set(Calendar.YEAR, cal.get(Calendar.YEAR));
	        nowCal.set(Calendar.MONTH, cal.get(Calendar.MONTH));
	        nowCal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH));
	        nowCal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY));
	        nowCal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE));
	        nowCal.set(Calendar.SECOND, cal.get(Calendar.SECOND));
	        nowCal.set(Calendar.MILLISECOND, cal.get(Calendar.MILLISECOND));
	
			now = new Date(nowCal.getTime().getTime() + (nowElapsed - startElapsed));

	    }
	    else
	    {
	    	now = new Date();
	    }
	    
	    return now;
	 }
     
    /**
     * Touches views directly, so it must run on the UI thread, and the layout must contain
     * progress_layout.
     */
    public final void showProgress()
    {
    	((LinearLayout) findViewById(R.id.progress_layout)).setVisibility(View.VISIBLE);
    	setProgressBarVisibility(true);
    }

    public final void hideProgress()
    {
    	// Posted through runOnUiThread, so worker threads such as parse callbacks can call it.
    	runOnUiThread(new ProgressHider(this));
    }
    
    /**opens the update url in a browser; status 1 keeps the upgrade pending*/
    static void openUpdateUrl(BaseActivity activity, String updateUrl, int updateStatus)
    {
    	Intent intent = new Intent(Intent.ACTION_VIEW);
    	if(updateStatus == 1)
    	{
    		upgradePending = true;
    	}
    	if(updateUrl != null && updateUrl.length() > 0)
    	{
    		try
    		{
    			intent.setData(Uri.parse(updateUrl));
    			activity.startActivity(intent);
    		}
    		catch (Exception e)
    		{
    			e.printStackTrace();
    		}
    	}
    }
    
    /**
     * The dialog task is posted to the UI thread, so this may be called from background parsing as
     * well as from onResume.
     */
    public final void onUpgradeRequired(int updateStatus, String upgradeDetails, String updateUrl, String latestVersion) 
    {
    	runOnUiThread(new UpdateAvailableDialogTask(this, upgradeDetails, updateStatus, updateUrl, latestVersion));
    }


    /**
     * Compares codes without regard to case and stops at the first match. If no competition has
     * the code "ucl", the current competition is left unchanged.
     */
    public static void selectUclCompetition() 
    {
    	final MenuModel menuModel 						= UcomModel.getModel().getMenuModel();
    	Iterator<MenuCompetitionModel> it 	= menuModel.getCompetitions().iterator();
		while(it.hasNext()) 
		{
			final MenuCompetitionModel competition = it.next();
			if(competition.getCode().equalsIgnoreCase("ucl"))
			{
				menuModel.setCurrentCompetition(competition);
				break;
			}
		}
    	
    }
    
    /**
     * Reads the system configuration to choose the calendar's locale, then subtracts the zone's
     * raw offset, which excludes daylight saving. A raw offset of +1 hour gives a value 3,600,000
     * ms below currentTimeMillis.
     */
    protected final long getAdjustedTimeMillis() {
    	Configuration config = new Configuration();
    	android.provider.Settings.System.getConfiguration(getContentResolver(), config);
    	// Newer systems leave the locale unset here (Calendar.getInstance(null) throws).
    	Calendar cal = Calendar.getInstance(config.locale != null ? config.locale : java.util.Locale.getDefault());
    	final int millis = cal.getTimeZone().getRawOffset();
    	return System.currentTimeMillis() - millis;
    }
    
    protected void openVideoPlayer(String videoUrl, long id, String title) 
    {
    	Intent intent = new Intent(this, VideoPlayerView.class);
    	intent.putExtra("VIDEO_EXTRAS", videoUrl);
    	// The numeric key travels as a string, so 42 becomes "42".
    	intent.putExtra("VIDEO_KEY", id + "");
    
    	intent.putExtra("VIDEO_TITLE_KEY", title);
    	startActivity(intent);
    }

    /**
     * UTF-8 encoding turns spaces into "+" and other reserved characters into %XX escapes. If
     * encoding throws, the fixed string "--now--" is returned instead of null, so callers always
     * get a non-null value.
     */
    protected static String urlEncode(String encode) 
    {
    	String ret = null;
    	try 
    	{
    		ret = URLEncoder.encode(encode, "UTF-8");

    		
    	}
    	catch (Exception e) 
    	{
    		e.printStackTrace();
    		ret = "--now--";
    	}
    	
    	return ret;
    }
    
    /**
     * The same Reminder instance goes to both the RedeemVoucherParser and the PurchaseCallback, so
     * the callback reads whatever the parser stores in it. The progress view is shown before the
     * request starts, and execute runs the task asynchronously.
     */
    protected final void fetchAndRun(String url, Runnable runnable) 
    {
    	// show progress
    	runOnUiThread(new ShowProgressRunnable(this));  
    	
    	// result of action
    	Reminder result = new Reminder();
		
		// get the response from the server
		AsyncParseTask task = new PurchaseCallback(this, this, result, runnable);
		task.setParser(new RedeemVoucherParser(result));
		task.setUrl(url);
		
		// start it
		task.execute();
    }
    
    /**
     * Builds the untitled, blurred purchase dialog. Its main layout is sized to nine tenths of the
     * screen width, for example 480 - 48 = 432 pixels. The voucher section is hidden unless
     * videoFree is true. One button is added per purchasable stage pass, and the single-video
     * button is hidden when the match has no product. The runnable reaches the voucher click
     * listener.
     */
    protected final void showPurchaseDialog(Long matchKey, String freeVideoLeft, boolean videoFree, Runnable runnable) 
    {
    	Dialog d = new Dialog(this);
    	d.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	Window window = d.getWindow();
    	window.setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND ,WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
    	d.setContentView(R.layout.purchase_highlights_dialog);
    	
    	Display display = getWindowManager().getDefaultDisplay();
    	int width = display.getWidth(); 

    	int margin = width/10;
    	int finalWidth = width - margin;
    	
    	LinearLayout ll = (LinearLayout)d.findViewById(R.id.main_layout);
    	ViewGroup.LayoutParams lp = ll.getLayoutParams();
    	lp.width = finalWidth;
    	ll.setLayoutParams(lp);
    	
    	if(!videoFree) 
    	{
    		LinearLayout voucher = (LinearLayout) d.findViewById(R.id.voucher_layout);
    		voucher.setVisibility(View.GONE);
    	}
    	
    	Button redeemVoucher = (Button) d.findViewById(R.id.redeem_voucher_button);
    	VoucherDialogClickListener clickListener = new VoucherDialogClickListener(this, d, runnable);
    	redeemVoucher.setOnClickListener(clickListener);
    	
    	TextView freeVideosNext = (TextView)d.findViewById(R.id.buy_video_teams);
    	freeVideosNext.setText(freeVideoLeft);
    	
    	TextView currentStageGmt = (TextView)d.findViewById(R.id.highlight_after_midnight);
    	
    	String tmp = getResources().getString(R.string.highlight_after_midnight);
    	// The "(GMT…)" label is only filled in when the session is not active and has a time zone;
    	// otherwise the placeholder becomes an empty string.
    	String timeZone = !SessionState.getInstance().isActive() && (SessionState.getInstance().getTimeZone() != null) ? 
    			"(GMT" + SessionState.getInstance().getTimeZone() + ")" : "";
    			
    	if(tmp.contains("--gmt--"))
    	{
    		// replaceFirst treats its first argument as a regular expression; "--gmt--" has no
    		// special characters, so it matches literally.
    		tmp = tmp.replaceFirst("--gmt--", timeZone);
    	}
    	
    	
    	currentStageGmt.setText(tmp);
    	
    	// passes
    	ProductsModel products = UcomModel.getModel().getProductsModel();
    	
    	LinearLayout splashLl = (LinearLayout)d.findViewById(R.id.purchase_dialog_passes_container);
    	
    	if(products.hasPurchaseableStagePasses())
    	{
    		List<ProductModel> list = products.getPurchasable().getProducts();
        	Iterator<ProductModel> iterator = list.iterator();
        	while(iterator.hasNext()) 
        	{
        		final ProductModel product = iterator.next();
        		Button b = (Button) getLayoutInflater().inflate(R.layout.passes_button_layout, null);

        		
        		String name= product.getProductName();
        		
        		b.setText(name + " - " + product.getCost() + " " + product.getCurrency());
        		// The product code is stored as the button's tag, so the one shared kind of click
        		// listener can tell which pass was chosen.
        		b.setTag(product.getCode());
        		splashLl.addView(b);
        		b.setOnClickListener(new PurchaseProductClickListener(this, d));
        	}
    	}
    	else 
    	{
    		TextView passCover = (TextView) d.findViewById(R.id.pass_covers_comp);
    		passCover.setVisibility(View.GONE);
    	}
    	
    	// The match product is looked up even when no stage passes are offered, so getPurchasable
    	// must not return null.
    	MatchProductModel matchSingleProduct = products.getPurchasable().getMatch(matchKey);
    	Button buySingleVideo = (Button)d.findViewById(R.id.buy_this_video_button);
    	if(matchSingleProduct == null) 
    	{
    		buySingleVideo.setVisibility(View.GONE);
    	}
    	else 
    	{
        	MatchPurchaseClickListener matchPurchaseClickListener = new MatchPurchaseClickListener(this, matchKey, d);
        	buySingleVideo.setOnClickListener(matchPurchaseClickListener);
        	tmp = getString(R.string.buy_this_video_uc);
        	tmp = TextReplacer.replaceFirstOccurrence(tmp, "{cost}", matchSingleProduct.getCost());
        	tmp = TextReplacer.replaceFirstOccurrence(tmp, "{currencyCode}", matchSingleProduct.getCurrency());
        	buySingleVideo.setText(tmp);
    	}
    	
    	d.show();
    }
    
    /**requests the buy url of the current competition (or ucl) for the given product*/
    static void startPurchase(BaseActivity activity, String productType, Long productId)
    {
    	ProgressDialog dialog = ProgressDialog.show(activity, null, activity.getResources().getString(R.string.please_wait), true);
    	MenuCompetitionModel currentCompetition = UcomModel.getModel().getMenuModel().getCurrentCompetition();
    	String url = (currentCompetition == null ? UcomModel.getModel().getMenuModel().getCompetition("ucl") : currentCompetition)
    			.getLinkByType("buy").getUrl().replace("--productType--", productType)
    			.replace("--productId--", productId.toString());
    	AsyncParseTask task = new BuyRequestCallback(activity, activity, dialog);
    	task.setUrl(url);
    	task.setParser(new BuyHandler());
    	task.execute();
    }
    
    protected final void openPaymentView(String paymentUrl) 
	{
		Bundle extras = new Bundle();
		Intent intent = new Intent(this, PaymentView.class);
		extras.putString("URL", paymentUrl);
		intent.putExtras(extras);
		// Request code 19 identifies the payment screen's result when it comes back through
		// onActivityResult.
		startActivityForResult(intent, 19);
	}
    

    /**
     * With terminate true, a Cancel button is added that finishes this activity, and the terminate
     * flag also goes to the OK button's ExitDialogClickListener. The window errors are handled as
     * in showMessageDialog.
     */
    public final void showDownloadError(final int messageRef, boolean terminate) 
    {
    	if(!isFinishing()) 
    	{
    		final AlertDialog dialog = new AlertDialog.Builder(this).create();
    		dialog.setTitle(getResources().getString(R.string.download_error));
    		dialog.setMessage(getResources().getText(messageRef));
    		dialog.setButton(getResources().getText(R.string.ok), new ExitDialogClickListener(this, terminate));
    		if(terminate) 
    		{
    			dialog.setButton2(getResources().getText(R.string.cancel), new ActivityFinishListener(this));
    		}
    		dialog.setOnKeyListener(new BackKeyDismissListener(this, dialog));
    		try
    		{
    			dialog.show();
    		}
    		catch (WindowManager.BadTokenException e)
    		{
    		}
    		catch (Exception e)
    		{
    			e.printStackTrace();
    		}
    	}
    }
    
    public void onRefreshComplete() 
    {
    	// subclasses will specify their behaviours
    }

    /**
     * Sets the "selected competition" in the menuModel to be the one with the passed-in code.
     * @param code	the code of the competition.
     */
	public static void setCompetitionByCode(String code)
	{
		final MenuModel menuModel = UcomModel.getModel().getMenuModel();
		// Whatever getCompetition returns for the code is stored as the current competition
		// without any check.
		final MenuCompetitionModel competition = menuModel.getCompetition(code);

		menuModel.setCurrentCompetition(competition);
	}
	
	public final void openOverridePlaceholder(OverrideModel link) 
	{
		final Intent intent = new Intent(this, OverridePlaceholderView.class);
		Bundle extras = new Bundle();
		// The model goes into the extras as a Serializable under "EXTRA_DATA", unlike the
		// byte-array "LINK" extra used for LinkModel screens.
		extras.putSerializable("EXTRA_DATA", link);
		intent.putExtras(extras);
		startActivity(intent);
	}
}
