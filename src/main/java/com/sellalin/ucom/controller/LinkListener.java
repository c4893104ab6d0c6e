package com.sellalin.ucom.controller;

import com.sellalin.ucom.model.LinkModel;

/**
 * events relating to links like opening and closing
 * 
 *
 */
public interface LinkListener {
	/**
	 * called to notify of a link is showing
	 * @param linkModel
	 */
	public void onLinkOpened(LinkModel linkModel);
	
	/*
	 * called to notify a link has closed
	 */
	public void onLinkClosed(LinkModel linkModel);
}
