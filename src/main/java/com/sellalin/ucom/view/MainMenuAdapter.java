/*
 * Turns the main menu's competitions into rows, each with a competition logo, an upper-case name
 * and an arrow icon. The row count follows the owning MainMenuView's competitionIndices, while
 * each row's content is read from menuModel's competitions at the same position.
 */
package com.sellalin.ucom.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalin.seucom.view.R;
import com.sellalin.ucom.model.MenuCompetitionModel;

final class MainMenuAdapter extends ArrayAdapter {

    /**
     * The view containing this adapter.
     */
    private MainMenuView mainMenuView;
    
    /**
     * Create a new <code>MainMenuAdapter</code>.
     *
     * @param context the <code>MainMenuView</code> holding the data the <code>MainMenuAdapter</code> will use.
     */
     MainMenuAdapter(MainMenuView context) {
        // competitionIndices backs the adapter, but getCount is overridden so that a null list
        // gives zero rows.
        super(context, R.layout.main_menu_row, context.competitionIndices);
        mainMenuView = context;
    }
     
    /**
     * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	LayoutInflater inflater = mainMenuView.getLayoutInflater(); 
        // A fresh row is inflated on every call and convertView is ignored, so recycled rows are
        // never reused.
        View rowView = inflater.inflate(R.layout.main_menu_row, parent, false);

        ImageView iconView = (ImageView) rowView.findViewById(R.id.icon);
        TextView labelView = (TextView) rowView.findViewById(R.id.label);
        ImageView naviIconView = (ImageView) rowView.findViewById(R.id.navi_icon);
        
        // position indexes getCompetitions() directly, so that list must hold at least as many
        // entries as competitionIndices.
        MenuCompetitionModel competition = (MenuCompetitionModel) mainMenuView.menuModel.getCompetitions().get(position);
        
        iconView.setImageResource(TeamImageResources.logoResource(competition.getCode()));
        naviIconView.setImageResource(R.drawable.comp_arrow_icon);
        labelView.setText(competition.getCompetitionName().toUpperCase());

        return rowView;
    };

    /**
     * @see android.widget.ArrayAdapter#getCount()
     */
    @Override
    public final int getCount() {
        return mainMenuView.competitionIndices != null ? mainMenuView.competitionIndices.size() : 0;
    }
}
