/*
 * Shows the current competition's team list, with a collapsible search bar and long-press
 * handling. onCreate reads the "LINK" extra into a LinkModel and starts TeamsFetchThread with it.
 * The static helpers take the activity as a parameter: populateTeams builds the list from
 * UcomModel's teams model, and getTeamLogo and addFavourite read the parallel logo data. A tap
 * records the favourite flag and, 200 ms later, runs TeamsSelectRunnable with the team code. A
 * parsed link that is not the team list opens TeamCalendarView and passes that flag on. Search
 * shows or hides the bar by changing its height between the stored height and zero.
 */
package com.sellalin.ucom.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.sellalin.common.image.ImageCache;
import com.sellalin.common.dom.DocumentObject;
import com.sellalin.seucom.view.R;
import com.sellalin.ucom.config.AppPrefs;
import com.sellalin.ucom.controller.UcomController;
import com.sellalin.ucom.model.LinkModel;
import com.sellalin.ucom.model.MenuCompetitionModel;
import com.sellalin.ucom.model.TeamModel;
import com.sellalin.ucom.model.TeamsModel;
import com.sellalin.ucom.model.UcomModel;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TeamsView extends BaseListActivity {

  /**
   * Logo URLs in team order: index i belongs to teams.get(i). Their count sets how many list items
   * populateTeams builds. onDestroy releases them from ImageCache.
   */
  List teamLogoUrls = null;
  List items;
  ProgressBar progressBar;
  /**
   * Team index (Integer) to logo Bitmap. getTeamLogo falls back to placeholderBitmap for a missing
   * index, and onDestroy recycles every value.
   */
  HashMap bitmapCache = null;
  Bitmap placeholderBitmap = null;
  TeamsModel teamsModel = null;
  List<TeamModel> teams = null;
  /**
   * Read by addFavourite to choose which logo URL is stored with a new favourite.
   */
  int selectedPosition = 0;
  /**
   * Set in onItemClicked from the tapped team's code, and sent as the "IS_FAV" extra when
   * onDocumentParsed opens the calendar.
   */
  boolean favourite = false;
  private boolean searchActive = false;
  TeamsAdapter adapter = null;
  private LinearLayout searchBarRow = null;
  /**
   * The search bar's layout height, saved in onCreate so onExtraMenuAction can restore it after
   * onSecondExtraMenuAction has set it to 0.
   */
  private int searchBarHeight = 0;
  private EditText searchBox = null;
  private ImageButton searchButton = null;
  boolean teamsLoaded = false;

  AdapterView.OnItemLongClickListener longClickListener = new TeamsLongClickListener(
      this);

  private TextWatcher searchWatcher = new TeamsSearchWatcher(this);

  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // If UcomView has not been initialised, the activity only sets result 20 and restarts home, so
    // the layout, fields and fetch below are never set up.
    if (!UcomView.initialised) {
      setResult(20);
      restartHome();
    } else {
      requestNoTitle();

      Configuration config = getResources().getConfiguration();
      if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        setHeaderBackground(R.drawable.ucl_header_l);
      }

      setContentView(R.layout.teams);

      searchBarRow = (LinearLayout) findViewById(R.id.search_bar_row);
      // Must be read before onSecondExtraMenuAction collapses the bar. Otherwise 0 would be saved
      // and the search bar would reopen with no height.
      searchBarHeight = searchBarRow.getLayoutParams().height;

      searchBox = (EditText) findViewById(R.id.search_box);
      searchButton = (ImageButton) findViewById(R.id.search_btn);
      searchButton.setImageResource(R.drawable.search_icon);

      // Starts with the search bar hidden, its text empty and its watcher detached.
      onSecondExtraMenuAction();

      placeholderBitmap = BitmapFactory.decodeResource(this.getResources(),
          R.drawable.emblem_placeholder);
      bitmapCache = new HashMap();

      updateHeaderForCompetition();
      MenuCompetitionModel menuCompetition = UcomModel.getModel().getMenuModel().getCurrentCompetition();
      buildCompetitionMenu(menuCompetition, "teams");

      // The inherited competitionCode is later passed to the favourites controller by
      // addFavourite.
      competitionCode = menuCompetition.getCode();

      progressBar = (ProgressBar) findViewById(R.id.progress_bar);
      progressBar.setVisibility(View.VISIBLE);

      Bundle bundle = this.getIntent().getExtras();
      // The starter must put a serialized LinkModel under "LINK", as UcomView.showSection does.
      ByteArrayInputStream is = new ByteArrayInputStream(bundle
          .getByteArray("LINK"));

      LinkModel linkModel = null;
      try {
        // A failed read is swallowed, and the fetch thread then receives a null linkModel.
        linkModel = (LinkModel) DocumentObject.read(is);
      } catch (Exception ioe) {
      }
      // The fetch runs off the UI thread. The progress bar shown above stays visible until
      // populateTeams or the parse-error path hides it.
      Thread teamsFetchThread = new TeamsFetchThread(this, linkModel);
      teamsFetchThread.start();
    }

  }

  /**
   * Starts a fade-in on the list and hides the progress bar, then plays a fade-out on that bar.
   */
  static void fadeInList(TeamsView view) {
    Animation fadeIn = AnimationUtils.loadAnimation(view, R.anim.fade_in);
    view.getListView().startAnimation(fadeIn);
    ((ProgressBar) view.findViewById(R.id.progress_bar)).setVisibility(View.GONE);
    Animation fadeOut = AnimationUtils.loadAnimation(view, R.anim.fade_out);
    view.progressBar.startAnimation(fadeOut);
  }

  /**
   * Builds one TeamItem per logo URL. For example, 3 URLs give items 0, 1 and 2, named
   * teams.get(0..2). This needs teams to have at least as many entries as teamLogoUrls.
   */
  static void populateTeams(TeamsView view) {
    view.teamsModel = UcomModel.getModel().getTeamsModel();
    view.teams = view.teamsModel.getTeams();
    view.teamLogoUrls = view.teamsModel.getTeamLogoUrls();
    view.items = new ArrayList();
    for (int i = 0; i < view.teamLogoUrls.size(); i++) {
      // The item keeps i as its team index, and onItemClicked looks the team up through that index
      // rather than through the list position.
      view.items.add(new TeamItem(view, view.teams.get(i).getName(), i));
    }
    view.adapter = new TeamsAdapter(view);
    view.bindAdapter(view.adapter);
    view.getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    ((LinearLayout) view.findViewById(R.id.list_layout)).setPadding(0, 5, 0, 5);
    ((RelativeLayout) view.findViewById(R.id.main_layout))
        .setBackgroundResource(R.drawable.background_ucl);
    view.getListView().setDividerHeight(0);
    view.getListView().setOnItemLongClickListener(view.longClickListener);
    // teamsLoaded gates opening the search bar and the refresh in onDocumentParsed.
    view.teamsLoaded = true;
    view.progressBar.setVisibility(View.GONE);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The adapter is non-null only after populateTeams has run, so logos are released only when
    // teamLogoUrls has been set.
    if (adapter != null) {
      ImageCache.getInstance().release(teamLogoUrls);
    }
    if (placeholderBitmap != null) {
      placeholderBitmap.recycle();
    }
    // Recycles every cached logo. The fields below are then nulled, so the list data is not used
    // after destruction.
    if (bitmapCache != null) {
      Iterator keys = bitmapCache.keySet().iterator();
      while (keys.hasNext()) {
        Integer key = (Integer) keys.next();
        Bitmap bitmap = (Bitmap) bitmapCache.get(key);
        if (bitmap != null) {
          bitmap.recycle();
        }
      }
    }
    teamsModel = null;
    teams = null;
    items = null;
    adapter = null;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      setHeaderBackground(R.drawable.ucl_header_l);
    } else {
      setHeaderBackground(R.drawable.header_ucl);
    }
  }

  @Override
  public final void onItemClicked(int position) {
    // Hides the keyboard, highlights the row and redraws it before the team is resolved.
    hideKeyboard();
    updateSelectedIndex(position);
    ((ArrayAdapter) getListView().getAdapter()).notifyDataSetChanged();
    TeamItem item = (TeamItem) adapter.getItem(position);
    TeamModel teamModel = teams.get(item.teamId);
    Long teamCode = teamModel.getCode();
    // The favourite flag is computed now, before the delayed runnable, so onDocumentParsed can
    // forward it when the calendar opens.
    favourite = isFavourite(teamCode);
    Handler handler = new Handler();
    // TeamsSelectRunnable runs 200 ms after the tap, on this thread's handler.
    handler.postDelayed(new TeamsSelectRunnable(this, teamCode), 200);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return true;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // The menu is rebuilt each time it is prepared, so the search entry follows searchActive: id
    // 45 "cancel search" while active, id 40 "search" otherwise.
    menu.clear();

    MenuItem homeItem = menu.add(0, 5, 0, this.getResources()
        .getString(R.string.menu_home));
    homeItem.setIcon(R.drawable.ic_menu_home);

    MenuItem searchActionItem = null;
    if (searchActive) {
      searchActionItem = menu.add(0, 45, 0, getString(
          R.string.menu_cancel_search));
    } else {
      searchActionItem = menu.add(0, 40, 0, getString(
          R.string.menu_search));
    }
    searchActionItem.setIcon(android.R.drawable.ic_menu_search);
    MenuItem favourites = menu.add(0, 10, 0, getString(
        R.string.menu_my_favourites));
    favourites.setIcon(R.drawable.ic_menu_star);
    return true;

  }

  @Override
  protected final void onSecondExtraMenuAction() {
    // INVISIBLE alone would keep the bar's space, so the height is also set to 0. The text is
    // cleared while the watcher is still attached, so the watcher receives the empty query before
    // it is removed.
    searchActive = false;
    hideKeyboard();
    searchBarRow.setVisibility(View.INVISIBLE);
    ViewGroup.LayoutParams params = searchBarRow.getLayoutParams();
    params.height = 0;
    searchBarRow.setLayoutParams(params);
    searchBox.setText("");
    searchBox.removeTextChangedListener(searchWatcher);
  }

  @Override
  protected final void onExtraMenuAction() {
    // Does nothing until populateTeams has set teamsLoaded, so search cannot open on an empty
    // list.
    if (teamsLoaded) {
      searchActive = true;
      searchBarRow.setVisibility(View.VISIBLE);
      ViewGroup.LayoutParams params = searchBarRow.getLayoutParams();
      params.height = searchBarHeight;
      searchBarRow.setLayoutParams(params);
      // Removed first, so a second search key press does not attach the watcher twice.
      searchBox.removeTextChangedListener(searchWatcher);
      searchBox.addTextChangedListener(searchWatcher);
      searchBox.requestFocus();
      InputMethodManager inputManager = (InputMethodManager) getSystemService(
          INPUT_METHOD_SERVICE);
      // Forces the soft keyboard open for the focused search box.
      inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
      searchButton.setOnClickListener(new TeamsButtonClickListener(this));
    }
  }

  final void hideKeyboard() {
    InputMethodManager inputManager = (InputMethodManager) getSystemService(
        INPUT_METHOD_SERVICE);
    // Hides the keyboard only when the input method is active, using the search bar's window
    // token.
    if (inputManager.isActive()) {
      inputManager.hideSoftInputFromWindow(searchBarRow.getWindowToken(), 0);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean consumed = false;

    // On key down, the search key opens the search bar. Back closes the bar only if it is shown.
    // Every other key, and back with the bar hidden, goes to the superclass.
    switch (event.getAction()) {
    case KeyEvent.ACTION_DOWN:
      if (keyCode == KeyEvent.KEYCODE_SEARCH) {
        onExtraMenuAction();
        consumed = true;
      } else if (keyCode == KeyEvent.KEYCODE_BACK) {
        boolean barVisible = searchBarRow.isShown();
        if (barVisible) {
          onSecondExtraMenuAction();

          String filterCriteria = searchBox.getText().toString();
          if (filterCriteria.length() == 0) {
            searchActive = false;
          }
          hideKeyboard();
          consumed = true;
        }
      }
      if (!consumed) {
        consumed = super.onKeyDown(keyCode, event);
      }
      break;
    case KeyEvent.ACTION_UP:
    default:
      consumed = super.onKeyDown(keyCode, event);
      break;
    }
    return consumed;
  }

  /**
   * Replaces the first "--team--" in the competition's calendar URL with the team code; for
   * example, "x/--team--/y" with code 52 becomes "x/52/y".
   */
  static void openTeamCalendar(TeamsView view, Long teamCode) {
    String url = UcomModel.getModel().getMenuModel().getCurrentCompetition()
        .getTeamCalendarUrl().replaceFirst("--team--", teamCode.toString());
    AppPrefs.setCompetition(UcomModel.getModel().getMenuModel()
        .getCurrentCompetition().getCode());
    LinkModel linkModel = new LinkModel();
    linkModel.setUrl(url);
    linkModel.setType("team_calendar");
    linkModel.setCode("ucl_teamCalendar");
    // View 16 is the request code UcomView uses for TeamCalendarView. Because it is not 7,
    // onDocumentParsed opens the calendar when this link is parsed.
    linkModel.setView(16);
    UcomController.getInstance().fetchLink(view, linkModel);
  }

  @Override
  protected final void onDocumentParsed(LinkModel linkModel) {
    if (!isFinishing()) {
      // A view-7 link is the team list itself and rebuilds it only if it is not loaded yet. Any
      // other link opens the team calendar with the favourite flag set in onItemClicked.
      if (linkModel.getView() == 7) {
        if (!teamsLoaded) {
          runOnUiThread(new TeamsRefreshRunnable(this));
        }
      } else {
        Bundle extras = new Bundle();
        extras.putBoolean("IS_FAV", favourite);
        Intent intent = new Intent(this, TeamCalendarView.class);
        intent.putExtras(extras);
        // The request code 16 matches the view set on the link in openTeamCalendar.
        startActivityForResult(intent, 16);
      }
    }
  }

  @Override
  protected final void onDocumentParseError(LinkModel linkModel) {
    // On a parse error, only the progress indicator is hidden, and only if the activity is not
    // finishing.
    if (!isFinishing()) {
      runOnUiThread(new HideProgressRunnable(this));
    }
  }

  /** Returns the cached logo for the team at the given index, or the placeholder. */
  static Bitmap getTeamLogo(TeamsView view, int index) {
    // The index is the team index stored in TeamItem, not necessarily a list position.
    return view.bitmapCache.containsKey(Integer.valueOf(index))
        ? (Bitmap) view.bitmapCache.get(Integer.valueOf(index))
        : view.placeholderBitmap;
  }

  static void addFavourite(TeamsView view, Long teamCode, String teamName) {
    // At most 10 favourites: with 10 stored, a toast is shown; with 9, the team is added.
    if (view.getFavouritesController().favouriteCount() >= 10) {
      view.showFavouritesLimitToast();
    } else {
      view.teamLogoUrls.get(view.selectedPosition);
      // The stored logo URL is the one at selectedPosition, not one derived from teamCode.
      view.getFavouritesController().addFavourite(view, teamCode.longValue(), teamName,
          view.competitionCode, (String) view.teamLogoUrls.get(view.selectedPosition));
    }
  }

  @Override
  protected final void goHome() {
    // Finishing without a result gives RESULT_CANCELED, so UcomView's handler for request code 7
    // shows the main menu.
    finish();
  }

}
