package com.sellalin.ucom.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalin.seucom.view.R;
import com.sellalin.ucom.model.EventModel;

final class MatchEventsAdapter extends ArrayAdapter<Long> {
  private MatchEventsView eventsView;

  MatchEventsAdapter(MatchEventsView view) {
    super(view, R.layout.match_events_row, view.eventIds);
    eventsView = view;
  }

  public View getView(int index, View convertView, ViewGroup parent) {

    LayoutInflater inflater = eventsView.getLayoutInflater();
    View rowView = convertView;
    if (rowView == null) {
      rowView = inflater.inflate(R.layout.match_events_row, parent, false);
    }
    TextView minutesText = (TextView) rowView.findViewById(R.id.minutes);
    TextView descriptionText = (TextView) rowView.findViewById(R.id.description);
    ImageView icon = (ImageView) rowView.findViewById(R.id.icon);
    // Pairs with getCount returning 1 for an empty list, so this placeholder is row 0.
    if (eventsView.eventIds.size() == 0) {
      minutesText.setText("");
      descriptionText.setText(R.string.match_not_started);
    } else {
      EventModel eventModel = eventsView.matchEventModel.getEvent(eventsView.eventIds.get(index));
      // When no event is found for the id, none of the row's views are changed.
      if (eventModel != null) {
        // Events of these type ids show no minute; every other type shows getMinute.
        switch (eventModel.getTypeId()) {
          case 2:
          case 3:
          case 9:
          case 10:
          case 16:
            minutesText.setText("");
            break;
          default:
            minutesText.setText(eventModel.getMinute());
            break;
        }
        icon.setImageResource(eventModel.getIcon());
        // The format string is read from resources by the id the event gives, then filled in by
        // the event itself.
        descriptionText.setText(eventModel.formatText(this.eventsView.getResources().getString(eventModel.getTextFormatter())));
      }
    }
    return rowView;
  }

  public boolean areAllItemsEnabled() {
    return false;
  }

  public boolean isEnabled(int index) {
    return false;
  }

  public int getCount() {
    return eventsView.eventIds.size() == 0 ? 1 : eventsView.eventIds.size();
  }
}
