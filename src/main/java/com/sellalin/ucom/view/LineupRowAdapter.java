package com.sellalin.ucom.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sellalin.seucom.view.R;
import com.sellalin.ucom.model.LineupPlayerModel;

final class LineupRowAdapter extends ArrayAdapter<Long> {

  private MatchEventsView eventsView;

  private TextView homeNumberText;
  private TextView homeNameText;

  private TextView awayNumberText;
  private TextView awayNameText;

  private LineupPlayerModel homeLineupPlayer;
  private LineupPlayerModel awayLineupPlayer;

  LineupRowAdapter(MatchEventsView view) {
    // The list holds the home XI ids; getCount gives a row to each player of the longer XI.
    super(view, R.layout.lineup_row, view.lineupModel.getHomeXIPlayerIds());
    eventsView = view;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    LayoutInflater inflater = eventsView.getLayoutInflater();

    // Reuses a recycled row when the list offers one, otherwise inflates a new one without
    // attaching it to parent.
    View rowView = convertView;
    if (rowView == null) {
      rowView = inflater.inflate(R.layout.lineup_row, parent, false);
    }

    // These fields are overwritten on every call, so they only ever describe the row being built
    // right now.
    homeNumberText = (TextView) rowView.findViewById(R.id.home_team_num);
    homeNameText = (TextView) rowView.findViewById(R.id.home_team_name);

    awayNumberText = (TextView) rowView.findViewById(R.id.away_team_num);
    awayNameText = (TextView) rowView.findViewById(R.id.away_team_name);

    int homeSize;
    int awaySize;

    homeSize = eventsView.homeLineup.get(0).size();
    awaySize = eventsView.awayLineup.get(0).size();

    // Example: with 11 home and 9 away players, rows 9 and 10 show home players beside blank away
    // cells.
    if (homeSize > position) {
      homeLineupPlayer = eventsView.homeLineup.get(0).get(position);
      homeNumberText.setText("" + homeLineupPlayer.getPlayerNumber());
      homeNameText.setText(homeLineupPlayer.getPlayerName());
    } else {
      homeNumberText.setText("");
      homeNameText.setText("");
    }

    if (awaySize > position) {
      awayLineupPlayer = eventsView.awayLineup.get(0).get(position);
      awayNumberText.setText("" + awayLineupPlayer.getPlayerNumber());
      awayNameText.setText(awayLineupPlayer.getPlayerName());
    } else {
      awayNumberText.setText("");
      awayNameText.setText("");
    }

    return rowView;
  }

  @Override
  public int getCount() {
    // Both homeLineup and awayLineup must hold at least one list, because get(0) is read on every
    // call.
    return Math.max(eventsView.homeLineup.get(0).size(), eventsView.awayLineup.get(0).size());
  }
}
