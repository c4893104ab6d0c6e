/*
 * Acts as the entry activity that sends the user to splash, menu and section screens and routes
 * loaded links to them. onCreate hands off to SEUcomView until the static initialised flag is set.
 * Otherwise it migrates favourites, registers with ImageCache and binds UcomController, then
 * either restarts the data flow or shows the terms dialog. Controller callbacks (onLinkLoaded,
 * onLinkFailed, onLink, onDone) post runnables or open screens. handleViewStateChange chooses a
 * screen from the link's code and type and starts it with a request code. onActivityResult uses
 * the same request codes to decide whether to finish, fetch the returned link or reopen the menu.
 */
package com.sellalin.ucom.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.LinearLayout;

import com.sellalin.common.image.ImageCache;
import com.sellalin.common.dom.DocumentObject;
import com.sellalin.seucom.view.R;
import com.sellalin.seucom.view.SEUcomView;
import com.sellalin.ucom.config.AppPrefs;
import com.sellalin.ucom.controller.FavouritesDatabaseHelper;
import com.sellalin.ucom.controller.LinkCallback;
import com.sellalin.ucom.controller.LinkListener;
import com.sellalin.ucom.controller.UcomController;
import com.sellalin.ucom.model.LinkModel;
import com.sellalin.ucom.model.MenuModel;
import com.sellalin.ucom.model.OverrideModel;
import com.sellalin.ucom.model.SessionState;
import com.sellalin.ucom.model.UcomModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Locale;

public class UcomView extends Activity implements LinkCallback, LinkListener {

  /**
   * Static flag read here and by TeamsView.onCreate. While it is false, neither activity builds
   * its screen.
   */
  public static boolean initialised = false;

  UcomController ucomController = null;
  AlertDialog dialog = null;

  /**
   * Set in onDestroy so that onLinkLoaded and onLink post no work to a destroyed activity.
   */
  private boolean destroyed = false;

  /**
   * Called when the activity is first created.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    AppPrefs.setContext(this);
    this.destroyed = false;

    // Until initialised, the activity only starts SEUcomView with NEW_TASK and CLEAR_TOP flags and
    // does no further setup.
    if (!initialised) {
      Intent intent = new Intent(this, SEUcomView.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
    } else {
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(R.layout.ucom);

      LinearLayout layout = (LinearLayout) this.findViewById(R.id.ucom_bg);

      layout.setBackgroundResource(R.drawable.background_ucl);

      // A failed favourites migration is logged, and startup continues.
      try {
        FavouritesDatabaseHelper favsDb = FavouritesDatabaseHelper.getInstance(this);
        favsDb.migrateFavourites();
      } catch (Exception e) {
        e.printStackTrace();
      }

      ImageCache imageCache = ImageCache.getInstance();
      imageCache.register(this);

      ucomController = UcomController.getInstance();
      ucomController.setView(this);

      // Once the terms are accepted, the data flow restarts. Otherwise the terms dialog is shown,
      // and onResume shows it again as long as they stay unaccepted.
      if (AppPrefs.hasAcceptedTerms()) {
        restartFlow();
      } else {
        imageCache.register(this);
        refreshData();
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (!AppPrefs.hasAcceptedTerms()) {
      refreshData();
    }
  }

  /**
   * Opens the splash with request code 0 and resets the menu model, clearing its last-updated
   * value. UcomViewRefreshRunnable then runs 500 ms later.
   */
  final void restartFlow() {
    showSplash();
    UcomModel.getModel().getMenuModel().reset();
    UcomModel.getModel().getMenuModel().setLastUpdated(null);
    Handler handler = new Handler();
    handler.postDelayed(new UcomViewRefreshRunnable(this), 500);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.destroyed = true;
  }

  private void showSplash() {
    Intent intent = new Intent(this, MainSplashView.class);
    this.startActivityForResult(intent, 0);
  }

  public final void showMainMenu() {
    MenuModel menuModel = UcomModel.getModel().getMenuModel();
    // An override model replaces this activity with OverridePlaceholderView. Otherwise the main
    // menu opens with request code 1, and onActivityResult handles its result.
    if (menuModel != null && menuModel.hasOverrideModel()) {
      OverrideModel overrideModel = menuModel.getOverrideModel();
      Intent intent = new Intent(this, OverridePlaceholderView.class);
      Bundle extras = new Bundle();
      extras.putSerializable("EXTRA_DATA", overrideModel);
      intent.putExtras(extras);
      startActivity(intent);
      finish();
    } else {
      Intent intent = new Intent(this, SEMainMenuView.class);
      this.startActivityForResult(intent, 1);
    }
  }

  final void showMatches(LinkModel linkModel) {
    showSection(MatchesView.class, linkModel, 3);
  }

  final void showTeams(LinkModel linkModel) {
    showSection(TeamsView.class, linkModel, 7);
  }

