/*
 * Holds a match ticker's location and text as a node tagged ticker.
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.DocumentObject;

/**
 * "ticker" node of a match: the location and text of its latest value.
 */
public class TickerModel extends DocumentObject {
	private static final long serialVersionUID = 1L;

	private String mLocation = null;
	private String mText = null;

	public TickerModel() {
		super("ticker");
	}

	public void setLocation(String location) {
		this.mLocation = location;
	}

	public void setText(String text) {
		this.mText = text;
	}

	/**
	 * Clears the children and both values, so the same node can be filled from the next update.
	 */
	@Override
	public void reset() {
		super.reset();
		mLocation = null;
		mText = null;
	}
}
