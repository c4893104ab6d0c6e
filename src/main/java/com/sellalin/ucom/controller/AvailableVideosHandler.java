/*
 * Root handler for the availableVideos document. It clears the shared available-videos model when
 * the root opens, and its single video child handler then appends one entry per element.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.AvailableVideosModel;
import com.sellalin.ucom.model.UcomModel;

/**
 *	Root availableVideos element
 *
 */	
public final class AvailableVideosHandler extends ElementHandler {

	AvailableVideosModel availableVideosModel = UcomModel.getModel().getAvailableVideos();

	public AvailableVideosHandler() {
		super("availableVideos");
		addChild(new AvailableVideoHandler(this, "video"));
		}
	
	@Override
	public final void onStart() {
		availableVideosModel.reset();
	}

	}
