package com.sellalin.ucom.view;

import android.content.DialogInterface;

/**
 * Handles a choice in a team options dialog by comparing the clicked option, ignoring case,
 * against three stored labels. A match with selectedOption opens the team's calendar. A match with
 * firstLabel adds the team as a favourite, and a match with thirdLabel removes it; both pass
 * secondLabel along. Any other option does nothing.
 */
final class TeamsOptionsClickListener implements DialogInterface.OnClickListener
{
    private TeamsView view;
    private final String[] options;
    private final String selectedOption;
    private final long id;
    private final String firstLabel;
    private final String secondLabel;
    private final String thirdLabel;

    TeamsOptionsClickListener(TeamsView view, String[] options, String selectedOption, long id,
                              String firstLabel, String secondLabel, String thirdLabel)
    {
        this.view = view;
        this.options = options;
        this.selectedOption = selectedOption;
        this.id = id;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id)
    {
        // The labels are checked in order, so if two of them are equal ignoring case, the earlier
        // branch wins.
        if (options[id].equalsIgnoreCase(selectedOption))
        {
            TeamsView.openTeamCalendar(view, this.id);
        }
        else if (options[id].equalsIgnoreCase(firstLabel))
        {
            TeamsView.addFavourite(view, this.id, secondLabel);
        }
        else if (options[id].equalsIgnoreCase(thirdLabel))
        {
            view.getFavouritesController().removeFavourite(view, this.id, secondLabel);
        }
    }
}
