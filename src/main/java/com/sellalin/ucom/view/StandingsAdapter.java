/*
 * Adapter that renders the standings view's teamRows, a flat list that mixes group header rows and
 * team rows. Header rows show the group code and the points and played column labels in white,
 * with no background. Team rows show name, points and games played in dark grey. A team row's
 * background shape depends on its neighbours: a header or the list edge above rounds its top, and
 * one below rounds its bottom.
 */
package com.sellalin.ucom.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellalin.common.text.TextReplacer;
import com.sellalin.seucom.view.R;
import com.sellalin.ucom.model.TeamModel;

/** An adapter for the {@link StandingsView} . */
final class StandingsAdapter extends ArrayAdapter<TeamModel> {
	/** The view controlled by this adapter. */
	private StandingsView standingsView;

	/**
	 * Create a standings adapter for the given view.
	 * 
	 * @param view
	 *            The standings view.
	 */
	StandingsAdapter(StandingsView view) {
		super(view, R.layout.standings_row, view.teamRows);
		this.standingsView = view;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater layoutInflater = standingsView.getLayoutInflater();
		View singleItemView = convertView;
		boolean above;
		boolean below;
		boolean both;

		// Rows may be recycled, so the text, colours, divider visibility and background are all
		// set below on every call to clear what an earlier row left.
		if (singleItemView == null) {
			singleItemView = layoutInflater.inflate(R.layout.standings_row,
					parent, false);
		}

		TeamModel row = standingsView.teamRows.get(position);
		RelativeLayout rowLayout = (RelativeLayout) singleItemView
				.findViewById(R.id.standings_row);
		TextView points = (TextView) singleItemView
				.findViewById(R.id.column_pts);
		TextView played = (TextView) singleItemView
				.findViewById(R.id.column_played);
		TextView teamName = (TextView) singleItemView
				.findViewById(R.id.column_team_group);
		View divider = singleItemView.findViewById(R.id.divider);

		// determine if the views around this one are group rows or team rows
		above = (position > 0 && standingsView.teamRows
				.get(position - 1).isGroup())
				|| position == 0;
		// For example, with rows [Group A, T1, T2, Group B, T3], T1 has above true, T2 has below
		// true, and T3 has both (header above, list end below), so T3 gets the fully rounded
		// background.
		below = (position < standingsView.teamRows.size() - 1 && standingsView.teamRows
				.get(position + 1).isGroup())
				|| position == standingsView.teamRows.size() - 1;
		both = above && below;

		// update row depending of group or team
		divider.setVisibility(View.GONE);
		if (row.isGroup()) {
			// The row's name replaces the first "{groupCode}" placeholder in the localized group
			// label.
			teamName.setText(TextReplacer.replaceFirstOccurrence(standingsView
					.getResources().getString(R.string.group_code),
					"{groupCode}", row.getName()));

			points.setText(R.string.abrv_points);
			played.setText(R.string.abrv_played);

			int textColor = standingsView.getResources().getColor(
					android.R.color.white);
			teamName.setTextColor(textColor);
			points.setTextColor(textColor);
			played.setTextColor(textColor);

			rowLayout.setBackgroundDrawable(null);
		} else {
			teamName.setText(row.getName());
			points.setText(Integer.toString(row.getPoints()));
			played.setText(Integer.toString(row.getPlayed()));

			int textColor = standingsView.getResources().getColor(
					R.color.dark_grey);
			teamName.setTextColor(textColor);
			points.setTextColor(textColor);
			played.setTextColor(textColor);

			// both is checked first because it implies above and below, and either of those
			// branches would otherwise catch it.
			if (both)
				rowLayout
						.setBackgroundResource(R.drawable.row_gradient_rounded_bk);
			else if (above)
				rowLayout.setBackgroundResource(R.drawable.row_gradient_top_bk);
			else if (below)
				rowLayout
						.setBackgroundResource(R.drawable.row_gradient_bottom_bk);
			else
				rowLayout.setBackgroundResource(R.drawable.row_gradient_bk);
		}

		return singleItemView;
	}

	/**
	 * Returns the whole number of items in this team list.
	 */
	@Override
	public int getCount() {
		// A null teamRows list counts as zero rows, so no row is requested from getView.
		return standingsView.teamRows == null ? 0
				: standingsView.teamRows.size();
	}
}
