package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.VideoModel;

/**
 *
 * Sets the properties of the video only, the <code>VideoModel</code> is then added to the 
 * current instance of the <code>EventModel</code> via the <link MatchParser>
 * <br><p/>
 * See <code>EventParser</code> for the parent event model.
 */
final class VideoParser extends ElementHandler { // <event><video> 
	
	private MatchParser match;
	
	VideoParser(final MatchParser match, final String tag){
		super(tag);
		this.match = match;
	}
	
	@Override
	public final void onStart(){
		
		VideoModel video = new VideoModel();
		video.setDuration(getIntAttribute("duration"));
		video.setUrl(getAttribute("url"));
		// This requires an enclosing event, because match.event is non-null only between
		// EventParser's start and end.
		match.event.addChild(video);
	}
}
