/*
 * Root handler for live match documents, with child handlers for match elements and their
 * valueText elements. On start, it resets the banner catalog singleton, takes the fresh instance
 * into liveMatches and sets the catalog's refresh and competition code from attributes for the
 * children to fill.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.Banner;
import com.sellalin.ucom.model.BannerCatalog;

public final class LiveMatchesParser extends ElementHandler {
	
	BannerCatalog liveMatches;
	Banner pending = null;
	
	public LiveMatchesParser(){
		super("liveMatches");
		addChild(new MatchResultHandler(this,"match"));  // <liveMatches> <match>
		
		ElementHandler location = new LocationHandler(this,"match");
		location.addChild(new ValueTextHandler(this,"valueText"));  // <match> <valueText>
		addChild(location);
	}
	
	@Override
	public final void onStart(){
		BannerCatalog.reset();  // flush any previous items
		liveMatches = BannerCatalog.getInstance();
		liveMatches.setRefresh(getIntAttribute("refresh").intValue());
		liveMatches.setCompetitionCode(getAttribute("competitionCode"));
	}
}
