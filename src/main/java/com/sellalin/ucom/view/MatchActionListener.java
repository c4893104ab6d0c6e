/*
 * Handles a choice in a dialog of match actions. The tapped label is compared, ignoring case, with
 * five action labels and routed either to opening the match events or to subscribing or
 * unsubscribing one of two code and name pairs. Labels are matched by text rather than by index,
 * so the dialog may list them in any order or subset. The pairs are fixed at construction, while
 * the selected match is read from the MatchesView's sessionIndex and position at click time.
 */
package com.sellalin.ucom.view;

import android.content.DialogInterface;

import com.sellalin.ucom.model.MatchModel;
import com.sellalin.ucom.model.SessionModel;

final class MatchActionListener implements DialogInterface.OnClickListener {
	
	/**
	 * The view containing the list.
	 */
	private MatchesView matchesView;
	
	/**
	 * The actions array.
	 */
	private final String[] labels;
	
	/**
	 * The actions.
	 */
	private final String firstLabel;
	private final String secondLabel;
	private final String thirdLabel;
	private final String fourthLabel;
	private final String fifthLabel;
	
	/**
	 * The team page information.
	 */
	private final long firstCode;
    private final String firstName;
    private final String firstExtra;
    private final long secondCode;
    private final String secondName;
    private final String secondExtra;
    
    /**
     * The parameters interleave labels and pair data: thirdLabel and fourthLabel come after the
     * first pair, and fifthLabel comes after the second.
     */
    MatchActionListener(MatchesView matchesView, String[] labels, String firstLabel, String secondLabel,
			long firstCode, String firstName, String firstExtra, String thirdLabel, String fourthLabel,
			long secondCode, String secondName, String secondExtra, String fifthLabel) {
		this.matchesView = matchesView;
		this.labels = labels;
		this.firstLabel = firstLabel;
		this.secondLabel = secondLabel;
		this.firstCode = firstCode;
		this.firstName = firstName;
		this.firstExtra = firstExtra;
		this.thirdLabel = thirdLabel;
		this.fourthLabel = fourthLabel;
		this.secondCode = secondCode;
		this.secondName = secondName;
		this.secondExtra = secondExtra;
		this.fifthLabel = fifthLabel;
	}

	/**
	 * If the item is playable, then show the match events view.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		// The checks run in order, so if two labels share the same text only the earlier branch
		// runs; a label that matches none does nothing.
		if(labels[which].equalsIgnoreCase(firstLabel)){
			if(matchesView.isPlayable(matchesView.position)){		
				// The match is taken from the current session's match list at
				// matchesView.position, and its resultMessage is stored on the view before
				// showMatchEvents is called.
				Long matchCode = ((MatchModel) ((SessionModel) matchesView.sessions.get(matchesView.sessionIndex)).getMatches().get(matchesView.position)).getCode();
				matchesView.resultMessage = ((MatchModel) ((SessionModel) matchesView.sessions.get(matchesView.sessionIndex)).getMatches().get(matchesView.position)).getResultMessage();
				MatchesView.showMatchEvents(matchesView, matchCode);				
			}
			else{
				matchesView.showNoResults();
			}
		}
		else if(labels[which].equalsIgnoreCase(secondLabel)){
			MatchesView.subscribeToMatch(matchesView,firstCode,firstName,firstExtra);
		}
		else if(labels[which].equalsIgnoreCase(thirdLabel)){
			// Unsubscribing passes only the code and name; the extra string is used only when
			// subscribing.
			MatchesView.unsubscribeFromMatch(matchesView,firstCode,firstName);
		}
		else if(labels[which].equalsIgnoreCase(fourthLabel)){
			// The fourth and fifth labels do the same for the second code, name and extra.
			MatchesView.subscribeToMatch(matchesView,secondCode,secondName,secondExtra);
		}
		else if(labels[which].equalsIgnoreCase(fifthLabel)){
			MatchesView.unsubscribeFromMatch(matchesView,secondCode,secondName);	
		}
		
	}

}