  /**
   * Starts a section screen with its link in the "LINK" extra, as BaseActivity.openViewWithLink
   * does; the view code set on the link is also the request code.
   */
  final void showSection(Class screen, LinkModel linkModel, int view) {
    Intent intent = new Intent(this, screen);
    linkModel.setView(view);
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    try {
      linkModel.write(os);
      intent.putExtra("LINK", os.toByteArray());
    } catch (Exception e) {
    }
    this.startActivityForResult(intent, view);
  }

  public final void showMessage(int stringId, boolean cancelable) {
    runOnUiThread(new UcomMessageDialogRunnable(this, stringId, cancelable));
  }

  public final void showRetryDialog() {
    runOnUiThread(new UcomDownloadErrorDialogRunnable(this));
  }

  @Override
  public final void onLinkFailed(LinkModel linkModel) {
    if (!isFinishing()) {
      // Request codes 0 and 2 are the main splash and CompetitionSplashView; both are closed once
      // a link fails.
      finishActivity(0);
      finishActivity(2);

      // Drops the failed link's URL from ImageCache.
      ImageCache.getInstance().remove(linkModel.getUrl());

      // Checked again after the splashes are finished, before the menu-link runnable is posted.
      if (!isFinishing()) {
        runOnUiThread(new UcomMenuLinkRunnable(this, linkModel));
      }
    }
  }

  @Override
  public final void onLinkLoaded(LinkModel linkModel) {
    if (!destroyed) {
      runOnUiThread(new UcomLinkRunnable(this, linkModel));
    }
  }

  /**
   * When the error model reports an error, the splashes are closed and the stored key is deleted.
   * If the menu holds a key, that key is written and the error is cleared. The flow then restarts
   * either way. If any step throws, an error message is shown instead.
   */
  static void handleViewStateChange(UcomView view, LinkModel linkModel) {
    if (UcomModel.getModel().getErrorModel().hasError()) {
      view.finishActivity(0);
      view.finishActivity(2);
      view.ucomController.deleteKey();
      MenuModel menuModel = UcomModel.getModel().getMenuModel();
      try {
        if (menuModel.getBCKey() != null) {
          UcomController.getInstance().writeKey(menuModel.getBCKey());
          UcomModel.getModel().getErrorModel().setHasError(false);
        }
        view.restartFlow();
      } catch (Exception e) {
        e.printStackTrace();
        view.showMessage(R.string.error_message, true);
      }
    } else {
      // links whose code starts with "mixed_" open the shared sections
      boolean mixed = Arrays.asList(linkModel.getCode().split("_")).get(0)
          .equalsIgnoreCase("mixed");
      String type = linkModel.getType();
      if (mixed) {
        view.finishActivity(0);
        // Failures to write the key are ignored. An active session goes straight to the main menu;
        // otherwise startSession runs with this view as callback, and onDone later shows the menu.
        if (type.equals("menu")) {
          MenuModel menuModel = UcomModel.getModel().getMenuModel();
          try {
            UcomController.getInstance().writeKey(menuModel.getBCKey());
          } catch (Exception e) {
          }
          if (SessionState.getInstance().isActive()) {
            view.finishActivity(0);
            view.showMainMenu();
          } else {
            startSession(view, view);
          }
        } else if (type.equals("news")) {
          view.showSection(NewsCentreView.class, linkModel, 10);
        } else if (type.equals("photos")) {
          view.showSection(NewsCentrePhotosView.class, linkModel, 15);
        } else {
          view.showMainMenu();
        }
      } else {
        // Every type except "calendar" closes the competition splash (code 2) here. For
        // "calendar", it is closed only in the non-live branch below.
        if (!type.equals("calendar")) {
          view.finishActivity(2);
        }
        if (type.equals("calendar")) {
          // For a live competition, the competition's "matches" link is fetched on a
          // LinkFetchThread instead of opening a screen now.
          if (UcomModel.getModel().getMenuModel().getCurrentCompetition().getIsLive()) {
            LinkModel matchesLink = UcomModel.getModel().getMenuModel()
                .getCurrentCompetition().getLinkByType("matches");
            new LinkFetchThread(view, matchesLink).start();
          } else {
            view.finishActivity(2);
            view.showMatches(linkModel);
          }
        } else if (type.equals("matches")) {
          view.showMatches(linkModel);
        } else if (type.equals("news")) {
          view.showSection(NewsView.class, linkModel, 5);
        } else if (type.equals("photos")) {
          view.showSection(PhotosView.class, linkModel, 6);
        } else if (type.equals("standings")) {
          view.showSection(StandingsView.class, linkModel, 4);
        } else if (type.equals("teams")) {
          view.showTeams(linkModel);
        } else if (type.equals("team_calendar")) {
          view.showSection(TeamCalendarView.class, linkModel, 16);
        } else if (type.equals("match_events")) {
          UcomModel.getModel().getMatchEventModel().getHasLineup().booleanValue();
          view.showSection(MatchEventsView.class, linkModel, 17);
        } else {
          view.showMainMenu();
        }
      }
    }
  }

  /**
   * Encodes as UTF-8. If encoding throws, the literal "--now--" is returned instead.
   */
  private static String urlEncode(String tzName) {
    String encoded = null;
    try {
      encoded = URLEncoder.encode(tzName, "UTF-8");
    } catch (Exception e) {
      encoded = "--now--";
      e.printStackTrace();
    }
    return encoded;
  }

