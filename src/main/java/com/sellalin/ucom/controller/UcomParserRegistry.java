package com.sellalin.ucom.controller;

import com.sellalin.common.xml.RootElementHandler;

/**
 * This is the root node of the parsers to configure the application structure.
 * <p/> 
 * Contains the key for the current link being parsed, which is the url of the link.
 */
public final class UcomParserRegistry extends RootElementHandler {
	
	private static UcomParserRegistry instance = null;
	
	private String key = null; // url of the link
	
	private UcomParserRegistry(){
		super();
		// Each child handles one document root tag, so a new document type needs its handler added
		// here.
		addChild(new MenuHandler() );
		addChild(new NewsHandler() );
		addChild(new TeamsHandler() );
		addChild(new CompetitionParser() );
		addChild(new StandingsHandler() );
		addChild(new TeamCalendarHandler());
		addChild(new MatchParser() );
		addChild(new ErrorHandler() ); // error
		addChild(new MatchLineupParser() );
		addChild(new ProductsHandler() );
		addChild(new LiveMatchesParser() );
		addChild(new VideoGalleryParser() );
		addChild(new AvailableVideosHandler());
	}
	public static UcomParserRegistry getInstance() {
		// Creation is lazy and unsynchronised. The first call builds every parser, and those
		// parsers capture their models at that time.
		if(instance == null) {
			instance = new UcomParserRegistry();
		}
		return instance;
	}
	
	public final void setKey(final String key){
		this.key = key;
	}
	public final String getKey(){
		return this.key;
	}
}
