package com.sellalin.ucom.controller;

import com.sellalin.ucom.model.LinkModel;

/**
 * events relating to links: loaded and parsed, or failed
 * 
 *
 */
public interface LinkListener {
	/**
	 * called to notify that a link failed to load or parse
	 * @param linkModel
	 */
	public void onLinkFailed(LinkModel linkModel);
	
	/*
	 * called to notify that a link has been loaded and parsed
	 */
	public void onLinkLoaded(LinkModel linkModel);
}