  /**
   * Formats the current time, URL-encodes it and passes it to the controller's time-zone load,
   * which reports back through the given callback.
   */
  public static void startSession(Context context, LinkCallback callback) {
    UcomController ucomController = UcomController.getInstance();

    SessionState.getInstance();
    String isoDate = SessionState.formatNow();

    ucomController.loadTimeZone(context, callback, UcomView.urlEncode(isoDate));

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    // Code 0 (splash) finishes on result 30; any other result falls through to code 2, which
    // finishes only on RESULT_OK. Code 1 (main menu) finishes on RESULT_CANCELED; any other result
    // falls through to the section codes.
    switch (requestCode) {
    case 0:
      if (resultCode == 30) {
        this.finish();
        break;
      }
      // falls through
    case 2:
      if (resultCode == RESULT_OK) {
        this.finish();
      }
      break;
    case 1:
      if (resultCode == RESULT_CANCELED) {
        this.finish();
        break;
      }
      // falls through
    case 3:
    case 4:
    case 5:
    case 6:
    case 7:
    case 8:
    case 9:
    case 10:
    case 11:
    case 15:
      if (resultCode == RESULT_OK) {
        // On RESULT_OK the returned "LINK" is read. A read failure leaves linkModel null, and
        // nothing more happens.
        Bundle bundle = intent.getExtras();
        ByteArrayInputStream is = new ByteArrayInputStream(bundle
            .getByteArray("LINK"));
        LinkModel linkModel = null;
        try {
          linkModel = (LinkModel) DocumentObject.read(is);
        } catch (Exception ioe) {
        }
        if (linkModel != null) {

          // A competition link shows CompetitionSplashView with request code 2; any other link
          // shows the main splash with code 0. Either way, the link is fetched 500 ms later.
          if (linkModel.isCompetitionLink()) {

            Bundle extras = new Bundle();
            Intent splashIntent = new Intent(this, CompetitionSplashView.class);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            boolean written = false;
            try {
              linkModel.write(os);
              written = true;
            } catch (Exception ioe) {
            }
            // The competition splash starts only if the link was serialized, but the delayed fetch
            // is scheduled regardless.
            if (written) {
              extras.putByteArray("LINK", os.toByteArray());
              splashIntent.putExtras(extras);
              startActivityForResult(splashIntent, 2);
            }

          } else {

            showSplash();
          }
          Handler handler = new Handler();
          handler.postDelayed(new TargetLinkFetchRunnable(this, linkModel,
              this), 500);
        }
        break;
      }
      // A section that returns cancelled, such as TeamsView after goHome, brings back the main
      // menu.
      if (resultCode == RESULT_CANCELED) {
        showMainMenu();
      }
      break;
    case 16:
      // On return from the team calendar (code 16) or match events (code 17), the teams or matches
      // screen is reopened whatever the result code.
      showTeams(UcomModel.getModel().getMenuModel().getCurrentCompetition().getLinkByType("teams"));
      break;
    case 17:
      showMatches(UcomModel.getModel().getMenuModel().getCurrentCompetition().getLinkByType("calendar"));
      break;
    default:
      break;
    }
  }

  private void refreshData() {
    runOnUiThread(new UcomTermsDialogRunnable(this));
  }

  /**
   * An empty or null URL does nothing. The locale language is cut to 2 letters and used if it is
   * in supported_languages, with "uk" sent as "ua". Otherwise the default language resource is
   * used. It replaces the first "--language--" in the URL, and any exception is logged.
   */
  static void openUrl(UcomView view, String url) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    if (url != null && url.length() > 0) {
      try {
        String language = Locale.getDefault().getLanguage();
        if (language.length() > 2) {
          language = language.substring(0, 2);
        }
        if (Arrays.asList(view.getResources().getString(R.string.supported_languages)
            .split(",")).contains(language)) {
          // the uk language code is mapped to ua
          if (language.equalsIgnoreCase("uk")) {
            language = "ua";
          }
        } else {
          language = view.getResources().getString(R.string.language);
        }
        intent.setData(Uri.parse(url.replaceFirst("--language--", language)));
        view.startActivity(intent);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public final void onLink(LinkModel linkModel) {
    // Both splashes are closed even after destruction, but the cache removal and the runnable
    // happen only while the activity is alive.
    finishActivity(0);
    finishActivity(2);

    if (!destroyed) {
      ImageCache.getInstance().remove(linkModel.getUrl());
      runOnUiThread(new LinkOpenRunnable(this, linkModel));
    }
  }

  @Override
  public final void onDone() {
    SessionState.getInstance();
    String isoDate = SessionState.formatNow();
    // The session counts as active only when the formatted current time contains the stored
    // time-zone string. The splash then closes and the main menu opens in either case.
    if (isoDate.contains(SessionState.getInstance().getTimeZone())) {
      SessionState.getInstance().setActive(true);
    } else {
      SessionState.getInstance().setActive(false);
    }

    finishActivity(0);
    showMainMenu();
  }

}
