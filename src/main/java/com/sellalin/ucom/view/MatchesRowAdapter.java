package com.sellalin.ucom.view;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalin.common.image.ImageCache;
import com.sellalin.common.image.ImageCacheListener;
import com.sellalin.seucom.view.R;
import com.sellalin.ucom.model.Banner;
import com.sellalin.ucom.model.MatchModel;
import com.sellalin.ucom.model.SessionModel;

import java.util.List;

final class MatchesRowAdapter extends ArrayAdapter<MatchModel> implements ImageCacheListener {

  private MatchesView matchesView;

  /**
   * These view fields are reassigned in each getView call and only describe the row being built at
   * that moment.
   */
  private ImageView homeLogo = null;
  private ImageView awayLogo = null;
  private TextView scoreText = null;
  private TextView aggText = null;
  private TextView homeText = null;
  private TextView awayText = null;
  private TextView resultText = null;

  private String homeTeamName;
  private String awayTeamName;
  /**
   * Holds the code of the match being compared with each banner, and goes back to 0 once a banner
   * matches.
   */
  private long matchCode = 0L;

  MatchesRowAdapter(MatchesView view) {
    super(view, R.layout.matches_row, view.matches);
    matchesView = view;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    LayoutInflater inflater = matchesView.getLayoutInflater();
    View rowView = convertView;
    if (rowView == null) {
      rowView = inflater.inflate(R.layout.matches_row, parent, false);
    }
    MatchModel matchModel = (MatchModel) ((SessionModel) matchesView.sessions.get(matchesView.sessionIndex)).getMatches().get(position);
    homeLogo = (ImageView) rowView.findViewById(R.id.home_logo);
    awayLogo = (ImageView) rowView.findViewById(R.id.away_logo);
    scoreText = (TextView) rowView.findViewById(R.id.score_text);
    aggText = (TextView) rowView.findViewById(R.id.agg_text);
    homeText = (TextView) rowView.findViewById(R.id.home_text);
    awayText = (TextView) rowView.findViewById(R.id.away_text);
    resultText = (TextView) rowView.findViewById(R.id.result_text);
    LinearLayout subnav = (LinearLayout) rowView.findViewById(R.id.score_layout);
    // The score strip background is picked by the competition code, so every row of one
    // competition looks the same.
    subnav.setBackgroundResource(TeamImageResources.subnavSmallResource(matchesView.matchesCompetitionCode));
    // Logos come from the view's own cache; onImageLoaded adds loaded bitmaps to it and
    // refreshes.
    homeLogo.setImageBitmap(MatchesView.getTeamLogo(matchesView, MatchesView.getTeamLogoUrl(matchModel.getHomeTeamId())));
    awayLogo.setImageBitmap(MatchesView.getTeamLogo(matchesView, MatchesView.getTeamLogoUrl(matchModel.getAwayTeamId())));
    boolean gotResult = false;
    // Every banner is checked, so if two share the match's code the later one decides the score
    // and aggregate.
    if (matchesView.refreshSettings.hasMatches()) {
      for (Banner banner : (List<Banner>) matchesView.refreshSettings.getMatches()) {
        matchCode = matchModel.getCode();
        if (banner.getCode() == matchCode) {
          matchCode = 0L;
          gotResult = true;
          // The banner score is set as given and then reformatted when it splits into exactly two
          // parts, so "2-1" becomes "2 - 1"; an empty score or "-" shows the formatted kickoff
          // timestamp instead.
          if (banner.getScore().length() > 0 && !banner.getScore().equals("-")) {
            String[] score = banner.getScore().split("-");
            scoreText.setText(banner.getScore());
            if (score.length == 2) {
              scoreText.setText(score[0] + " - " + score[1]);
            }
          } else {
            scoreText.setText(matchesView.formatDate(matchModel.getTimeStamp(), 0));
          }

          setAggregate(banner.getAggregateScore());
        }
      }
    }
    if (!gotResult) {
      // Here a stored score that does not split into exactly two parts sets no score text at all.
      if (matchModel.getScore().length() > 0 && !matchModel.getScore().equals("-")) {
        String[] score = matchModel.getScore().split("-");
        if (score.length == 2) {
          scoreText.setText(score[0] + " - " + score[1]);
        }
      } else {
        scoreText.setText(matchesView.formatDate(matchModel.getTimeStamp(), 0));
      }
      setAggregate(matchModel.getAggScore());
    }
    homeTeamName = matchModel.getHomeTeamName();
    awayTeamName = matchModel.getAwayTeamName();
    // A null or empty team name shows the unknown_club string instead.
    if (homeTeamName != null && homeTeamName.length() > 0) {
      homeText.setText(homeTeamName);
    } else {
      homeText.setText(matchesView.getString(R.string.unknown_club));
    }
    if (awayTeamName != null && awayTeamName.length() > 0) {
      awayText.setText(awayTeamName);
    } else {
      awayText.setText(matchesView.getString(R.string.unknown_club));
    }
    resultText.setText(matchModel.getResultMessage());
    return rowView;
  }

  /**
   * Shows the aggregate label, a colon and the value, for example ": 3-2" after the label, or
   * clears the text when agg is null or empty.
   */
  private void setAggregate(String agg) {
    if (agg != null && agg.length() > 0) {
      aggText.setText(matchesView.getString(R.string.aggregate) + ": " + agg);
    } else {
      aggText.setText("");
    }
  }

  /**
   * Zero when matches is null.
   */
  public int getCount() {
    return matchesView.matches != null ? matchesView.matches.size() : 0;
  }

  /**
   * Failed downloads change nothing in the list.
   */
  @Override
  public void onImageError(String url, Exception e) {
  }

  @Override
  public void onImageLoaded(String url) {

    // The adapter refresh goes through runOnUiThread so it runs on the UI thread whichever thread
    // calls this method.
    Bitmap image = ImageCache.getInstance().getBitmap(url);
    MatchesView.putTeamLogo(matchesView, url, image);
    matchesView.runOnUiThread(new MatchesAdapterRefreshTask(this));
  }
}
