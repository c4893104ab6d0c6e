/*
 * Callback that receives each link model through onLink, plus an onDone call that takes no
 * arguments.
 */
package com.sellalin.ucom.controller;

import com.sellalin.ucom.model.LinkModel;

/**
 * events relating to links
 * 
 *
 */
public interface LinkCallback {
	public void onLink(LinkModel linkModel);
	
	public void onDone();
}
