/*
 * Fills the match's ticker from a valueText element: the start tag sets the ticker's location
 * attribute, and the cleaned text becomes the ticker text.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;

final class TickerParser extends ElementHandler { 
	
	private MatchParser match;
	
	TickerParser(final MatchParser match, final String tag){
		super(tag);
		this.match = match;
	}
	
	@Override
	public final void onStart(){ 			             
		match.matchEvent.getTicker().setLocation(getAttribute("location"));
	}
	@Override
	public final void onText( String value){
		value = cleanText(value);
		match.matchEvent.getTicker().setText(value);
	}
}
