/*
 * Builds one menu competition per competition element. onStart creates the model in the parent's
 * competitionModel field and copies its URL, flag and live attributes. The nested override and
 * link handlers add to that same open model, and onEnd adds it to the menu and clears the field.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.MenuCompetitionModel;

final class CompetitionHandler extends ElementHandler {
	private MenuHandler parent;	
	CompetitionHandler(MenuHandler parent, String elementName) {
		super(elementName);
		this.parent = parent;
	}

	@Override
	public final void onStart() {
		parent.competitionModel = new MenuCompetitionModel();
		parent.competitionModel.setCode(getAttribute("code"));
		parent.competitionModel.setCompetitionName(getAttribute("competitionName"));
		parent.competitionModel.setTeamLogoUrl(getAttribute("teamLogoUrl"));
		parent.competitionModel.setTeamCalendarUrl(getAttribute("teamCalendarUrl"));
		parent.competitionModel.setFreeMatchUrl(getAttribute("freeMatchUrl"));
		// Attribute names containing WithNoVideo map onto the NoVideo setters.
		parent.competitionModel.setFreeMatchNoVideoUrl(getAttribute("freeMatchWithNoVideoUrl"));
		parent.competitionModel.setMatchUrl(getAttribute("matchUrl"));
		parent.competitionModel.setMatchNoVideoUrl(getAttribute("matchWithNoVideoUrl"));
		parent.competitionModel.setMatchLineUpUrl(getAttribute("matchLineupUrl"));
		parent.competitionModel.setHasMatches(getBooleanAttribute("hasMatches"));
		parent.competitionModel.setAllowPurchase(getBooleanAttribute("allowPurchase"));
		parent.competitionModel.setIsLive(getBooleanAttribute("isLive"));
		parent.competitionModel.setLiveRoundId(getLongAttribute("liveRoundId"));
		parent.competitionModel.setFetchLiveMatches(getBooleanAttribute("fetchLiveMatches"));
		}

	@Override
	public final void onEnd() {
		parent.menuModel.addCompetition(parent.competitionModel);
		// From here until the next competition opens the field is null, so the nested handlers can
		// only fill a model while inside a competition element.
		parent.competitionModel = null;
		}
	}
